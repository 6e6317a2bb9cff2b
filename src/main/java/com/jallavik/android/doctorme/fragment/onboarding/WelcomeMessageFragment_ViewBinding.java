/*
 * Looks up the welcome fragment's button as a required view and routes its clicks through
 * ButterKnife's debouncing listener to onStartButtonClick. unbind removes that listener and drops
 * the stored button.
 */
package com.jallavik.android.doctorme.fragment.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class WelcomeMessageFragment_ViewBinding implements Unbinder {
  private WelcomeMessageFragment target;

  private View startButton;

  public WelcomeMessageFragment_ViewBinding(final WelcomeMessageFragment target, View source) {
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
    // Clearing target first makes any later unbind call fail with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startButton.setOnClickListener(null);
    startButton = null;
  }
}
