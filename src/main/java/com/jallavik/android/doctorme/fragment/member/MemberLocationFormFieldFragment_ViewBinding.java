/*
 * Connects the location fragment's step indicator and its three address spinners to views in an
 * inflated layout, and later releases them. The constructor finds each view by id in source.
 * unbind nulls them, after which the fragment must not touch the spinners.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.StepIndicator;

import butterknife.internal.Utils;

public class MemberLocationFormFieldFragment_ViewBinding implements Unbinder {
  private MemberLocationFormFieldFragment target;

  public MemberLocationFormFieldFragment_ViewBinding(MemberLocationFormFieldFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the error.
    target.stepIndicator = Utils.findRequiredViewAsType(source, R.id.stepIndicator, "field 'stepIndicator'", StepIndicator.class);
    target.provinceSpinner = Utils.findRequiredViewAsType(source, R.id.field_member_provinceSpinner, "field 'provinceSpinner'", Spinner.class);
    target.amphoeSpinner = Utils.findRequiredViewAsType(source, R.id.field_member_amphoeSpinner, "field 'amphoeSpinner'", Spinner.class);
    target.tambonSpinner = Utils.findRequiredViewAsType(source, R.id.field_member_tambonSpinner, "field 'tambonSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    MemberLocationFormFieldFragment target = this.target;
    // A repeated unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled so the fragment no longer holds the destroyed views.
    target.stepIndicator = null;
    target.provinceSpinner = null;
    target.amphoeSpinner = null;
    target.tambonSpinner = null;
  }
}
