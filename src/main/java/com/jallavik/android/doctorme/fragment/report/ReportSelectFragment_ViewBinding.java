/*
 * Connects ReportSelectFragment's annotated fields and click methods to views in its inflated
 * layout, and disconnects them again. The constructor looks up each required view by id, casts it
 * to the field's type and assigns it. Clickable views get listeners that forward to the matching
 * fragment method. Those views are also kept here, so unbind can detach the listeners after
 * setting the fragment's fields back to null.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class ReportSelectFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks that the bindings are already gone.
   */
  private ReportSelectFragment target;

  /**
   * One field per clickable view; these exist only so unbind can remove the listeners it attached.
   */
  private View symptomTextView;

  private View fineButton;

  private View sickButton;

  private View buttonSick;

  private View addSickButton;

  private View descriptionButton;

  private View descriptionButton2;

  private View descriptionButton3;

  /**
   * findRequiredView throws when an id is absent from source, so the layout must contain every
   * view listed here.
   */
  public ReportSelectFragment_ViewBinding(final ReportSelectFragment target, View source) {
    this.target = target;

    View view;
    target.dayText = Utils.findRequiredViewAsType(source, R.id.day_text, "field 'dayText'", TextView.class);
    target.dayTextPositive = Utils.findRequiredViewAsType(source, R.id.day_text_positive, "field 'dayTextPositive'", TextView.class);
    target.dayTextNegative = Utils.findRequiredViewAsType(source, R.id.day_text_negative, "field 'dayTextNegative'", TextView.class);
    target.dayTextNegativeNoSuggest = Utils.findRequiredViewAsType(source, R.id.day_text_negative_no_suggest, "field 'dayTextNegativeNoSuggest'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.positiveView = Utils.findRequiredViewAsType(source, R.id.positive_view, "field 'positiveView'", LinearLayout.class);
    target.negativeView = Utils.findRequiredViewAsType(source, R.id.negative_view, "field 'negativeView'", LinearLayout.class);
    target.negativeNoSuggestView = Utils.findRequiredViewAsType(source, R.id.negative_no_suggest_view, "field 'negativeNoSuggestView'", LinearLayout.class);
    target.selectView = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectView'", LinearLayout.class);
    // symptom_text is both a bound field and a click target, so it is looked up once, then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.symptom_text, "field 'symptomText' and method 'clickAskForChangeSickButton'");
    target.symptomText = Utils.castView(view, R.id.symptom_text, "field 'symptomText'", TextView.class);
    symptomTextView = view;
    // DebouncingOnClickListener drops a click that follows too closely on one it just handled, so
    // a quick double tap does not run the method twice.
    symptomTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAskForChangeSickButton();
      }
    });
    target.suggestView = Utils.findRequiredViewAsType(source, R.id.suggest_view, "field 'suggestView'", LinearLayout.class);
    target.reportDescriptionPositiveView = Utils.findRequiredViewAsType(source, R.id.report_description_positive_view, "field 'reportDescriptionPositiveView'", LinearLayout.class);
    target.reportDescriptionNegativeView = Utils.findRequiredViewAsType(source, R.id.report_description_negative_view, "field 'reportDescriptionNegativeView'", LinearLayout.class);
    target.reportDescriptionNegativeNoSuggestView = Utils.findRequiredViewAsType(source, R.id.report_description_negative_no_suggest_view, "field 'reportDescriptionNegativeNoSuggestView'", LinearLayout.class);
    target.userText = Utils.findRequiredViewAsType(source, R.id.user_text, "field 'userText'", TextView.class);
    fineButton = Utils.findRequiredView(source, R.id.fine_button, "method 'clickFineButton'");
    fineButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFineButton();
      }
    });
    // Both sick_button and button_sick forward to the same clickSickButton.
    sickButton = Utils.findRequiredView(source, R.id.sick_button, "method 'clickSickButton'");
    sickButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSickButton();
      }
    });
    buttonSick = Utils.findRequiredView(source, R.id.button_sick, "method 'clickSickButton'");
    buttonSick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSickButton();
      }
    });
    addSickButton = Utils.findRequiredView(source, R.id.add_sick_button, "method 'clickAddSickButton'");
    addSickButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddSickButton();
      }
    });
    // All three description buttons forward to clickDescriptionButton, which needs the fragment's
    // report to be non-null.
    descriptionButton = Utils.findRequiredView(source, R.id.description_button, "method 'clickDescriptionButton'");
    descriptionButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDescriptionButton();
      }
    });
    descriptionButton2 = Utils.findRequiredView(source, R.id.description_button_2, "method 'clickDescriptionButton'");
    descriptionButton2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDescriptionButton();
      }
    });
    descriptionButton3 = Utils.findRequiredView(source, R.id.description_button_3, "method 'clickDescriptionButton'");
    descriptionButton3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDescriptionButton();
      }
    });
  }

  /**
   * May be called only once per binding: the second call finds target null and throws.
   */
  @Override
  public void unbind() {
    ReportSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the fragment so it no longer holds on to views after unbinding.
    target.dayText = null;
    target.dayTextPositive = null;
    target.dayTextNegative = null;
    target.dayTextNegativeNoSuggest = null;
    target.contentView = null;
    target.positiveView = null;
    target.negativeView = null;
    target.negativeNoSuggestView = null;
    target.selectView = null;
    target.symptomText = null;
    target.suggestView = null;
    target.reportDescriptionPositiveView = null;
    target.reportDescriptionNegativeView = null;
    target.reportDescriptionNegativeNoSuggestView = null;
    target.userText = null;

    // Each listener is removed before its field is cleared; clearing the field alone would leave
    // the view still calling into the fragment.
    symptomTextView.setOnClickListener(null);
    symptomTextView = null;
    fineButton.setOnClickListener(null);
    fineButton = null;
    sickButton.setOnClickListener(null);
    sickButton = null;
    buttonSick.setOnClickListener(null);
    buttonSick = null;
    addSickButton.setOnClickListener(null);
    addSickButton = null;
    descriptionButton.setOnClickListener(null);
    descriptionButton = null;
    descriptionButton2.setOnClickListener(null);
    descriptionButton2 = null;
    descriptionButton3.setOnClickListener(null);
    descriptionButton3 = null;
  }
}
