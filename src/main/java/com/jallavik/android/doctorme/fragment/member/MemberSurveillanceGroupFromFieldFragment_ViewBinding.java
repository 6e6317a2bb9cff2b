/*
 * Connects the surveillance-group fragment's three view fields to views in its inflated layout,
 * and releases them again. The constructor looks up each id and casts it to the declared type,
 * failing with the quoted field name if a view is absent. unbind nulls the fields and may run only
 * once.
 */
package com.jallavik.android.doctorme.fragment.member;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.SmallMessage;
import com.jallavik.android.doctorme.widget.StepIndicator;

public class MemberSurveillanceGroupFromFieldFragment_ViewBinding implements Unbinder {
  private MemberSurveillanceGroupFromFieldFragment target;

  public MemberSurveillanceGroupFromFieldFragment_ViewBinding(
      MemberSurveillanceGroupFromFieldFragment target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.field_widget, "field 'message'", SmallMessage.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.field_input, "field 'editText'", EditText.class);
    target.stepIndicator = Utils.findRequiredViewAsType(source, R.id.step_indicator, "field 'stepIndicator'", StepIndicator.class);
  }

  @Override
  public void unbind() {
    MemberSurveillanceGroupFromFieldFragment target = this.target;
    // A second unbind call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.editText = null;
    target.stepIndicator = null;
  }
}
