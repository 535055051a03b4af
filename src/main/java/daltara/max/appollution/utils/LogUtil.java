package daltara.max.appollution.utils;

import android.util.Log;

import java.text.MessageFormat;

/**
 * The app's logger, same shape as daltara.max.apiadapter.utils.LogUtil: each line carries the
 * thread id and the calling class and method.
 */
public class LogUtil {

    private static final String LOG_PREFIX = "maxim_";
    private static final int MAX_LOG_TAG_LENGTH = 23;
    private static final String TAG = LOG_PREFIX + "Appollution";

    /**
     * A log tag for a class: the prefix plus the class's short name, cut to the 23 characters
     * that Android allows for a tag.
     */
    public static String makeLogTag(Class<?> cls) {
        String tag = LOG_PREFIX + cls.getSimpleName();
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }

    public static void v(String msg) {
        doLog(Log.VERBOSE, msg);
    }

    public static void d(String msg) {
        doLog(Log.DEBUG, msg);
    }

    public static void i(String msg) {
        doLog(Log.INFO, msg);
    }

    public static void e(String msg) {
        doLog(Log.ERROR, msg);
    }

    private static void doLog(int level, String msg) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements != null && elements.length > 4) {
            // index 4 is the caller of the public v/d/i/e method
            StackTraceElement element = elements[4];
            String className = element.getClassName();
            String classNameShort = className.substring(className.lastIndexOf(".") + 1);
            msg = MessageFormat.format("T:{0} | {1} , {2}() | {3}",
                    Thread.currentThread().getId(), classNameShort, element.getMethodName(),
                    msg);
        }
        Log.println(level, TAG, String.valueOf(msg));
    }
}
