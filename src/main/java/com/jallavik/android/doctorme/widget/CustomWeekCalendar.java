/*
 * Stacks a CalendarView above a seven-column grid of short weekday names, each in its own
 * container, and forwards date, reset, activity and listener calls straight to that CalendarView.
 * init builds both rows once from the constructor and hands the same AttributeSet to both
 * containers and to the CalendarView. The weekday row is a GridView whose adapter loads the
 * default locale's short names once, when the adapter is created.
 */
package com.jallavik.android.doctorme.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

import com.jallavik.android.doctorme.R;

/**
 * Custom week calendar
 */


public class CustomWeekCalendar extends LinearLayout {

    /**
     * Created in init, so it is non-null for any instance built through the constructor; every
     * public method delegates to it.
     */
    private CalendarView calendarView;

    public void resetCalendar() {
        calendarView.reset();
    }

    public void attachActivity(Activity activity, Class startActivityClass) {
        calendarView.attachActivity(activity, startActivityClass);
    }

    public CustomWeekCalendar(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(attrs);
    }

    private GridView daysNamesView;

    private void init(AttributeSet attrs) {

        setOrientation(LinearLayout.VERTICAL);

        // One params object with weight 1 is shared by both containers, so in this vertical layout
        // they split the height equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f
        );

        LinearLayout calendarContainer = new LinearLayout(getContext(), attrs);
        calendarContainer.setLayoutParams(layoutParams);

        calendarView = new CalendarView(getContext(), attrs);
        calendarContainer.addView(calendarView);

        daysNamesView = getDaysNames();

        LinearLayout daysNamesContainer = new LinearLayout(getContext(), attrs);
        daysNamesContainer.setLayoutParams(layoutParams);
        daysNamesContainer.addView(daysNamesView);

        // Order matters: the calendar container is added first, so it sits above the day-name row.
        addView(calendarContainer);
        addView(daysNamesContainer);
    }

    private GridView getDaysNames() {

        daysNamesView = new GridView(getContext());
        // An empty StateListDrawable as the selector means a touched day name shows no highlight.
        daysNamesView.setSelector(new StateListDrawable());
        // Seven columns, one per weekday name from the adapter below.
        daysNamesView.setNumColumns(7);

        BaseAdapter baseAdapter = new BaseAdapter() {

            // This initializer runs once, when the anonymous adapter is created, so the names are
            // fixed for the life of this grid.
            String[] items = loadDayNames();

            private String[] loadDayNames() {
                String dateName[] = DateFormatSymbols.getInstance().getShortWeekdays();
                List<String> removedList = new ArrayList<>(Arrays.asList(dateName));
                // getShortWeekdays is indexed by Calendar's day constants, which start at SUNDAY =
                // 1, so slot 0 is dropped and the remaining 7 entries run Sunday to Saturday.
                removedList.remove(0);
                dateName = new String[removedList.size()];
                removedList.toArray(dateName);
                return dateName;
            }


            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public String getItem(int i) {
                return items[i];
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Reuses the recycled view when one is passed in; only a fresh view is inflated,
                // and with no parent.
                if(view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.day_name, null);
                }

                TextView textView = view.findViewById(R.id.dayNameTitleTextView);
                // Dots are stripped, so an abbreviation such as "Mon." shows as "Mon".
                textView.setText(items[i].replace(".", ""));
                return view;
            }
        };

        daysNamesView.setAdapter(baseAdapter);

        return daysNamesView;
    }

    /**
     * Passes the date straight to CalendarView; how it is shown is decided there.
     */
    public void setDate(DateTime dateTime) {
        calendarView.setDate(dateTime);
    }

    public void setOnDateClickListener(OnDateClickListener dateClickListener) {
        if(calendarView != null) {
            calendarView.setOnDateChange(dateClickListener);
        }
    }

    public void setOnDateItemClickListener(OnDateItemClickListener onDateItemClickListener) {
        if(calendarView != null) {
            calendarView.setOnDateItemClickListener(onDateItemClickListener);
        }
    }

    public void setOnDatePageChangeListener(OnDatePageChangeListener onDatePageChangeListener) {
        if(calendarView != null) {
            calendarView.setOnDatePageChangeListener(onDatePageChangeListener);
        }
    }
}
