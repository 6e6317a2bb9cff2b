/*
 * Runs the first and later starts of the app through SplashActivity and OnboardingActivity.
 * Robolectric records each started Intent but does not launch it, so the tests build each next
 * screen by hand. nextScreen advances the paused main looper in steps and polls for the next
 * started activity, because part of the first start finishes on a worker thread. The tests then
 * check what the first start leaves behind, that a notification's content reaches ContentActivity,
 * and that a legacy database file is migrated or, when unreadable, skipped without blocking the
 * main screen.
 */
package com.jallavik.android.doctorme.activity;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import app.analytics.SearchIndex;
import app.core.AppPreferences;
import app.data.ReportDatabaseHelper;
import app.data.ReportRepository;
import app.data.UserRepository;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.model.Report;
import com.jallavik.android.doctorme.service.LogbookNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private OnboardingActivity onboarding;

    /** Lets time pass until the app starts its next screen (the first start calls back from a worker thread). */
    private Intent nextScreen(Duration step) throws InterruptedException {
        // Up to 200 rounds. Each advances the looper's clock by step and then sleeps 10 ms of real
        // time so the worker thread can post back. With a 2 s step that is up to 400 s of looper
        // time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        // Reached only if no activity was started within all the rounds.
        throw new AssertionError("no screen started");
    }

    private Intent firstStart() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = nextScreen(Duration.ofSeconds(2));
        assertEquals(OnboardingActivity.class.getName(), intent.getComponent().getClassName());
        // The intent the splash screen started is reused to build onboarding, so any extras it set
        // reach it.
        onboarding = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        // Returns whatever onboarding starts next, which the tests expect to be MainActivity.
        return nextScreen(Duration.ofMillis(10));
    }

    @Test
    public void aFirstStartCreatesTheOwnMemberDefaultsAndReminderThenOpensTheMainScreen() throws Exception {
        Intent main = firstStart();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        AppPreferences preferences = new AppPreferences(app);
        assertNotNull(new UserRepository(app).getUser(preferences.getMyUserId()));
        // The join date was set during this run, within a minute of now.
        assertTrue(System.currentTimeMillis() - preferences.getDateJoined() < 60_000);
        assertTrue(preferences.getUseNotification());
        assertEquals("10:00", preferences.getLogbookTimeSetup());
        assertTrue(preferences.isSicksenseAccessAccepted());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(LogbookNotification.channelId));
        Calendar reminder = Calendar.getInstance();
        // Reads the earliest alarm the shadow AlarmManager holds. Its trigger time, in local hours
        // and minutes, must match the 10:00 logbook time.
        reminder.setTimeInMillis(shadowOf(onboarding.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(10, reminder.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, reminder.get(Calendar.MINUTE));
        // The search index is filled on the first start, and the last hit for the query is
        // expected to carry id D001.
        assertEquals("D001", new SearchIndex(app).search("ไข้หวัด").last().getFields().getMap().get("id").getValue());
        // Building MainActivity from the forwarded intent checks that it can start from what
        // onboarding passed it.
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void aLaterStartKeepsTheMemberAndOpensANotificationsItem() throws Exception {
        firstStart();
        long me = new AppPreferences(app).getMyUserId();
        // Starts onboarding as a tapped notification would, with the content type and id carried
        // in extras.
        Intent notification = new Intent(app, OnboardingActivity.class)
                .putExtra("contentType", "disease").putExtra("contentId", "D001");

        Robolectric.buildActivity(OnboardingActivity.class, notification).setup();
        Intent main = nextScreen(Duration.ofMillis(10));

        assertEquals(me, (long) new AppPreferences(app).getMyUserId());
        // A later start reuses the own member, keeping its id instead of creating another.
        assertEquals(1, new UserRepository(app).countUsers());
        // Onboarding marks the forwarded intent with isFCM, and MainActivity in turn starts the
        // item's screen.
        assertTrue(main.getBooleanExtra("isFCM", false));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent item = nextScreen(Duration.ofMillis(10));
        // Running AsyncTasks inline makes ContentActivity's load finish before the looper is idled
        // and the title is read.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, item).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ไข้หวัด", ((TextView) content.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anUpgradeStartMovesTheLegacyLogsToTheOwnMembersDays() throws Exception {
        File legacy = app.getDatabasePath("doctorme_content.db");
        // mkdirs is needed because the databases directory may not exist yet in a fresh test
        // application.
        legacy.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(legacy, null);
        // One fine row and one sick row, on two different days, with the columns the migration
        // reads.
        old.execSQL("CREATE TABLE log_participate (symptoms TEXT, animal_contact INTEGER, more_info TEXT,"
                + " is_fine INTEGER, started_at TEXT, latitude REAL, longitude REAL)");
        old.execSQL("INSERT INTO log_participate VALUES ('', 0, 'เดินเล่น', 1, '2016-03-01 09:00:00', 13.75, 100.5),"
                + " ('ไข้, ไอ', 1, '', 0, '2016-03-02 09:00:00', 13.75, 100.5)");
        old.close();

        Intent main = firstStart();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The legacy file is deleted once its rows have been moved.
        assertFalse(legacy.exists());
        long me = new AppPreferences(app).getMyUserId();
        // A migrated own member is expected to carry the birth year 2560.
        assertEquals("2560", new UserRepository(app).getUser(me).getBirthYear());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        ReportRepository reports = new ReportRepository(app);
        // the day card's report: its first flag is is_fine
        Report fine = reports.findTodayReport(me, day.parse("2016-03-01"));
        Report sick = reports.findTodayReport(me, day.parse("2016-03-02"));
        assertTrue(fine.isFine());
        assertEquals("เดินเล่น", fine.getSymptomText());
        assertFalse(sick.isFine());
        // joinSymptoms gives back the legacy symptoms text unchanged.
        assertEquals("ไข้, ไอ", sick.joinSymptoms());
        // Each migrated report gets a timeline row of type REPORT created by the own member. The
        // join counts only rows that point at an existing report.
        assertEquals(2, DatabaseUtils.longForQuery(new ReportDatabaseHelper(app).getReadableDatabase(),
                "SELECT COUNT(*) FROM timeline t JOIN report r ON r._id = t.report_id WHERE t.created_by = ? AND t.data_type = ?",
                new String[]{Long.toString(me), "REPORT"}));
    }

    @Test
    public void anUpgradeStartWithAnUnreadableLegacyFileStillOpensTheMainScreen() throws Exception {
        File legacy = app.getDatabasePath("doctorme_content.db");
        legacy.getParentFile().mkdirs();
        // Plain text in place of a SQLite file: the start must still reach the main screen with
        // the own member created.
        Files.write(legacy.toPath(), "not a database".getBytes());

        Intent main = firstStart();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(new UserRepository(app).getUser(new AppPreferences(app).getMyUserId()));
    }
}
