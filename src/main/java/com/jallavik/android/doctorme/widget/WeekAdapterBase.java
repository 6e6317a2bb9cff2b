package com.jallavik.android.doctorme.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * The three week pages of a CalendarView: the week before, the week of the selected date and the
 * week after, each starting on Sunday. Each page is a one-row grid whose days come from a
 * WeekAdapter of the class given to CalendarView.attachActivity.
 */
public class WeekAdapterBase extends PagerAdapter {
    private final Context context;
    private final Class adapterClass;
    private final AdapterView.OnItemClickListener onItemClickListener;
    private final WeekAdapter[] weekAdapters = new WeekAdapter[3];
    private DateTime weekStart;
    private DateTime selectedDate;

    public WeekAdapterBase(Context context, Class adapterClass, DateTime selectedDate, AdapterView.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.adapterClass = adapterClass;
        this.onItemClickListener = onItemClickListener;
        this.selectedDate = selectedDate;
        this.weekStart = getWeekStart(selectedDate);
    }

    private static DateTime getWeekStart(DateTime date) {
        return date.withTimeAtStartOfDay().minusDays(date.getDayOfWeek() % 7);
    }

    /**
     * A date in another week makes that week the middle page; the pages are then built again.
     */
    public void setSelectedDate(DateTime date) {
        selectedDate = date;
        if (!getWeekStart(date).equals(weekStart)) {
            weekStart = getWeekStart(date);
            notifyDataSetChanged();
            return;
        }
        for (WeekAdapter weekAdapter : weekAdapters) {
            if (weekAdapter != null) {
                weekAdapter.selectedDate = date;
                weekAdapter.updateViews();
            }
        }
    }

    public void reload() {
        for (WeekAdapter weekAdapter : weekAdapters) {
            if (weekAdapter != null) {
                weekAdapter.reload();
            }
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ArrayList<DateTime> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(weekStart.plusWeeks(position - 1).plusDays(i));
        }
        try {
            weekAdapters[position] = (WeekAdapter) adapterClass.getConstructor(Context.class, ArrayList.class, DateTime.class)
                    .newInstance(context, days, selectedDate);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(adapterClass + " is no WeekAdapter", e);
        }

        GridView weekView = new GridView(context);
        weekView.setNumColumns(7);
        weekView.setSelector(new StateListDrawable());
        weekView.setAdapter(weekAdapters[position]);
        weekView.setOnItemClickListener(onItemClickListener);
        container.addView(weekView);
        return weekView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The days of one week. Subclasses draw each day and keep their drawn days in step with
     * selectedDate.
     */
    public static abstract class WeekAdapter extends BaseAdapter {
        protected Context context;
        protected DateTime firstDate;
        protected DateTime selectedDate;
        private final ArrayList<DateTime> itemData;

        public WeekAdapter(Context context, ArrayList<DateTime> itemData, DateTime selectedDate) {
            this.context = context;
            this.itemData = itemData;
            this.selectedDate = selectedDate;
            this.firstDate = itemData.get(0);
        }

        @Override
        public int getCount() {
            return itemData.size();
        }

        @Override
        public DateTime getItem(int position) {
            return itemData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getDayView(position, convertView, parent);
        }

        public abstract View getDayView(int position, View convertView, ViewGroup parent);

        /**
         * Reads the days' data again and draws them anew.
         */
        public abstract void reload();

        /**
         * Redraws the days drawn so far, e.g. after selectedDate changed.
         */
        public abstract void updateViews();
    }
}
