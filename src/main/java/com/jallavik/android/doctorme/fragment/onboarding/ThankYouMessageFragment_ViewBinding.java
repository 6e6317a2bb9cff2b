/*
 * Wires the thank-you fragment's close button to onStartButtonClick and detaches that listener
 * again. The button is looked up as a required view. Clicks go through ButterKnife's debouncing
 * listener, which ignores further clicks until the first one has been handled on the main thread.
 */
package com.jallavik.android.doctorme.fragment.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class ThankYouMessageFragment_ViewBinding implements Unbinder {
  private ThankYouMessageFragment target;

  private View startButton;

  public ThankYouMessageFragment_ViewBinding(final ThankYouMessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.registration_close_button, "method 'onStartButtonClick'");
    startButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startButton.setOnClickListener(null);
    startButton = null;
  }
}
