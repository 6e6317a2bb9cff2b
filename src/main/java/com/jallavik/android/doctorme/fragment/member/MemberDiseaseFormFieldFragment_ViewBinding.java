package com.jallavik.android.doctorme.fragment.member;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.SmallMessage;
import com.jallavik.android.doctorme.widget.StepIndicator;

import binding.ViewFinder;

public class MemberDiseaseFormFieldFragment_ViewBinding implements Unbinder {
  private MemberDiseaseFormFieldFragment target;

  public MemberDiseaseFormFieldFragment_ViewBinding(MemberDiseaseFormFieldFragment target,
      View source) {
    this.target = target;

    target.message = ViewFinder.findViewAsType(source, R.id.small_message, "field 'message'", SmallMessage.class);
    target.editText = ViewFinder.findViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.stepIndicator = ViewFinder.findViewAsType(source, R.id.stepIndicator, "field 'stepIndicator'", StepIndicator.class);
  }
}
