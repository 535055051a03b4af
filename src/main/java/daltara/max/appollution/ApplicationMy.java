/*
 * Runs first in the process. onCreate stores the app context, starts analytics, sets up
 * EnvistaDataManager and EnviApi from build resources, then schedules the advisory notification.
 * The default analytics tracker is made lazily. When setDefaultAppTimeZone is called, it replaces
 * the default time zone once the server time arrives.
 */
package daltara.max.appollution;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.data.EnvistaDataManager;
import daltara.max.apiadapter.models.TimeServer;
import daltara.max.apiadapter.security.AuthHeader;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.appollution.modules.analytics.FirebaseAnalyticsManager;

/**
 * The application: holds the app context and sets up the adapter with this build's server
 * settings before any screen starts.
 */
public class ApplicationMy extends Application {

    public static Context appContext;
    private Tracker mTracker;

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MSP.getInstance reads this through getAppContext, so it must be set before any MSP use.
        appContext = getApplicationContext();
        FirebaseAnalyticsManager.INSTANCE.initialize(this);
        EnvistaDataManager.getInstance().setContext(this);
        // EnviApi.init must come before the first ApiClient use, since ApiClient reads the
        // endpoint once when it loads. The empty password makes AuthHeader a token header.
        EnviApi.init(getString(R.string.HostName),
                new AuthHeader(getString(R.string.DB_User), ""),
                getString(R.string.DB_Source),
                "IsraelMeteorology",
                getResources().getInteger(R.integer.HoursBackLatestData_IndexStation),
                getResources().getInteger(R.integer.defaultDataTimeBase),
                getResources().getInteger(R.integer.oldStationRangeMinutes),
                getResources().getInteger(R.integer.unitConvertionIds));
        ReceiverAdvisoryNotification.scheduleAdvisoryNotification(this);
    }

    public synchronized Tracker getDefaultTracker() {
        // synchronized makes concurrent first callers share one tracker.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.analytics_global_tracker);
        }
        return mTracker;
    }

    /**
     * Sets the default time zone from the server's time; when data times are shown as the
     * beginning of their period, one hour earlier.
     */
    public void setDefaultAppTimeZone() {
        TimeServer.DOWNLOAD.INSTANCE.getTimeServer(time -> {
            // A failed time request leaves the current default zone as it is.
            if (time == null) return;
            String zoneId = DateUtils.getOffset_ZString(time);
            SharedPreferences preferences = getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
            TimeZone zone = TimeZone.getTimeZone(zoneId);
            if (!preferences.getBoolean("DataTimeRepresentation_isTimeEnding", true)) {
                // 3600000 ms is one hour taken off the server's raw offset. The shifted zone has
                // no daylight saving rules and keeps zoneId as its ID.
                zone = new SimpleTimeZone(zone.getRawOffset() - 3600000, zoneId);
            }
            TimeZone.setDefault(zone);
            // The zone's ID is kept in the same preferences file under DefaultTimeZone.
            preferences.edit().putString("DefaultTimeZone", zone.getID()).apply();
        });
    }
}
