/*
 * Binds the report description field for ReportDescriptionFormFragment, failing with the field's
 * name if the layout lacks it. unbind nulls that field, and a second unbind throws an
 * IllegalStateException.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class ReportDescriptionFormFragment_ViewBinding implements Unbinder {
  private ReportDescriptionFormFragment target;

  public ReportDescriptionFormFragment_ViewBinding(ReportDescriptionFormFragment target,
      View source) {
    this.target = target;

    target.reportDescription = Utils.findRequiredViewAsType(source, R.id.report_description, "field 'reportDescription'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportDescriptionFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportDescription = null;
  }
}
