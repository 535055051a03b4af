/*
 * Formats dates for display with the user's chosen pattern and compares calendar dates. Every
 * dateToString overload funnels into the (Date, String) form. The Context overloads read the
 * pattern from preferences on each call and cut it at the first space for the date-only style. The
 * comparison helpers check era, year and day or month fields, or truncate to midnight, so the time
 * of day never changes their result.
 */
package daltara.max.appollution.utils;

import android.content.Context;
import android.content.SharedPreferences;

import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for the screens. The date-time pattern is the one chosen in the settings
 * ("Vaymaks" preference "DateTimeFormat", e.g. "dd/MM/yyyy HH:mm"), default
 * R.string.DateTimeFormatDefault; its date part and time part are separated by a space.
 */
public class DateUtil {

    /** Date and time, e.g. "05/03/2024 14:00". */
    public static final int STYLE_DATE_TIME = 0;
    /** Date only, e.g. "05/03/2024". */
    public static final int STYLE_DATE = 1;

    public static String dateToString(Date date, Context context) {
        return dateToString(date, context, STYLE_DATE_TIME);
    }

    public static String dateToString(Date date, int style) {
        return dateToString(date, ApplicationMy.getAppContext(), style);
    }

    /**
     * The date in the pattern chosen in the settings; STYLE_DATE keeps only the pattern's date
     * part. A null date gives an empty string.
     */
    public static String dateToString(Date date, Context context, int style) {
        String pattern = getDateTimeFormat(context);
        // Example: "dd/MM/yyyy HH:mm" becomes "dd/MM/yyyy", while a pattern without a space is
        // used whole even for STYLE_DATE.
        if (style == STYLE_DATE && pattern.contains(" ")) {
            pattern = pattern.substring(0, pattern.indexOf(' '));
        }
        return dateToString(date, pattern);
    }

    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is built on each call, so callers share no SimpleDateFormat state, and
        // month and day names follow the default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String calendarToString(Calendar calendar, String pattern) {
        // The calendar's instant is formatted in the default time zone, not in the calendar's own
        // time zone.
        return dateToString(calendar.getTime(), pattern);
    }

    public static boolean isSameDay(Calendar first, Calendar second) {
        // Fields are read in each calendar's own time zone, so two calendars in different zones
        // can disagree for the same instant.
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameMonth(Calendar first, Calendar second) {
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
    }

    /**
     * True when the day of the first date comes after the day of the second (times of day are
     * ignored).
     */
    public static boolean isAfterDay(Date first, Date second) {
        return dayStart(first).after(dayStart(second));
    }

    /**
     * The calendar uses the default time zone, and only the time fields are zeroed, so the date is
     * kept.
     */
    private static Calendar dayStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static String getDateTimeFormat(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
        return prefs.getString("DateTimeFormat", context.getString(R.string.DateTimeFormatDefault));
    }
}
