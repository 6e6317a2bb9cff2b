/*
 * Checks NotificationReceiver.scheduleNotification against the stored reminder time and switch.
 * Scheduling twice keeps a single daily alarm at the set hour and minute, within the next day.
 * Scheduling again after the switch is turned off removes it.
 */
package com.jallavik.android.doctorme.service;

import android.app.AlarmManager;
import android.app.Application;

import app.core.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void theReminderIsSetDailyAtTheSetTimeAndCancelledWhenSwitchedOff() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences preferences = new AppPreferences(app);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        preferences.setLogbookTimeSetup("07:30");
        preferences.setUseNotification(true);

        // Calling twice checks that a repeat call replaces the alarm instead of adding a second
        // one.
        NotificationReceiver.scheduleNotification(app);
        NotificationReceiver.scheduleNotification(app);

        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The first trigger is strictly in the future and no more than a day ahead, so a time
        // already past today falls on the next day.
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        preferences.setUseNotification(false);
        // With the switch off, scheduling cancels the alarm instead of setting one.
        NotificationReceiver.scheduleNotification(app);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
