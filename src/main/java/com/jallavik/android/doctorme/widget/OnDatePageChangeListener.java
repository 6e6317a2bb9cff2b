package com.jallavik.android.doctorme.widget;

/**
 * Told by CalendarView which of its week pages is now shown: 1 is the week of the selected date,
 * 0 the week before and 2 the week after.
 */
public interface OnDatePageChangeListener {
    void onDatePageChanged(int page);
}
