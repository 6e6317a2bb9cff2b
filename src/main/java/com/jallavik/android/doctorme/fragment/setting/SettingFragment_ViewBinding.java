/*
 * Connects a SettingFragment to its inflated layout. The constructor looks up each required view
 * by id, writes the typed ones into the fragment's fields, and attaches debouncing click listeners
 * that call the fragment's handlers. Each view that carries a listener is also kept in a field of
 * this object, because unbind needs it to remove the listener after the fragment's fields are
 * cleared. unbind may run once; it nulls target first, so a second call fails with
 * IllegalStateException.
 */
package com.jallavik.android.doctorme.fragment.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jallavik.android.doctorme.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, which is how a repeat call is
   * detected.
   */
  private SettingFragment target;

  /**
   * One field per clicked view, held only so unbind can detach that view's listener. The time row,
   * link and clear-history views have no matching field in the fragment.
   */
  private View noButtonView;

  private View yesButtonView;

  private View joinSicksenseView;

  private View leaveSicksenseView;

  private View notificationTimeView;

  private View linkSicksenseView;

  private View clearHistoryView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is absent or the view has a different type, and the description
    // string names the field in that error.
    target.timeNotification = Utils.findRequiredViewAsType(source, R.id.time_notification, "field 'timeNotification'", TextView.class);
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notification_switch, "field 'notificationSwitch'", RadioGroup.class);
    // noButton and yesButton both call onNotificationSwitchChange, which reads noButton's checked state,
    // so either click stores the current choice.
    view = Utils.findRequiredView(source, R.id.no_button, "field 'noButton' and method 'onNotificationSwitchChange'");
    target.noButton = Utils.castView(view, R.id.no_button, "field 'noButton'", RadioButton.class);
    this.noButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so rapid
    // repeat taps do not each reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationSwitchChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes_button, "field 'yesButton' and method 'onNotificationSwitchChange'");
    target.yesButton = Utils.castView(view, R.id.yes_button, "field 'yesButton'", RadioButton.class);
    this.yesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationSwitchChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.join_sicksense, "field 'joinSicksense' and method 'onJoinSicksenseChange'");
    target.joinSicksense = Utils.castView(view, R.id.join_sicksense, "field 'joinSicksense'", LinearLayout.class);
    this.joinSicksenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinSicksenseChange();
      }
    });
    // Display-only view: it is bound to its field with no listener.
    target.alreadyJoinedSicksense = Utils.findRequiredViewAsType(source, R.id.already_joined_sicksense, "field 'alreadyJoinedSicksense'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.leave_sicksense, "field 'leaveSicksense' and method 'onLeaveSicksenseChange'");
    target.leaveSicksense = Utils.castView(view, R.id.leave_sicksense, "field 'leaveSicksense'", android.widget.Button.class);
    this.leaveSicksenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeaveSicksenseChange();
      }
    });
    // The next three views exist only as click targets, so nothing is written into the fragment
    // for them.
    view = Utils.findRequiredView(source, R.id.layout_notification_time, "method 'onTimeNotificationClick'");
    this.notificationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimeNotificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_sicksense, "method 'onLinkSickSenseChange'");
    this.linkSicksenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkSickSenseChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history_button, "method 'onHistoryClearButtonChange'");
    this.clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHistoryClearButtonChange();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // target is read and cleared before any other work, so a second call throws here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the views.
    target.timeNotification = null;
    target.notificationSwitch = null;
    target.noButton = null;
    target.yesButton = null;
    target.joinSicksense = null;
    target.alreadyJoinedSicksense = null;
    target.leaveSicksense = null;

    // Each listener captures the fragment, so removing it drops the view's reference back to the
    // fragment before the view itself is released.
    this.noButtonView.setOnClickListener(null);
    this.noButtonView = null;
    this.yesButtonView.setOnClickListener(null);
    this.yesButtonView = null;
    this.joinSicksenseView.setOnClickListener(null);
    this.joinSicksenseView = null;
    this.leaveSicksenseView.setOnClickListener(null);
    this.leaveSicksenseView = null;
    this.notificationTimeView.setOnClickListener(null);
    this.notificationTimeView = null;
    this.linkSicksenseView.setOnClickListener(null);
    this.linkSicksenseView = null;
    this.clearHistoryView.setOnClickListener(null);
    this.clearHistoryView = null;
  }
}
