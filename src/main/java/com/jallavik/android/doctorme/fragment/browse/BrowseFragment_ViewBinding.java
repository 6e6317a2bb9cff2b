/*
 * Binds BrowseFragment's pager, indicator, navigation strip and tab views into its fields and
 * wires their handlers, and unbind reverses both. The diagnose, shortcut and back-arrow views get
 * plain touch listeners whose return value comes from the fragment, so the fragment decides which
 * events are consumed. The other tab gets a debounced click listener. The fragment may use these
 * fields only between this constructor and unbind, which nulls them and may run once.
 */
package com.jallavik.android.doctorme.fragment.browse;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.CenterCirclePageIndicator;
import com.jallavik.android.doctorme.widget.CenterViewPager;

public class BrowseFragment_ViewBinding implements Unbinder {
  private BrowseFragment target;

  private View diagnoseButtonView;

  private View shortCutButtonView;

  private View backToShortCutButtonView;

  private View otherButtonView;

  /**
   * Suppresses the lint warning for touch listeners that do not call performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public BrowseFragment_ViewBinding(final BrowseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", CenterViewPager.class);
    target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.mCirclePageIndicator, "field 'mCirclePageIndicator'", CenterCirclePageIndicator.class);
    // A single lookup serves both the field and the handler, so the same view is cast to TextView
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.diagnose_button, "field 'diagnoseButton' and method 'onDiagnoseButtonClick'");
    target.diagnoseButton = Utils.castView(view, R.id.diagnose_button, "field 'diagnoseButton'", TextView.class);
    diagnoseButtonView = view;
    // Touch listeners are not debounced: each MotionEvent goes straight to the fragment, and its
    // return value decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onDiagnoseButtonClick(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.short_cut_button, "field 'shortCutButton' and method 'onShortCutButtonClick'");
    target.shortCutButton = Utils.castView(view, R.id.short_cut_button, "field 'shortCutButton'", TextView.class);
    shortCutButtonView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onShortCutButtonClick(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_button, "field 'otherButton' and method 'onOtherButtonClick'");
    target.otherButton = Utils.castView(view, R.id.other_button, "field 'otherButton'", TextView.class);
    otherButtonView = view;
    // Only this tab uses click handling, so onOtherButtonClick runs once per completed, debounced
    // tap and not once per touch event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtherButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_shortcut_button, "field 'backToShortCutButton' and method 'onBackToShortCutButtonClick'");
    target.backToShortCutButton = Utils.castView(view, R.id.back_to_shortcut_button, "field 'backToShortCutButton'", ImageView.class);
    backToShortCutButtonView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onBackToShortCutButtonClick(v, event);
      }
    });
    // The navigation strip is stored as a plain View because the fragment only moves its left
    // edge.
    target.navigationTitle = Utils.findRequiredView(source, R.id.navigation_title, "field 'navigationTitle'");
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is nulled.
    BrowseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so methods such as selectTab and
    // scrollNavigation must not run.
    target.mPager = null;
    target.mCirclePageIndicator = null;
    target.diagnoseButton = null;
    target.shortCutButton = null;
    target.otherButton = null;
    target.backToShortCutButton = null;
    target.navigationTitle = null;

    // Removing the listeners releases the fragment reference captured by each anonymous listener.
    diagnoseButtonView.setOnTouchListener(null);
    diagnoseButtonView = null;
    shortCutButtonView.setOnTouchListener(null);
    shortCutButtonView = null;
    otherButtonView.setOnClickListener(null);
    otherButtonView = null;
    backToShortCutButtonView.setOnTouchListener(null);
    backToShortCutButtonView = null;
  }
}
