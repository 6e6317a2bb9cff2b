/*
 * Binds the content frame and HealthSelect views of ReportSelectActivity by id, failing with an
 * error naming the field if a view is missing or of the wrong type. unbind clears both fields and
 * may run only once.
 */
package com.jallavik.android.doctorme.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.HealthSelect;

import butterknife.internal.Utils;

public class ReportSelectActivity_ViewBinding implements Unbinder {
  private ReportSelectActivity target;

  public ReportSelectActivity_ViewBinding(ReportSelectActivity target, View source) {
    this.target = target;

    target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentFrameLayout'", FrameLayout.class);
    target.healthSelect = Utils.findRequiredViewAsType(source, R.id.healthSelect, "field 'healthSelect'", HealthSelect.class);
  }

  @Override
  public void unbind() {
    ReportSelectActivity target = this.target;
    // A second unbind throws because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFrameLayout = null;
    target.healthSelect = null;
  }
}
