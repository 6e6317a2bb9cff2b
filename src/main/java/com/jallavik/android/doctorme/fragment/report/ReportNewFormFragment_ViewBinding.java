/*
 * Connects ReportNewFormFragment to its inflated layout. It assigns the scroll view and wires the
 * search and other-symptom buttons to the fragment's handlers through debouncing click listeners.
 * Utils.findRequiredView throws when an id is missing from the layout. The buttons are kept in
 * fields so unbind can remove their listeners, and unbind can run only once.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class ReportNewFormFragment_ViewBinding implements Unbinder {
  private ReportNewFormFragment target;

  private View otherSymptomButton;

  private View searchButton;

  public ReportNewFormFragment_ViewBinding(final ReportNewFormFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.search_button, "method 'onSearchButton'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_symptom_button, "method 'onOtherSymptomButton'");
    otherSymptomButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtherSymptomButton();
      }
    });
  }

  @Override
  public void unbind() {
    ReportNewFormFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's scrollView field, so later code that uses it must cope with null.
    target.scrollView = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
    otherSymptomButton.setOnClickListener(null);
    otherSymptomButton = null;
  }
}
