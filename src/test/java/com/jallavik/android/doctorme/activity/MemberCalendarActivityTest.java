/*
 * Drives the member calendar screen under Robolectric: reports are written straight through
 * ReportRepository, the activity is opened with a selectedDate extra, and the picker's views are
 * searched for day cells. One test checks which cell shows a report icon and that tapping a day
 * finishes the screen with that day as its result. The other counts the months the picker's list
 * holds. Both first make sure an own member exists and store its id in AppPreferences, since the
 * reports and the screen are keyed to that member.
 */
package com.jallavik.android.doctorme.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.Report;
import com.squareup.timessquare.CalendarCellView;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.ReportRepository;
import app.data.UserRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberCalendarActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Saves a fine or sick report of the member for the day, as the report screens do. */
    public static void saveReport(long userId, Date day, boolean fine, String symptoms, String suggestion) {
        // The constructor takes the fine flag and the symptom text first. The started, created and
        // modified dates are then all set to the same moment, so the report belongs to that day
        // whichever of them is read.
        Report report = new Report(fine, symptoms, false, "", userId);
        report.setSuggestion(suggestion);
        report.setStartedDate(day);
        report.setCreatedAt(day);
        report.setLastModified(day);
        new ReportRepository(RuntimeEnvironment.getApplication()).insertReport(report);
    }

    /**
     * Walks the view tree depth first and collects every CalendarCellView in layout order. A
     * cell's own children are not searched, and any view that is not a ViewGroup ends the
     * recursion.
     */
    private static void cells(View view, List<CalendarCellView> found) {
        if (view instanceof CalendarCellView) {
            found.add((CalendarCellView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void reportedDayShowsItsIconAndATappedDayIsReturned() {
        long userId = new UserRepository(app).ensureUser();
        new AppPreferences(app).setMyUserId(userId);
        // The first of the current month is always inside the range the calendar shows when it is
        // opened on today.
        LocalDate firstOfMonth = LocalDate.now().withDayOfMonth(1);
        // sick in the morning, fine in the evening: the day shows the later report, as the week strip does
        saveReport(userId, firstOfMonth.toDateTimeAtStartOfDay().plusHours(9).toDate(), false, "ไอ", null);
        saveReport(userId, firstOfMonth.toDateTimeAtStartOfDay().plusHours(19).toDate(), true, null, null);

        Intent intent = new Intent(app, MemberCalendarActivity.class)
                .putExtra("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date()));
        ActivityController<MemberCalendarActivity> controller = Robolectric.buildActivity(MemberCalendarActivity.class, intent).setup();
        // setup() creates and lays out the activity. Idling the main looper lets work posted to
        // the main thread finish before the cells are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = controller.get().findViewById(R.id.calendar_picker_view);

        List<CalendarCellView> found = new ArrayList<>();
        cells(picker, found);
        CalendarCellView first = null;
        CalendarCellView second = null;
        for (CalendarCellView cell : found) {
            // Each cell sits three levels below its month's view, whose title holds the month
            // name. Other months' grids carry the same day numbers, so the title is what picks out
            // the current month.
            View title = ((View) cell.getParent().getParent().getParent()).findViewById(com.squareup.timessquare.R.id.title);
            // The title's year is the calendar year plus 543. For example, a month of 2024 is
            // expected to read as its name from DateFormatter.monthNames followed by 2567.
            String month = DateFormatter.monthNames[firstOfMonth.getMonthOfYear() - 1] + " " + (firstOfMonth.getYear() + 543);
            // isCurrentMonth drops the days of neighbouring months that fill a grid's first and
            // last weeks. Without it, a trailing day 1 or 2 could be picked instead.
            if (cell.isCurrentMonth() && month.equals(((TextView) title).getText().toString())) {
                String day = cell.getDayOfMonthTextView().getText().toString();
                if (day.equals("1")) first = cell;
                if (day.equals("2")) second = cell;
            }
        }
        // the reported day shows the member's head in place of its number; the next day its number
        assertEquals(255, ((ImageView) first.findViewById(R.id.report_icon_image_view)).getImageAlpha());
        assertEquals(0f, first.getDayOfMonthTextView().getAlpha(), 0);
        // The drawable must be the tiny fine head of the male kids avatar, matching the later
        // 19:00 fine report and not the 09:00 sick one. The test expects a member made by
        // ensureUser to map to that avatar.
        assertEquals(new ImageResourceTable().getResourceId(new ImageResourceTable.ImageKey("ic-tiny", "male", "kids", "head", "fine")),
                shadowOf(((ImageView) first.findViewById(R.id.report_icon_image_view)).getDrawable()).getCreatedFromResId());
        assertEquals(0, ((ImageView) second.findViewById(R.id.report_icon_image_view)).getImageAlpha());
        assertEquals(1f, second.getDayOfMonthTextView().getAlpha(), 0);

        // Tapping day 1 finishes the screen with result code 2. Its selectedDate is checked by
        // prefix only, because a time and zone part follow the date.
        first.performClick();
        ShadowActivity shadow = shadowOf(controller.get());
        assertTrue(controller.get().isFinishing());
        assertEquals(2, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getStringExtra("selectedDate")
                .startsWith(firstOfMonth.toString("yyyy-MM-dd")));
    }

    @Test
    public void theCalendarStartsTwoMonthsBeforeTheOpenedDay() {
        new AppPreferences(app).setMyUserId(new UserRepository(app).ensureUser());
        // June 15 of last year lies more than two months back. The first shown month, April,
        // therefore falls in an earlier year than the current one, and the count must span the
        // year change.
        LocalDate june = new LocalDate(LocalDate.now().getYear() - 1, 6, 15);
        Intent intent = new Intent(app, MemberCalendarActivity.class)
                .putExtra("selectedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(june.toDate()));
        MemberCalendarActivity calendar = Robolectric.buildActivity(MemberCalendarActivity.class, intent).setup().get();

        // April of that year up to this month
        int months = 12 * (LocalDate.now().getYear() - june.getYear()) + LocalDate.now().getMonthOfYear() - 4 + 1;
        // The picker is a ListView whose adapter holds one item per month.
        assertEquals(months, ((ListView) calendar.findViewById(R.id.calendar_picker_view)).getAdapter().getCount());
    }
}
