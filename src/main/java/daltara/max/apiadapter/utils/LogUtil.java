/*
 * Wraps Android logging: the five level methods pass to doLog, which prefixes the thread ID and
 * the short caller class and method, then prints under one tag.
 */
package daltara.max.apiadapter.utils;

import android.util.Log;

import daltara.max.apiadapter.EnviApi;

import java.text.MessageFormat;

public class LogUtil {

    public static boolean LOGGING_ENABLED = false;
    private static final String LOG_PREFIX = "maxim_";
    private static final String TAG = EnviApi.getFlavor() + "_EnvistaApi";

    public static void v(String msg) {
        doLog(Log.VERBOSE, msg);
    }

    public static void d(String msg) {
        doLog(Log.DEBUG, msg);
    }

    public static void i(String msg) {
        doLog(Log.INFO, msg);
    }

    public static void w(String msg) {
        doLog(Log.WARN, msg);
    }

    public static void e(String msg) {
        doLog(Log.ERROR, msg);
    }

    /**
     * Frame 4 names the real caller only when doLog is reached through exactly one public method.
     * Example: d("hi") from Foo.run on thread 2 prints "T:2 | Foo , run() | hi", and MessageFormat
     * groups large IDs, as in 1,234.
     */
    private static void doLog(int level, String msg) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements != null && elements.length > 4) {
            // index 4 is the caller of the public v/d/i/w/e method
            StackTraceElement element = elements[4];
            String className = element.getClassName();
            String classNameShort = className.substring(className.lastIndexOf(".") + 1);
            msg = MessageFormat.format("T:{0} | {1} , {2}() | {3}",
                    Thread.currentThread().getId(), classNameShort, element.getMethodName(),
                    msg);
        }

        Log.println(level, TAG, msg);
    }

}
