/*
 * Drives the daily report choice with Robolectric, starting from the logbook reminder. The first
 * test schedules the reminder, fires its alarm by hand and follows the notification's content
 * intent into ReportSelectActivity. It then checks that both buttons start their report with the
 * same extras, and that saving the fine report finishes the choice. The second test shows that an
 * owner whose profile was never edited is sent to the member form first, and that the choice
 * closes once the form is left. Both tests create the own member through
 * FineReportActivityTest.ownMember, and they drain the main looper after every action so posted
 * work has run before anything is asserted.
 */
package com.jallavik.android.doctorme.activity;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.service.LogbookNotification;
import com.jallavik.android.doctorme.service.NotificationReceiver;

import app.core.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportSelectActivityTest {
    /**
     * Built on the test application, so it reads the own user id that ownMember stores.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(app);

    /**
     * Runs everything queued on the main looper, which includes clicks, notifications and activity
     * starts that the code posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the button and takes the next started intent. It asserts that the intent targets the
     * opened class and carries the own user id, day index 0 (today), source "reportSelect" and
     * start_from_notification true. getNextStartedActivity consumes the intent it returns, so two
     * calls in a row check two starts in order.
     */
    private Intent clicked(ReportSelectActivity activity, int button, Class<?> opened) {
        activity.findViewById(button).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing extra fail, because it can never equal a stored user id.
        assertEquals((long) prefs.getMyUserId(), intent.getLongExtra("userId", -1));
        assertEquals(0, intent.getIntExtra("daysIndex", -1));
        assertEquals("reportSelect", intent.getStringExtra("source"));
        assertTrue(intent.getBooleanExtra("start_from_notification", false));
        return intent;
    }

    @Test
    public void theReminderOpensTodaysChoiceWhoseButtonsOpenTheReportsAndASavedReportClosesIt() throws Exception {
        // markProfileEdited keeps the choice from sending the owner to the member form, which the
        // second test covers. The time and the notification flag turn the reminder on before it is
        // scheduled.
        FineReportActivityTest.ownMember();
        prefs.markProfileEdited();
        prefs.setLogbookTimeSetup("10:00");
        prefs.setUseNotification(true);
        NotificationReceiver.scheduleNotification(app);

        // Sends the scheduled alarm's PendingIntent at once instead of waiting for the set time;
        // idle then lets the receiver post the notification.
        shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send();
        idle();
        Notification reminder = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(LogbookNotification.channelId, reminder.getChannelId());
        // getSavedIntent reads the intent held by the content PendingIntent without launching it,
        // so the test builds the activity from that intent itself.
        Intent opened = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(ReportSelectActivity.class.getName(), opened.getComponent().getClassName());

        ReportSelectActivity activity = Robolectric.buildActivity(ReportSelectActivity.class, opened).setup().get();
        idle();
        assertEquals("วันนี้", ((TextView) activity.findViewById(R.id.dayText)).getText().toString());
        assertEquals("ตัวคุณสบายดีมั้ย", ((TextView) activity.findViewById(R.id.userText)).getText().toString());
        // The sick button is checked first and its intent is consumed, so the fine button's start
        // is the next one in the queue.
        clicked(activity, R.id.daySickButton, SickReportActivity.class);
        Intent fine = clicked(activity, R.id.dayFineButton, FineReportActivity.class);

        FineReportActivity report = Robolectric.buildActivity(FineReportActivity.class, fine).setup().get();
        idle();
        // The choice is still open after the report merely starts; only the done click on the
        // report finishes it.
        assertFalse(activity.isFinishing());
        shadowOf(report).clickMenuItem(R.id.action_done);
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOwnerWhoNeverEditedTheProfileGetsTheFormFirstAndLeavingItClosesTheChoice() {
        // No markProfileEdited here, so the own member counts as never edited.
        long me = FineReportActivityTest.ownMember();
        Intent start = new Intent(app, ReportSelectActivity.class).putExtra("source", "notification");
        ActivityController<ReportSelectActivity> controller = Robolectric.buildActivity(ReportSelectActivity.class, start).setup();
        ShadowActivity screen = shadowOf(controller.get());

        Intent form = screen.getNextStartedActivity();
        assertEquals(MemberFormActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(me, form.getLongExtra("userId", -1));
        assertEquals("reportSelect", form.getStringExtra("source"));
        assertTrue(form.getBooleanExtra("showIntroduction", false));

        // Pausing and resuming stands for coming back from the form, and that return finishes the
        // choice.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
