/*
 * Binds the extra-symptom form's text field and create button for ExtraSymptomFormFragment. The
 * constructor assigns extraSymptom and routes debounced clicks to onCreateSymptomButton. unbind
 * nulls the field and removes the listener; it can run only once and throws if called again.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class ExtraSymptomFormFragment_ViewBinding implements Unbinder {
  private ExtraSymptomFormFragment target;

  private View createSymptomButton;

  public ExtraSymptomFormFragment_ViewBinding(final ExtraSymptomFormFragment target, View source) {
    this.target = target;

    View view;
    target.extraSymptom = Utils.findRequiredViewAsType(source, R.id.select_symptom, "field 'extraSymptom'", EditText.class);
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
    // The target is kept in a local so its field can still be cleared after this.target is nulled.
    ExtraSymptomFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraSymptom = null;

    createSymptomButton.setOnClickListener(null);
    createSymptomButton = null;
  }
}
