/*
 * getOffset_ZString supplies the zone id that ApplicationMy sets as the default. The other helpers
 * read local days and times in that zone through Calendar and SimpleDateFormat.
 */
package daltara.max.apiadapter.utils;

import daltara.max.apiadapter.EnviApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date helpers of the adapter: query strings, day boundaries and the "is this reading recent"
 * test. Everything uses the JVM default time zone (set from the server time at start-up).
 */
public class DateUtils {

    /**
     * Matches a sign, two hour digits, an optional colon and two minute digits at the very end.
     * "+0200" gives the groups "+", "02" and "00".
     */
    private static final Pattern OFFSET_AT_END = Pattern.compile("([+-])(\\d{2}):?(\\d{2})$");

    /**
     * Returns a new Date at 00:00:00.000 of the same day; the argument is not changed.
     */
    public static Date clearTime(Date date) {
        // Calendar.getInstance uses the default zone, so "the same day" means the local day there.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return clearTime(calendar).getTime();
    }

    /**
     * Sets the calendar itself to 00:00:00.000 of its day and returns the same instance.
     */
    public static Calendar clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * English digits whatever the device locale, because the result goes into query paths.
     */
    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * The end of the last time base slot of today that has already passed, counting slots from
     * midnight: at 14:37 with a 60-minute time base this is today 14:00. A missing or non-positive
     * time base counts as one minute.
     */
    public static Date getLastTimeBasePossibleToday(Integer timeBaseMinutes) {
        int timeBase = (timeBaseMinutes == null || timeBaseMinutes <= 0) ? 1 : timeBaseMinutes;
        Calendar now = Calendar.getInstance();
        int minutesOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // minutesOfDay is read before clearTime, which resets now itself and returns it. Integer
        // division rounds down: at 14:37 with 45 minutes, 877 / 45 = 19 and 19 * 45 = 855, which
        // gives 14:15.
        Calendar result = clearTime(now);
        result.add(Calendar.MINUTE, minutesOfDay / timeBase * timeBase);
        return result.getTime();
    }

    /**
     * A value stamped exactly at midnight closes the previous day, so midnight counts as end of day.
     */
    public static boolean isEndOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) == 0
                && calendar.get(Calendar.MINUTE) == 0
                && calendar.get(Calendar.SECOND) == 0;
    }

    public static boolean isInRangeByMinutes(Date date) {
        return isInRangeByMinutes(date, null);
    }

    /**
     * True when the date is no older than the given number of minutes before now. A null range
     * means EnviApi's old-station range; a null date is never in range.
     */
    public static boolean isInRangeByMinutes(Date date, Integer minutes) {
        if (date == null) {
            return false;
        }
        Integer range = minutes != null ? minutes : EnviApi.getOldStationRangeMinutes();
        // The boundary is inclusive. With 60 minutes, a reading exactly 60 minutes old is in range
        // and one 61 minutes old is not.
        long oldestAllowed = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(range);
        return date.getTime() >= oldestAllowed;
    }

    /**
     * Number of local calendar days since 1970-01-01, so values of one day share one number.
     */
    public static Integer getDaysFromEpoch(Calendar calendar) {
        long millis = calendar.getTimeInMillis();
        // Adding the zone offset moves the instant to local wall time before dividing. In
        // GMT+02:00, 01:00 local is still the previous day in UTC, and the offset brings it onto
        // the local day. floorDiv keeps times before 1970 on the lower day instead of rounding
        // toward zero.
        long localMillis = millis + calendar.getTimeZone().getOffset(millis);
        return (int) Math.floorDiv(localMillis, TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Turns the server time string (ISO form ending in an offset such as "+02:00", "+0200" or
     * "Z") into a time zone id of the form "GMT+02:00". Without an offset the id is "GMT".
     */
    public static String getOffset_ZString(String serverTime) {
        if (serverTime == null) {
            return "GMT";
        }
        String time = serverTime.trim();
        // A trailing "Z" means UTC. It is checked before the pattern because the pattern needs a
        // sign.
        if (time.endsWith("Z") || time.endsWith("z")) {
            return "GMT+00:00";
        }
        Matcher matcher = OFFSET_AT_END.matcher(time);
        if (matcher.find()) {
            // The id is rebuilt with a colon either way, so "-0530" and "-05:30" both give
            // "GMT-05:30", a form TimeZone.getTimeZone understands.
            return "GMT" + matcher.group(1) + matcher.group(2) + ":" + matcher.group(3);
        }
        return "GMT";
    }
}
