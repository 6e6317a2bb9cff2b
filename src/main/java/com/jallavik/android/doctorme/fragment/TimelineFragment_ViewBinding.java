/*
 * Connects TimelineFragment to its inflated layout. The constructor looks up the four view fields
 * by id and attaches click handlers that call the fragment's three click methods. unbind reverses
 * all of this, clearing the fields and listeners, and can succeed only once.
 */
package com.jallavik.android.doctorme.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.CustomWeekCalendar;
import com.jallavik.android.doctorme.widget.ViewPagerCustomDuration;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  /**
   * Views that carry click listeners, kept so unbind can detach them.
   */
  private View calendarButtonView;

  private View switchMemberButtonView;

  private View coachmarkView;

  public TimelineFragment_ViewBinding(final TimelineFragment target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method in the error raised when a required view is
    // missing or has the wrong type.
    target.customWeekCalendar = Utils.findRequiredViewAsType(source, R.id.customWeekCalendar, "field 'customWeekCalendar'", CustomWeekCalendar.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCustomDuration.class);
    // coachmark is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.coachmark, "field 'coachmark' and method 'onClickCoachmark'");
    target.coachmark = Utils.castView(view, R.id.coachmark, "field 'coachmark'", RelativeLayout.class);
    coachmarkView = view;
    // All three clicks go through DebouncingOnClickListener rather than a plain listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCoachmark();
      }
    });
    view = Utils.findRequiredView(source, R.id.switchMemberButton, "method 'onClickSwitchMemberButton'");
    switchMemberButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSwitchMemberButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.calendarButton, "method 'onClickCalendarButton'");
    calendarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCalendarButton();
      }
    });
  }

  @Override
  public void unbind() {
    TimelineFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customWeekCalendar = null;
    target.dayText = null;
    target.viewPager = null;
    target.coachmark = null;

    // Listeners are detached before the view references are dropped.
    coachmarkView.setOnClickListener(null);
    coachmarkView = null;
    switchMemberButtonView.setOnClickListener(null);
    switchMemberButtonView = null;
    calendarButtonView.setOnClickListener(null);
    calendarButtonView = null;
  }
}
