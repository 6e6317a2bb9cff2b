/*
 * Connects the four region buttons in BrowseDiagnoseFragment's layout to its click methods and can
 * detach them again. The constructor finds each required view in the inflated source, stores it
 * and installs a debounced listener that calls the matching fragment method. Calling unbind clears
 * the target and removes those listeners, and it may run only once.
 */
package com.jallavik.android.doctorme.fragment.browse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class BrowseDiagnoseFragment_ViewBinding implements Unbinder {
  private BrowseDiagnoseFragment target;

  /**
   * The views are kept so that unbind can remove the listeners installed here.
   */
  private View headButtonView;

  private View bodyButtonView;

  private View bottomButtonView;

  private View otherButtonView;

  public BrowseDiagnoseFragment_ViewBinding(final BrowseDiagnoseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.browse_head_button, "method 'onHeadButtonClick'");
    headButtonView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has been posted on the
    // main thread, so a quick double tap opens one result screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeadButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.browse_body_button, "method 'onBodyButtonClick'");
    bodyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBodyButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.browse_bottom_button, "method 'onBottomButtonClick'");
    bottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_button, "method 'onOtherButtonClick'");
    otherButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtherButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target also serves as the bound flag, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the reference to the fragment that the anonymous listener
    // captured.
    headButtonView.setOnClickListener(null);
    headButtonView = null;
    bodyButtonView.setOnClickListener(null);
    bodyButtonView = null;
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
    otherButtonView.setOnClickListener(null);
    otherButtonView = null;
  }
}
