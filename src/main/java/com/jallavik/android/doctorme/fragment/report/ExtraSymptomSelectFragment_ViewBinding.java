/*
 * Finds the create button of the symptom-select fragment as a required view and routes its clicks,
 * debounced, to onCreateSymptomButton. unbind removes the listener and the stored button, and
 * throws if the bindings were already cleared. The list view is not bound here; the fragment looks
 * it up itself.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class ExtraSymptomSelectFragment_ViewBinding implements Unbinder {
  private ExtraSymptomSelectFragment target;

  private View createSymptomButton;

  public ExtraSymptomSelectFragment_ViewBinding(final ExtraSymptomSelectFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.create_symptom_button, "method 'onCreateSymptomButton'");
    createSymptomButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateSymptomButton();
      }
    });
  }

  @Override
  public void unbind() {
    ExtraSymptomSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    createSymptomButton.setOnClickListener(null);
    createSymptomButton = null;
  }
}
