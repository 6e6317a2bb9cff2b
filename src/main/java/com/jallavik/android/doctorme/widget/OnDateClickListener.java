package com.jallavik.android.doctorme.widget;

import org.joda.time.DateTime;

/**
 * Told by CalendarView when it moves its selected date on its own, after a swipe to another week.
 */
public interface OnDateClickListener {
    void onDateClick(DateTime date);
}
