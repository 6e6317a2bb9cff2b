/*
 * Wires the five category buttons of BrowseOtherFragment to its click methods and can detach them.
 * The constructor looks up each required view in the inflated source and stores it in a field. It
 * then installs a debounced click listener on each view that calls the matching fragment method.
 * Calling unbind nulls the target and removes every listener, and a second call throws.
 */
package com.jallavik.android.doctorme.fragment.browse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class BrowseOtherFragment_ViewBinding implements Unbinder {
  private BrowseOtherFragment target;

  /**
   * These views are held only so that unbind can clear their listeners.
   */
  private View symptomButtonView;

  private View accidentButtonView;

  private View herbButtonView;

  private View medicineButtonView;

  private View massageButtonView;

  public BrowseOtherFragment_ViewBinding(final BrowseOtherFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description names the handler in the error.
    view = Utils.findRequiredView(source, R.id.symptom_button, "method 'onSymptomButtonClick'");
    symptomButtonView = view;
    // Debouncing ignores a second tap until the main thread has posted the re-enable, so a quick
    // double tap pushes only one list screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSymptomButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.accident_button, "method 'onAccidentButtonClick'");
    accidentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccidentButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.herb_button, "method 'onHerbButtonClick'");
    herbButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHerbButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.medicine_button, "method 'onMedicineButtonClick'");
    medicineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMedicineButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.massage_button, "method 'onMassageButtonClick'");
    massageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMassageButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a repeat call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the reference to the fragment that the listener captured.
    symptomButtonView.setOnClickListener(null);
    symptomButtonView = null;
    accidentButtonView.setOnClickListener(null);
    accidentButtonView = null;
    herbButtonView.setOnClickListener(null);
    herbButtonView = null;
    medicineButtonView.setOnClickListener(null);
    medicineButtonView = null;
    massageButtonView.setOnClickListener(null);
    massageButtonView = null;
  }
}
