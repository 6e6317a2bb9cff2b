/*
 * Connects ReportPositiveFragment to its layout. It assigns the message TextView and routes
 * close-button clicks through a debouncing listener to onClickClose. unbind clears both references
 * and can run only once, because a second call throws IllegalStateException.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class ReportPositiveFragment_ViewBinding implements Unbinder {
  private ReportPositiveFragment target;

  private View closeButton;

  public ReportPositiveFragment_ViewBinding(final ReportPositiveFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no message view, or if that view is not a TextView.
    target.messageBox = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageBox'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClickClose'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    ReportPositiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageBox = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
