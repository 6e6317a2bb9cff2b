/*
 * Attaches AboutFragment's two version TextViews and six click handlers to the inflated layout
 * when the fragment calls ButterKnife.bind, and detaches them in unbind. Each lookup throws if its
 * id is missing or the view has the wrong type. Every clickable view is stored in its own field
 * because unbind needs it again to remove the listener.
 */
package com.jallavik.android.doctorme.fragment.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * One field per clickable row, each holding the view whose listener unbind must clear.
   */
  private View onBoardingButton;

  private View aboutButton;

  private View warningButton;

  private View emailButton;

  private View creditIconButton;

  private View creditImageButton;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // Fields are set on the fragment directly, so they cannot be private there.
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
    // The description string names the handler for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.layout_onboarding, "method 'onOnBoardingClick'");
    onBoardingButton = view;
    // Each click is forwarded to one fragment handler through a DebouncingOnClickListener's doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOnBoardingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onAboutClick'");
    aboutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_warning, "method 'onWarningClick'");
    warningButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWarningClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_email, "method 'onEmailClick'");
    emailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_credit_icon, "method 'onCreditIconClick'");
    creditIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreditIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_credit_image, "method 'onCreditImageClick'");
    creditImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreditImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws, because the first has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionCode = null;
    target.versionName = null;

    // Each listener is removed before its field is cleared, so the views no longer call into the
    // fragment.
    onBoardingButton.setOnClickListener(null);
    onBoardingButton = null;
    aboutButton.setOnClickListener(null);
    aboutButton = null;
    warningButton.setOnClickListener(null);
    warningButton = null;
    emailButton.setOnClickListener(null);
    emailButton = null;
    creditIconButton.setOnClickListener(null);
    creditIconButton = null;
    creditImageButton.setOnClickListener(null);
    creditImageButton = null;
  }
}
