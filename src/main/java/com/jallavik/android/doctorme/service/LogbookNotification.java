package com.jallavik.android.doctorme.service;

/**
 * The daily logbook reminder: the id of the notification channel it is posted on.
 */
public class LogbookNotification {
    public static String channelId = "logbook_reminder";
}
