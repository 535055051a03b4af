// Stand-in for Google Analytics (play-services-analytics-impl is not served; an analytics service is not rebuilt): hands out trackers that keep what they are sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Ignores the config resource, unlike the real library.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
