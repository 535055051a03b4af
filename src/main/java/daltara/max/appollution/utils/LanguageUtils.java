/*
 * Picks days, then hours, then minutes, taking the first unit that divides the count exactly, and
 * formats the number with an app string resource.
 */
package daltara.max.appollution.utils;

import android.content.Context;

import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;

public class LanguageUtils {

    /**
     * A time base in minutes as text in the app's language, in the largest whole unit:
     * 1440 gives days, 60 hours, 10 minutes (strings timebase_days / _hours / _minutes, each
     * with one %d). Null gives an empty string.
     */
    public static String timeBaseFriendlyString(Integer minutes) {
        if (minutes == null) {
            return "";
        }
        Context context = ApplicationMy.getAppContext();
        // Zero skips both checks and is shown in minutes. Example: 90 is not a multiple of 60, so
        // it stays 90 minutes, while 120 gives 2 hours.
        if (minutes != 0 && minutes % 1440 == 0) {
            return context.getString(R.string.timebase_days, minutes / 1440);
        }
        if (minutes != 0 && minutes % 60 == 0) {
            return context.getString(R.string.timebase_hours, minutes / 60);
        }
        return context.getString(R.string.timebase_minutes, minutes);
    }
}
