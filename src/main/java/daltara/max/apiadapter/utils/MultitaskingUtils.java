/*
 * Builds a log prefix about the calling thread. Threads without a Looper have a null myLooper()
 * and so report false.
 */
package daltara.max.apiadapter.utils;

import android.os.Looper;

public class MultitaskingUtils {

    /**
     * A short log text telling whether the caller runs on the main thread, and on which thread.
     */
    public static String printIsMainThread() {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        return "isMainThread:" + isMainThread + " thread:" + Thread.currentThread().getName() + " ";
    }
}
