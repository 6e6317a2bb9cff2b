package com.jallavik.android.doctorme.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.core.AppPreferences;

import com.jallavik.android.doctorme.R;
import com.jallavik.android.doctorme.activity.ReportSelectActivity;

import java.util.Calendar;

/**
 * Posts the daily logbook reminder when its alarm goes off; tapping it opens the report choice for
 * today. scheduleNotification sets that alarm from the saved reminder time ("HH:mm"), or cancels
 * it while the reminder is switched off.
 */
public class NotificationReceiver extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 1;

    public static void scheduleNotification(Context context) {
        AppPreferences preferences = new AppPreferences(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, NotificationReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);

        String time = preferences.getLogbookTimeSetup();
        if (!preferences.getUseNotification() || time == null) {
            return;
        }

        // The next time of day at the set time: today if it is still ahead, else tomorrow.
        String[] hourMinute = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent reportIntent = new Intent(context, ReportSelectActivity.class);
        reportIntent.putExtra("daysIndex", 0);
        reportIntent.putExtra("source", "notification");
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, reportIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, LogbookNotification.channelId)
                .setSmallIcon(R.drawable.appbar_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.logbook_notification_text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }
}
