/*
 * Attaches SymptomSelectFragment's three bound views and its other-symptom click handler to the
 * inflated layout when the fragment calls ButterKnife.bind, and detaches them in unbind. Each
 * lookup throws if the id is missing or the view has another type.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;

public class SymptomSelectFragment_ViewBinding implements Unbinder {
  private SymptomSelectFragment target;

  /**
   * Kept so unbind can remove the listener set on this button.
   */
  private View otherSymptomButton;

  @UiThread
  public SymptomSelectFragment_ViewBinding(final SymptomSelectFragment target, View source) {
    this.target = target;

    View view;
    target.iconView = Utils.findRequiredViewAsType(source, R.id.main_icon_image_view, "field 'iconView'", ImageView.class);
    target.reportDateTextView = Utils.findRequiredViewAsType(source, R.id.report_date, "field 'reportDateTextView'", TextView.class);
    target.reportSymptomTextView = Utils.findRequiredViewAsType(source, R.id.report_symptom, "field 'reportSymptomTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_symptom_button, "method 'onOtherSymptomButton'");
    otherSymptomButton = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtherSymptomButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SymptomSelectFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.reportDateTextView = null;
    target.reportSymptomTextView = null;

    otherSymptomButton.setOnClickListener(null);
    otherSymptomButton = null;
  }
}
