package com.jallavik.android.doctorme.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.widget.CustomWeekCalendar;
import com.jallavik.android.doctorme.widget.ViewPagerCustomDuration;

import binding.DebouncedClickListener;
import binding.ViewFinder;

/**
 * Binds TimelineFragment's fields and click handlers to views found under source. Every view here
 * is looked up as required.
 */
public class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  private View calendarButtonView;

  private View switchMemberButtonView;

  private View coachmarkView;

  public TimelineFragment_ViewBinding(final TimelineFragment target, View source) {
    this.target = target;

    View view;
    target.customWeekCalendar = ViewFinder.findRequiredViewAsType(source, R.id.customWeekCalendar, "field 'customWeekCalendar'", CustomWeekCalendar.class);
    target.dayText = ViewFinder.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerCustomDuration.class);
    // coachmark is both a field and a click target. It is found once, cast for the field, and kept
    // for its listener.
    view = ViewFinder.findRequiredView(source, R.id.coachmark, "field 'coachmark' and method 'onclickCoachmark'");
    target.coachmark = ViewFinder.castView(view, R.id.coachmark, "field 'coachmark'", RelativeLayout.class);
    coachmarkView = view;
    // All three clicks go through DebouncedClickListener rather than a plain listener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onclickCoachmark();
      }
    });
    // switchMemberButton and calendarButton have no fragment fields; only this class keeps them.
    view = ViewFinder.findRequiredView(source, R.id.switchMemberButton, "method 'onclickSwitchMemberButton'");
    switchMemberButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onclickSwitchMemberButton();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.calendarButton, "method 'onclickCalendarButton'");
    calendarButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onclickCalendarButton();
      }
    });
  }
}
