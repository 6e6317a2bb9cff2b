/*
 * Tests the timeline tab. A pager of day pages ends at today, and a week strip of day cells stays
 * in step with it. Also covered: the consent popup and coachmark shown only once, the sick
 * button's popups, a day handed back from the calendar, switching members, and the week adapter's
 * cell reuse. setUp saves a fine report for yesterday and opens MainActivity on the timeline. The
 * static helpers are public for other tests, and their idle runs the main looper for 600 ms of
 * fake time, so delayed posts run too, not only pending ones.
 */
package com.jallavik.android.doctorme.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.AvatarSelectActivity;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.activity.MemberCalendarActivity;
import com.jallavik.android.doctorme.activity.MemberCalendarActivityTest;
import com.jallavik.android.doctorme.activity.SickReportActivity;
import com.jallavik.android.doctorme.custom.ODCustomWeekAdapter;
import com.jallavik.android.doctorme.fragment.report.ReportSelectFragment;
import com.jallavik.android.doctorme.model.ImageResourceTable;
import com.jallavik.android.doctorme.model.User;
import com.jallavik.android.doctorme.widget.CalendarView;
import com.jallavik.android.doctorme.widget.WeekAdapterBase;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import androidx.viewpager.widget.ViewPager;

import app.core.AppPreferences;
import app.core.DateFormatter;
import app.data.UserRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimelineFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private long userId;

    /** Saves a report of the member at nine in the morning of the day; fine is the is_fine column. */
    public static void saveReport(long userId, LocalDate day, boolean fine, String symptoms, String suggestion) {
        // The report is stamped at 09:00 of the day in the default time zone, then passed on to
        // MemberCalendarActivityTest.saveReport.
        MemberCalendarActivityTest.saveReport(userId, day.toDateTimeAtStartOfDay().plusHours(9).toDate(), fine, symptoms, suggestion);
    }

    /** The own member, then MainActivity on the timeline tab. */
    public static ActivityController<MainActivity> openTimeline() {
        Application app = RuntimeEnvironment.getApplication();
        // setUp calls ensureUser just before this, and the tests compare that id with the member
        // the timeline uses, so they rely on both calls giving the same user.
        new AppPreferences(app).setMyUserId(new UserRepository(app).ensureUser());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().selectTab(R.id.nav_main);
        idle();
        return controller;
    }

    public static void idle() {
        // Advances the looper's clock 600 ms, running posted tasks and any delayed ones due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The day page of the timeline for the day. */
    public static ReportSelectFragment page(MainActivity activity, LocalDate day) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The last page is today, so a day n days back is page count - 1 - n; with 365 pages,
        // yesterday is page 363. Setting the page without smooth scrolling moves there at once.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1 - Days.daysBetween(day, LocalDate.now()).getDays(), false);
        idle();
        // The pager keeps neighbouring pages alive too, so the page is chosen by a created view
        // and a selectedDate argument that starts with the day's yyyy-MM-dd.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReportSelectFragment && fragment.getView() != null
                    && fragment.getArguments().getString("selectedDate").startsWith(day.toString("yyyy-MM-dd"))) {
                return (ReportSelectFragment) fragment;
            }
        }
        throw new AssertionError("no page for " + day);
    }

    @Before
    public void setUp() {
        userId = new UserRepository(app).ensureUser();
        // Yesterday is marked fine with no symptoms and no suggestion, which gives the fine avatar
        // the assertions expect.
        saveReport(userId, LocalDate.now().minusDays(1), true, null, null);
        controller = openTimeline();
        activity = controller.get();
    }

    private TimelineFragment timeline() {
        return (TimelineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String dayText() {
        return ((TextView) activity.findViewById(R.id.dayText)).getText().toString();
    }

    private CalendarView strip() {
        // The strip is the first child of the first child of customWeekCalendar, so this depends
        // on that layout's nesting.
        return (CalendarView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.customWeekCalendar)).getChildAt(0)).getChildAt(0);
    }

    /** The week strip's cell for the day. */
    private View dayCell(LocalDate day) {
        // Each child of the strip is a week grid of seven days; the cell returned is the grid
        // child at the matching adapter index, which holds only while all seven cells are laid
        // out.
        ViewGroup strip = strip();
        for (int i = 0; i < strip.getChildCount(); i++) {
            GridView week = (GridView) strip.getChildAt(i);
            for (int d = 0; d < 7; d++) {
                if (((WeekAdapterBase.WeekAdapter) week.getAdapter()).getItem(d).toLocalDate().equals(day)) {
                    return week.getChildAt(d);
                }
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    private int icon(LocalDate day) {
        // The resource id the cell's drawable was created from, compared with the avatars below.
        return shadowOf(((ImageView) dayCell(day).findViewById(R.id.imageView_date)).getDrawable()).getCreatedFromResId();
    }

    private static int avatar(String gender, String head, String condition) {
        // The key is "ic-tiny", gender, age group, head and condition; an empty gender also gives
        // an empty age group, which is the neutral avatar of a day with no report.
        return new ImageResourceTable().getResourceId(new ImageResourceTable.ImageKey("ic-tiny", gender, gender.isEmpty() ? "" : "kids", head, condition));
    }

    private void click(int id) {
        // The popups live in popupLayout, so their buttons are looked up there.
        activity.popupLayout.findViewById(id).performClick();
        idle();
    }

    @Test
    public void pagerEndsTodayAndWeekStripFollowsIt() {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // 365 pages, with today on the last one, index 364.
        assertEquals(365, pager.getAdapter().getCount());
        assertEquals(364, pager.getCurrentItem());
        assertEquals(DateFormatter.format(new Date()), dayText());
        // The unselected yesterday shows the black-and-white head, while the selected today with
        // no report shows the neutral avatar.
        assertEquals(avatar("male", "head-bw", "fine"), icon(LocalDate.now().minusDays(1)));
        assertEquals(avatar("", "head", ""), icon(LocalDate.now()));

        page(activity, LocalDate.now().minusDays(1));
        assertEquals(DateFormatter.format(LocalDate.now().minusDays(1).toDate()), dayText());
        // After moving to yesterday, the colour head and the black-and-white head swap between the
        // two days.
        assertEquals(avatar("male", "head", "fine"), icon(LocalDate.now().minusDays(1)));
        assertEquals(avatar("", "head-bw", ""), icon(LocalDate.now()));

        // swiping the strip to the week before turns the pager a week back
        CalendarView strip = strip();
        strip.beginFakeDrag();
        // Dragging 80% of the width to the right moves the strip to the previous week.
        strip.fakeDragBy(strip.getWidth() * 0.8f);
        strip.endFakeDrag();
        idle();
        strip.computeScroll(); // the last frames of the settling (this host draws none)
        strip.computeScroll();
        idle();
        // From yesterday (page 363), a week back is page 356, eight days ago, and that day's cell
        // now shows the selected head.
        assertEquals(363 - 7, pager.getCurrentItem());
        assertEquals(1, strip.getCurrentItem());
        assertEquals(avatar("", "head", ""), icon(LocalDate.now().minusDays(8)));
        // the oldest page adds a year before it
        pager.setCurrentItem(0, false);
        idle();
        // Reaching page 0 adds 365 older pages, so the same day moves from index 0 to 365 and the
        // count doubles to 730.
        assertEquals(730, pager.getAdapter().getCount());
        assertEquals(365, pager.getCurrentItem());
    }

    @Test
    public void consentAndCoachmarkShowOnceOnly() {
        assertEquals(View.VISIBLE, activity.popupLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coachmark).getVisibility());
        click(R.id.cancelButton);
        // Cancelling the consent records that data access was not accepted.
        assertFalse(new AppPreferences(app).isSicksenseAccessAccepted());
        activity.findViewById(R.id.coachmark).performClick();

        // After a pause and resume, neither the popup nor the coachmark comes back.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, activity.popupLayout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.coachmark).getVisibility());
    }

    @Test
    public void sickTakesTheIntroPopupOnceThenTheProfileChoice() {
        // Accepting the consent first closes that popup so the sick button's popups can show.
        click(R.id.agreeButton);
        page(activity, LocalDate.now()).getView().findViewById(R.id.sick_button).performClick();
        idle();
        click(R.id.reportButton);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(SickReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(userId, report.getLongExtra("userId", 0));

        // the own member's birth year is missing: the choice offers to fill it in first
        page(activity, LocalDate.now()).getView().findViewById(R.id.sick_button).performClick();
        idle();
        click(R.id.updateButton);
        report = shadowOf(activity).getNextStartedActivity();
        assertEquals(SickReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getBooleanExtra("updateInfo", false));
        assertEquals("birthyear", report.getStringExtra("userKey"));
    }

    @Test
    public void calendarDayComesBackAsTheShownDay() {
        click(R.id.agreeButton);
        activity.findViewById(R.id.calendarButton).performClick();
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberCalendarActivity.class.getName(), calendar.getComponent().getClassName());

        LocalDate day = LocalDate.now().minusDays(10);
        // The activity is stopped before the result arrives and restarted afterwards, as on a real
        // return from the calendar.
        controller.pause().stop();
        shadowOf(activity).receiveResult(calendar, 2, new Intent().putExtra("selectedDate",
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(day.toDate())));
        controller.restart().start().resume();
        idle();
        // Ten days back from today (page 364) is page 354.
        assertEquals(354, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(DateFormatter.format(day.toDate()), dayText());
        // the first day handed back brings the prompt for the own member's avatar
        click(R.id.okButton);
        assertEquals(AvatarSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingMemberShowsTheirDays() {
        click(R.id.agreeButton);
        User sister = new User("น้องสาว");
        // The code female-teen gives the sister's avatar the female gender and the teen age group,
        // as the icon assertion below shows.
        sister.setCode("female-teen");
        long sisterId = new UserRepository(app).insertUser(sister);
        saveReport(sisterId, LocalDate.now(), false, "ไอ", null);

        // the first time a word on members comes first
        activity.findViewById(R.id.switchMemberButton).performClick();
        idle();
        // signupButton dismisses the note on members, and the member list then shows the own
        // member first and the sister second.
        click(R.id.signupButton);
        ViewGroup members = activity.popupLayout.findViewById(R.id.containerUser);
        assertEquals(2, members.getChildCount());
        assertEquals("น้องสาว", ((TextView) members.getChildAt(1).findViewById(R.id.nameText)).getText().toString());
        members.getChildAt(1).performClick();
        idle();

        assertEquals(sisterId, (long) new AppPreferences(app).getCurrentUserId());
        assertEquals(View.GONE, activity.popupLayout.getVisibility());
        assertEquals(new ImageResourceTable().getResourceId(new ImageResourceTable.ImageKey("ic-tiny", "female", "teen", "head", "sick")),
                icon(LocalDate.now()));
        View today = page(activity, LocalDate.now()).getView();
        // The sister's sick report has no suggestion, so her day page shows the no-suggestion
        // view.
        assertEquals(View.VISIBLE, today.findViewById(R.id.negative_no_suggest_view).getVisibility());
        // Yesterday's report belongs to the own member, so for the sister that day has the neutral
        // avatar.
        assertEquals(avatar("", "head-bw", ""), icon(LocalDate.now().minusDays(1)));
    }

    @Test
    public void aMemberButtonTakenOutAndPutBackStillFollowsItsMember() {
        click(R.id.agreeButton);
        activity.findViewById(R.id.switchMemberButton).performClick();
        idle();
        click(R.id.signupButton);
        ViewGroup members = activity.popupLayout.findViewById(R.id.containerUser);
        View button = members.getChildAt(0);
        // Removing and re-adding the button moves it to the end of the container.
        members.removeView(button);
        members.addView(button);

        User own = new UserRepository(app).getUser(userId);
        own.setName("สมหญิง");
        new UserRepository(app).updateUser(own);
        // Renaming the own member and idling refreshes the moved button, which shows it is bound
        // to its member rather than to its place in the list.
        idle();
        assertEquals("สมหญิง", ((TextView) button.findViewById(R.id.nameText)).getText().toString());
    }

    @Test
    public void aDayCellHandedBackForAnotherDayKeepsShowingItsOwnDay() {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Two days, yesterday and today; yesterday's fine report from setUp drives the first
        // cell's avatar.
        ODCustomWeekAdapter days = new ODCustomWeekAdapter(app,
                new ArrayList<>(Arrays.asList(yesterday.toDateTimeAtStartOfDay(), LocalDate.now().toDateTimeAtStartOfDay())), DateTime.now());
        View first = days.getView(0, null, null);
        // the list hands yesterday's cell back to be reused for today
        days.getView(1, first, null);

        // A fresh view for position 0 still shows yesterday's fine, black-and-white avatar after
        // the first cell has been reused for today.
        assertEquals(avatar("male", "head-bw", "fine"),
                shadowOf(((ImageView) days.getView(0, null, null).findViewById(R.id.imageView_date)).getDrawable()).getCreatedFromResId());
    }
}
