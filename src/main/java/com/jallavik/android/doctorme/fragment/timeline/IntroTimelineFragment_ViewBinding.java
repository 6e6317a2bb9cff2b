/*
 * Binds an IntroTimelineFragment to its layout. The constructor stores the button group and the
 * previous button in the fragment's fields and routes clicks on the previous and next buttons to
 * the fragment's two handlers. unbind clears those fields and listeners and may run only once; a
 * second call throws IllegalStateException.
 */
package com.jallavik.android.doctorme.fragment.timeline;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class IntroTimelineFragment_ViewBinding implements Unbinder {
  private IntroTimelineFragment target;

  private View previousButtonView;

  private View nextButtonView;

  public IntroTimelineFragment_ViewBinding(final IntroTimelineFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so no type cast is checked, but the lookup still fails when the id is
    // missing.
    target.buttonGroup = Utils.findRequiredView(source, R.id.button_group, "field 'buttonGroup'");
    view = Utils.findRequiredView(source, R.id.previous_button, "field 'previousButton' and method 'onPreviousButtonClick'");
    target.previousButton = view;
    this.previousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviousButtonClick();
      }
    });
    // The next button is only a click target and has no fragment field; this object keeps it so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onNextButtonClick'");
    this.nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    IntroTimelineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonGroup = null;
    target.previousButton = null;

    this.previousButtonView.setOnClickListener(null);
    this.previousButtonView = null;
    this.nextButtonView.setOnClickListener(null);
    this.nextButtonView = null;
  }
}
