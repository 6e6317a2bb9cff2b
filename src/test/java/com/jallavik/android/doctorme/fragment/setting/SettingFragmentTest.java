/*
 * Tests the Settings screen reached from the Profile tab. The reminder time and switch feed the
 * AlarmManager schedule, the sharing flag toggles the join and joined views, and a confirm dialog
 * clears the reading history. Setup stores first-start defaults and schedules the reminder once
 * before opening the screen, so every test begins with a live alarm.
 */
package com.jallavik.android.doctorme.fragment.setting;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import app.core.AppPreferences;
import app.data.UserRepository;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.MainActivity;
import com.jallavik.android.doctorme.service.NotificationReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.jallavik.android.doctorme.fragment.setting.ProfileSettingFragmentTest.idle;
import static com.jallavik.android.doctorme.fragment.setting.ProfileSettingFragmentTest.profileTab;
import static com.jallavik.android.doctorme.fragment.setting.ProfileSettingFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(app);
    /**
     * Shadow of the activity's AlarmManager, read through alarmAt to check what is scheduled.
     */
    private ShadowAlarmManager alarms;
    private MainActivity main;

    /** The first start's defaults (reminder on at 10:00, sharing on), then Profile, then Settings. */
    @Before
    public void openSettings() {
        prefs.setMyUserId(new UserRepository(app).ensureUser());
        prefs.setUseNotification(true);
        prefs.setLogbookTimeSetup("10:00");
        prefs.setSicksenseAccessAccepted(true);
        main = profileTab();
        // Building the activity does not schedule the reminder by itself, so it is scheduled here
        // to give the tests an alarm to replace or cancel.
        NotificationReceiver.scheduleNotification(main);
        alarms = shadowOf(main.getSystemService(AlarmManager.class));
        tap(main, R.id.setting_btn);
    }

    /**
     * Reads one Calendar field, such as hour or minute, of the next scheduled alarm in the default
     * time zone. It fails if no alarm is scheduled.
     */
    private int alarmAt(int field) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        return at.get(field);
    }

    @Test
    public void aNewTimeReschedulesTheReminderAndSwitchingItOffCancelsIt() {
        assertEquals("10:00", ((TextView) main.findViewById(R.id.time_notification)).getText().toString());
        tap(main, R.id.layout_notification_time);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        picker.setHour(7);
        picker.setMinute(5);
        // Pressing OK with 7 and 5 on the picker is stored as the zero-padded "07:05" and
        // reschedules the alarm to that hour and minute.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("07:05", prefs.getLogbookTimeSetup());
        assertEquals("07:05", ((TextView) main.findViewById(R.id.time_notification)).getText().toString());
        assertEquals(7, alarmAt(Calendar.HOUR_OF_DAY));
        assertEquals(5, alarmAt(Calendar.MINUTE));

        tap(main, R.id.no_button);
        assertFalse(prefs.getUseNotification());
        // Switching the reminder off leaves no alarm. Switching it back on schedules it again at
        // the stored time.
        assertNull(alarms.peekNextScheduledAlarm());
        tap(main, R.id.yes_button);
        assertTrue(prefs.getUseNotification());
        assertEquals(7, alarmAt(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void leavingAndJoiningFlipTheSharingFlag() {
        // Leaving clears the sharing flag and shows the join view in place of the joined view.
        // Joining sets the flag and hides the join view again.
        tap(main, R.id.leave_sicksense);
        assertFalse(prefs.isSicksenseAccessAccepted());
        assertEquals(View.VISIBLE, main.findViewById(R.id.join_sicksense).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.already_joined_sicksense).getVisibility());

        tap(main, R.id.join_sicksense);
        assertTrue(prefs.isSicksenseAccessAccepted());
        assertEquals(View.GONE, main.findViewById(R.id.join_sicksense).getVisibility());

        // The link row starts a view intent whose data is the sharing service's address.
        assertEquals("http://www.sicksense.org", tap(main, R.id.link_sicksense).getDataString());
    }

    @Test
    public void clearingTheHistoryEmptiesTheRecentlyReadList() {
        // One content id is added to the recent list so that there is something to clear.
        prefs.addRecentContent("D001");
        tap(main, R.id.clear_history_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(prefs.getRecentContents().isEmpty());
    }
}
