/*
 * Shows a month-by-month calendar of the current member's reports, starting two months before a
 * date passed in by the calling screen and ending today, and returns the date the user picks.
 * onCreate parses the incoming date, loads reports since the first shown month into a map, and
 * sets up the times-square picker with a custom cell layout and two decorators. The decorators
 * read the activity's selectedLocalDate and reportsByDate whenever cells are drawn. A downward
 * drag at the top of the list calls loadPreviousMonth, which extends the range one month back,
 * reloads the map and re-initialises the picker. Picking a day or the today menu item returns the
 * date in the same text format with result code 2.
 */
package com.jallavik.android.doctorme.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity;
import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.ReportRepository;
import app.data.UserRepository;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.Report;
import com.jallavik.android.doctorme.model.User;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DayViewAdapter;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class MemberCalendarActivity extends BaseActivity {
    private ReportRepository reportStore;
    private UserRepository userRepository;
    private AppPreferences sessionManager;

    private CalendarPickerView calendarView;
    private GridView weekdayGrid;
    private MenuItem todayMenuItem;

    /**
     * First day of the earliest month shown; loadPreviousMonth moves it back one month at a time.
     */
    private Calendar displayedMonth;
    private Date initialDate;
    private LocalDate selectedLocalDate;

    /**
     * Raw map looked up with a Date at local midnight, so a report shows only if its key is a Date
     * with that exact millisecond value.
     */
    private HashMap reportsByDate;
    private User member;

    /**
     * Y positions of the last two touch events, compared to tell which way the finger is moving.
     */
    private float previousTouchY = 0;
    private float currentTouchY = 0;

    private int selectedIndex = -1;

    /**
     * Cleared before loadPreviousMonth runs and set again at its end, so one release cannot queue
     * a second reload.
     */
    private boolean canLoadPrevious = true;
    private boolean isScrollingUp = false;

    class ReportDayDecorator implements CalendarCellDecorator {
        private Context context;
        private User member;
        private ImageResourceTable avatarResolver;

        /**
         * Runs for every cell the picker draws, and again when a cell is redrawn.
         */
        public void decorate(CalendarCellView cellView, Date date) {
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(date);

            // Cells padding a month view with days from a neighbouring month are made fully
            // transparent.
            if(!cellView.isCurrentMonth()) {
                cellView.setAlpha(0);
            } else {
                cellView.setAlpha(1);
            }

            RelativeLayout backgroundLayerLayout = cellView.findViewById(R.id.background_selection_layer_layout);

            // Both dates are cut to local midnight through Joda LocalDate so the time of day
            // cannot break the equality test or the map lookup.
            DateTime viewDateTime = new DateTime(date);
            LocalDate viewLocalDate = viewDateTime.toLocalDate();
            Date viewDate = viewLocalDate.toDate();
            Date selectedDate = MemberCalendarActivity.this.selectedLocalDate.toDate();
            boolean isSelected = selectedDate.getTime() == viewDate.getTime();

            if(isSelected) {
                cellView.getDayOfMonthTextView().setTextColor(Color.BLACK);
                backgroundLayerLayout.setAlpha(0.5f);

            } else {

                // Days after now are greyed out
                if(currentDate.getTime().getTime() > Calendar.getInstance().getTime().getTime()) {
                    cellView.getDayOfMonthTextView().setTextColor(Color.GRAY);

                } else {
                    cellView.getDayOfMonthTextView().setTextColor(Color.BLACK);

                }

                backgroundLayerLayout.setAlpha(0);
            }

            ImageView reportIcon = cellView.findViewById(R.id.report_icon_image_view);

            Report report = (MemberCalendarActivity.this.reportsByDate.get(viewDate) != null) ?
                    (Report) MemberCalendarActivity.this.reportsByDate.get(viewDate) : null;

            // When a report exists the icon replaces the day number; otherwise the number is shown
            // and the icon hidden.
            if(report != null) {
                // A code of the form x-y gives x and y as the second and third key parts; a code
                // without a dash falls back to "male" and "kids". Parts after the second dash are
                // ignored.
                String[] splitCode = this.member.getCode().split("-");

                if(splitCode.length < 2) {
                    splitCode = new String[]{"male", "kids"};
                }

                String categoryName;

                if(report.isFine()) {
                    categoryName = "fine";

                } else {
                    categoryName = "sick";

                }

                // The icon is chosen by size prefix, the two code parts, the "head" body part and
                // whether the report is fine or sick.
                ImageResourceTable.ImageKey key = new ImageResourceTable.ImageKey("ic-tiny", splitCode[0], splitCode[1], "head", categoryName);
                reportIcon.setImageResource(this.avatarResolver.getResourceId(key));
                reportIcon.setAlpha(255);

                cellView.getDayOfMonthTextView().setAlpha(0);
            } else {
                reportIcon.setAlpha(0);
                cellView.getDayOfMonthTextView().setAlpha(1);
            }

            // Asks the cell to refresh its drawable state after the colour and alpha changes
            // above.
            cellView.refreshDrawableState();
        }

        public ReportDayDecorator(Context activity, User member) {
            this.context = activity;
            this.member = member;
            this.avatarResolver = new ImageResourceTable();
        }
    }

    /**
     * Fills a seven-column grid with localised short weekday names, used as the header row above
     * the picker.
     */
    private void setupWeekGrid() {
        weekdayGrid.setSelector(new StateListDrawable());
        weekdayGrid.setNumColumns(7);
        BaseAdapter weekdayAdapter;

        weekdayAdapter  = new BaseAdapter() {
            // Built once per adapter; the list removal below leaves seven names in Sunday-first
            // order.
            private String[] weekdayNames = loadWeekdayNames();

            private String[] loadWeekdayNames() {
                String[] names = DateFormatSymbols.getInstance().getShortWeekdays();

                // The first entry of getShortWeekdays() is empty
                List<String> nameList = new ArrayList<String>(Arrays.asList(names));
                nameList.remove(0);

                names = new String[nameList.size()];
                nameList.toArray(names);

                return names;
            }

            public String getItem(int position) { return this.weekdayNames[position]; }
            public long getItemId(int position) { return 0; }
            public int getCount() { return this.weekdayNames.length; }
            public View getView(int position, View convertView, ViewGroup parent) {
                if(convertView == null) {
                    convertView = LayoutInflater.from(MemberCalendarActivity.this).inflate(R.layout.layout_text_view_weekday, null);
                }

                TextView dayLabel = convertView.findViewById(R.id.day_label_text_view);
                // Periods are stripped from abbreviations, so a name like "Mon." shows as "Mon".
                dayLabel.setText(this.weekdayNames[position].replace(".", ""));

                return convertView;
            }
        };

        weekdayGrid.setAdapter(weekdayAdapter);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_member_calendar);

        Toolbar toolbar = findViewById(R.id.application_toolbar);
        this.setSupportActionBar(toolbar);
        this.setTitle(getString(R.string.fragment_member_record_view_page_title));

        // The extra is expected in the same pattern used when returning a date; text that does not
        // parse falls back to the current moment.
        String selectedActivityDateString = getIntent().getStringExtra("selectedDate");

        Date fallbackDate;
        try {
            SimpleDateFormat serviceDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            fallbackDate = serviceDateFormatter.parse(selectedActivityDateString);
        } catch (ParseException e) {
            fallbackDate = new Date();
        }
        this.initialDate = fallbackDate;

        this.selectedLocalDate = new LocalDate(this.initialDate);

        // Example: an initial date of 15 March gives 1 March, then 1 January, two months earlier.
        this.displayedMonth = Calendar.getInstance();
        this.displayedMonth.setTime(this.initialDate);
        this.displayedMonth.set(Calendar.DAY_OF_MONTH, 1);
        this.displayedMonth.add(Calendar.MONTH, -2);

        this.sessionManager = new AppPreferences(this);
        this.userRepository = new UserRepository(this);
        this.reportStore = new ReportRepository(this);
        Long currentUserId = this.sessionManager.getCurrentUserId();
        this.member = this.userRepository.getUser(currentUserId);

        // Only reports from the first shown month onward are loaded; earlier ones are fetched by
        // loadPreviousMonth.
        this.reportsByDate = reportStore.findReportsSince(this.member.getId(), this.displayedMonth.getTime());

        // The picker's maximum date is exclusive, so passing tomorrow makes today the last day
        // shown.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTime(new Date());
        tomorrow.add(Calendar.DATE, 1);

        this.calendarView = findViewById(R.id.calendar_picker_view);
        // times-square 1.6.5 has no month-title formatter: the title of each month view is rewritten from its current-month cells.
        CalendarCellDecorator monthTitleDecorator = new CalendarCellDecorator() {

            @Override
            public void decorate(CalendarCellView cellView, Date date) {
                // Calendar.MONTH is zero-based, which matches indexing into
                // DateFormatter.monthNames.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int month = calendar.get(Calendar.MONTH);

                // Year shown in the Buddhist Era
                if (cellView.isCurrentMonth()) ((TextView) ((View) cellView.getParent().getParent().getParent()).findViewById(com.squareup.timessquare.R.id.title)).setText(String.format("%s %d", DateFormatter.monthNames[month], calendar.get(Calendar.YEAR) + 543));
            }

        };

        // ReportDayDecorator comes first, so report icons and selection are applied before the
        // title is rewritten.
        this.calendarView.setDecorators(Arrays.asList(new CalendarCellDecorator[] { new ReportDayDecorator(this, this.member), monthTitleDecorator }));
        this.calendarView.setCustomDayView(new DayCellViewFactory());
        // Selecting initialDate scrolls the picker to it; it must fall inside the range from
        // displayedMonth up to today.
        this.calendarView.init(this.displayedMonth.getTime(), tomorrow.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE)
                .withSelectedDate(this.initialDate);

        this.calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // The new selection is stored, then the date goes back to the caller and the
                // activity closes at once.
                MemberCalendarActivity.this.selectedLocalDate = new LocalDate(date);

                Intent i = new Intent();
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                i.putExtra("selectedDate", dateFormatter.format(date));
                setResult(2, i);
                finish();
            }

            @Override
            public void onDateUnselected(Date date) {}

        });

        // Pulling down while the list is at its top loads an earlier month
        this.calendarView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Example: previous Y 300 and current Y 320 give diff -20, so the finger is moving
                // down and isScrollingUp becomes true.
                if(e.getAction() == MotionEvent.ACTION_MOVE) {
                    MemberCalendarActivity.this.currentTouchY = e.getY();

                    float diff = MemberCalendarActivity.this.previousTouchY - MemberCalendarActivity.this.currentTouchY;

                    if(diff < 0) {
                        MemberCalendarActivity.this.isScrollingUp = true;

                    } else {
                        MemberCalendarActivity.this.isScrollingUp = false;

                    }

                } else if(e.getAction() == MotionEvent.ACTION_UP) {
                    int threshold = -100;

                    // The first visible child's top above -100 means the list is at or within 100
                    // pixels of its top; with a downward drag and no reload running, an earlier
                    // month is loaded.
                    if((MemberCalendarActivity.this.isScrollingUp && MemberCalendarActivity.this.calendarView.getChildAt(0).getTop() > threshold) && MemberCalendarActivity.this.canLoadPrevious) {
                        MemberCalendarActivity.this.canLoadPrevious = false;

                        loadPreviousMonth();
                    }

                    MemberCalendarActivity.this.isScrollingUp = false;
                }

                // Stored after every event so the next move compares against the latest position.
                MemberCalendarActivity.this.previousTouchY = e.getY();

                // Returning false leaves the event to the picker, so normal scrolling still works.
                return false;
            }
        });

        this.calendarView.setOnInvalidDateSelectedListener(new CalendarPickerView.OnInvalidDateSelectedListener() {
            @Override
            public void onInvalidDateSelected(Date date) {
            }
        });

        weekdayGrid = findViewById(R.id.weekday_grid_view);
        this.setupWeekGrid();
    }

    /**
     * Each call widens the range by one month and reloads every report from the new first month,
     * not only the added month.
     */
    public void loadPreviousMonth() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                MemberCalendarActivity.this.displayedMonth.add(Calendar.MONTH, -1);

                reportsByDate = reportStore.findReportsSince(member.getId(), displayedMonth.getTime());

                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DATE, 1);

                // Re-initialising drops the earlier selection and redraws all cells, so the
                // decorators pick up the new map.
                MemberCalendarActivity.this.calendarView.init(MemberCalendarActivity.this.displayedMonth.getTime(), tomorrow.getTime())
                        .inMode(CalendarPickerView.SelectionMode.SINGLE);

                canLoadPrevious = true;
            }
        });
    }


    /**
     * Gives every calendar cell the app's own layout and registers its text view as the day
     * number, which the decorators then recolour or hide.
     */
    public class DayCellViewFactory implements DayViewAdapter {
        public void makeCellView(CalendarCellView cellView) {
            // Inflated with attachToRoot false and added by hand, so the cell's layout params
            // apply without attaching twice.
            View dayCellView = LayoutInflater.from(cellView.getContext()).inflate(R.layout.layout_calendar_day_cell, cellView, false);
            cellView.addView(dayCellView);
            TextView dayOfMonthTextView = dayCellView.findViewById(R.id.day_of_month_text_view);
            cellView.setDayOfMonthTextView(dayOfMonthTextView);
        }
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        // Keeps the item so its title can be set from the string resource after inflation.
        this.todayMenuItem = menu.findItem(R.id.action_today);
        this.todayMenuItem.setTitle(getString(R.string.fragment_member_record_view_menu_today_button));

        return true;
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returns the current moment in the same text format and result code as a picked day, then
        // closes.
        if (id == R.id.action_today) {
            Intent i = new Intent();
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            i.putExtra("selectedDate", dateFormatter.format(new Date()));
            setResult(2, i);
            finish();

        } else if(id == android.R.id.home) {
            onBackPressed();
        }

        // Falls through to the base class for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

}
