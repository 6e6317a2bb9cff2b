/*
 * Connects ReportSearchFragment to its layout. It assigns the search view, the query row and the
 * query text. The query row is both a field and a click target, so it is found once, cast to
 * RelativeLayout, and routed through a debouncing listener to onQueryViewButton. unbind nulls the
 * three fields, removes the row's listener, and throws if it is called a second time.
 */
package com.jallavik.android.doctorme.fragment.report;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class ReportSearchFragment_ViewBinding implements Unbinder {
  private ReportSearchFragment target;

  private View queryViewButton;

  public ReportSearchFragment_ViewBinding(final ReportSearchFragment target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.query_view, "field 'queryView' and method 'onQueryViewButton'");
    // castView throws if the query row is not a RelativeLayout.
    target.queryView = Utils.castView(view, R.id.query_view, "field 'queryView'", RelativeLayout.class);
    queryViewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQueryViewButton();
      }
    });
    target.queryText = Utils.findRequiredViewAsType(source, R.id.query_text_view, "field 'queryText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.queryView = null;
    target.queryText = null;

    queryViewButton.setOnClickListener(null);
    queryViewButton = null;
  }
}
