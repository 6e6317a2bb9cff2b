package app.core;

import android.content.Context;

import com.jallavik.android.doctorme.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

import org.joda.time.LocalDate;

/**
 * Date texts of the app. format(Date, int) gives the survey server's form, e.g.
 * "2016-03-01T10:00:00+0700" for an offset of 7 hours from UTC. format(Date) gives the Thai form
 * shown on screen, e.g. "1 มีนาคม 2559", with the year in the Buddhist Era.
 */
public class DateFormatter {

    /**
     * Thai month names, indexed by Calendar.MONTH.
     */
    public static final String[] monthNames = {"มกราคม", "กุมภาพันธ์", "มีนาคม", "เมษายน", "พฤษภาคม", "มิถุนายน",
            "กรกฎาคม", "สิงหาคม", "กันยายน", "ตุลาคม", "พฤศจิกายน", "ธันวาคม"};

    public static String format(Date date, int utcOffsetHours) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(new SimpleTimeZone(utcOffsetHours * 60 * 60 * 1000, "UTC" + utcOffsetHours));
        return format.format(date);
    }

    public static String format(Date date) {
        LocalDate day = new LocalDate(date);
        return day.getDayOfMonth() + " " + monthNames[day.getMonthOfYear() - 1] + " " + (day.getYear() + 543);
    }

    /**
     * The day alone, e.g. "2016-03-01".
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * "Today" or "yesterday" for those two days, else the same text as format(Date).
     */
    public static String formatDate(Context context, Date date) {
        LocalDate day = new LocalDate(date);
        if (day.equals(LocalDate.now())) {
            return context.getString(R.string.date_today);
        } else if (day.equals(LocalDate.now().minusDays(1))) {
            return context.getString(R.string.date_yesterday);
        }
        return format(date);
    }
}
