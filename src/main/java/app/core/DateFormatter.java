package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

/**
 * Date texts of the app. format(Date, int) gives the survey server's form, e.g.
 * "2016-03-01T10:00:00+0700" for an offset of 7 hours from UTC.
 */
public class DateFormatter {

    public static String format(Date date, int utcOffsetHours) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(new SimpleTimeZone(utcOffsetHours * 60 * 60 * 1000, "UTC" + utcOffsetHours));
        return format.format(date);
    }
}
