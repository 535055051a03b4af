/*
 * Classifies the current app start by comparing the installed version code with the one stored in
 * private preferences at the previous check. checkAppStart gets the current code from
 * getVersionCode and reads the stored one. It overwrites the stored code at once and only then
 * compares, so a second call in the same run sees equal codes and reports NORMAL.
 */
package daltara.max.appollution.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import daltara.max.appollution.ApplicationMy;

/**
 * Tells a first start of the app, a first start of a new version and a normal start apart, by
 * the version code saved at the previous check ("Vaymaks" preference "LastAppVersionCode").
 */
public class AppStartProfiles {

    public enum AppStart {
        FIRST_TIME, FIRST_TIME_VERSION, NORMAL
    }

    private static final String LAST_APP_VERSION_KEY = "LastAppVersionCode";

    /**
     * Compares the running version with the saved one and saves the running one, so only the
     * first check after an install or update reports FIRST_TIME or FIRST_TIME_VERSION.
     */
    public AppStart checkAppStart() {
        Context context = ApplicationMy.getAppContext();
        SharedPreferences prefs = context.getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
        long currentVersionCode = getVersionCode(context);
        long lastVersionCode = prefs.getLong(LAST_APP_VERSION_KEY, -1);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // and the old value is already held in lastVersionCode.
        prefs.edit().putLong(LAST_APP_VERSION_KEY, currentVersionCode).apply();
        if (lastVersionCode == -1) {
            return AppStart.FIRST_TIME;
        }
        // Example: stored 5 and current 6 gives FIRST_TIME_VERSION, while stored 6, or a higher
        // stored code after a downgrade, gives NORMAL.
        if (lastVersionCode < currentVersionCode) {
            return AppStart.FIRST_TIME_VERSION;
        }
        return AppStart.NORMAL;
    }

    private static long getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return PackageInfoCompat.getLongVersionCode(packageInfo);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e.toString());
            return 0;
        }
    }
}
