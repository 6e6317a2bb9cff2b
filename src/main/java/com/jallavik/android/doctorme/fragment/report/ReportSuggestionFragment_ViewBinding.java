/*
 * Assigns ReportSuggestionFragment's two view fields from its inflated layout and clears them on
 * unbind. The lookup throws if either id is missing or has the wrong type. There are no click
 * bindings.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class ReportSuggestionFragment_ViewBinding implements Unbinder {
  private ReportSuggestionFragment target;

  public ReportSuggestionFragment_ViewBinding(ReportSuggestionFragment target, View source) {
    this.target = target;

    target.symptomsText = Utils.findRequiredViewAsType(source, R.id.symptoms_text, "field 'symptomsText'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReportSuggestionFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symptomsText = null;
    target.contentLayout = null;
  }
}
