/*
 * Connects MemberBirthYearFormFieldFragment's spinner and step indicator fields to the inflated
 * layout by id and type. unbind nulls both fields and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.StepIndicator;

import butterknife.internal.Utils;

public class MemberBirthYearFormFieldFragment_ViewBinding implements Unbinder {
  private MemberBirthYearFormFieldFragment target;

  public MemberBirthYearFormFieldFragment_ViewBinding(MemberBirthYearFormFieldFragment target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view isn't of the given class, and the error
    // message names the field.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.stepIndicator = Utils.findRequiredViewAsType(source, R.id.step_indicator, "field 'stepIndicator'", StepIndicator.class);
  }

  @Override
  public void unbind() {
    MemberBirthYearFormFieldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.stepIndicator = null;
  }
}
