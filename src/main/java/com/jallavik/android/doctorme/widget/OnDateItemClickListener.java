package com.jallavik.android.doctorme.widget;

import org.joda.time.DateTime;

/**
 * Told by CalendarView when a day of the week strip is tapped.
 */
public interface OnDateItemClickListener {
    void onDateItemClick(DateTime date);
}
