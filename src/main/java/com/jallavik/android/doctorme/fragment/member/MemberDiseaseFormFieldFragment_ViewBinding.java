/*
 * Connects the disease fragment's three annotated view fields to views in an inflated layout and
 * later releases them. The constructor looks each one up by id in source. unbind nulls the fields
 * so the fragment stops holding the views.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.SmallMessage;
import com.jallavik.android.doctorme.widget.StepIndicator;

import butterknife.internal.Utils;

public class MemberDiseaseFormFieldFragment_ViewBinding implements Unbinder {
  private MemberDiseaseFormFieldFragment target;

  public MemberDiseaseFormFieldFragment_ViewBinding(MemberDiseaseFormFieldFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.message = Utils.findRequiredViewAsType(source, R.id.small_message, "field 'message'", SmallMessage.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.stepIndicator = Utils.findRequiredViewAsType(source, R.id.stepIndicator, "field 'stepIndicator'", StepIndicator.class);
  }

  @Override
  public void unbind() {
    MemberDiseaseFormFieldFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.editText = null;
    target.stepIndicator = null;
  }
}
