package com.jallavik.android.doctorme.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import org.joda.time.DateTime;

/**
 * Week strip of CustomWeekCalendar: pages of weeks around the selected date (WeekAdapterBase).
 * A tapped day becomes the selected date. A swipe to the week before or after selects the same
 * weekday in that week, which then becomes the middle page again.
 */
public class CalendarView extends ViewPager {
    private WeekAdapterBase weekAdapter;
    private DateTime selectedDate = new DateTime();
    private OnDateClickListener onDateClickListener;
    private OnDateItemClickListener onDateItemClickListener;
    private OnDatePageChangeListener onDatePageChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onDatePageChangeListener != null) {
                    onDatePageChangeListener.onDatePageChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state != SCROLL_STATE_IDLE || weekAdapter == null || getCurrentItem() == 1) {
                    return;
                }
                setDate(selectedDate.plusWeeks(getCurrentItem() - 1));
                setCurrentItem(1, false);
                if (onDateClickListener != null) {
                    onDateClickListener.onDateClick(selectedDate);
                }
            }
        });
    }

    /**
     * Builds the week pages, each day drawn by a new instance of adapterClass, a
     * WeekAdapterBase.WeekAdapter with a (Context, ArrayList&lt;DateTime&gt;, DateTime) constructor.
     */
    public void attachActivity(Activity activity, Class adapterClass) {
        weekAdapter = new WeekAdapterBase(activity, adapterClass, selectedDate, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DateTime date = (DateTime) parent.getItemAtPosition(position);
                setDate(date);
                if (onDateItemClickListener != null) {
                    onDateItemClickListener.onDateItemClick(date);
                }
            }
        });
        setAdapter(weekAdapter);
        setCurrentItem(1, false);
    }

    public void setDate(DateTime date) {
        selectedDate = date;
        if (weekAdapter != null) {
            weekAdapter.setSelectedDate(date);
        }
    }

    /**
     * Draws the days anew from their data, e.g. for another member.
     */
    public void reset() {
        if (weekAdapter != null) {
            weekAdapter.reload();
        }
    }

    public void setOnDateChange(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public void setOnDateItemClickListener(OnDateItemClickListener onDateItemClickListener) {
        this.onDateItemClickListener = onDateItemClickListener;
    }

    public void setOnDatePageChangeListener(OnDatePageChangeListener onDatePageChangeListener) {
        this.onDatePageChangeListener = onDatePageChangeListener;
    }
}
