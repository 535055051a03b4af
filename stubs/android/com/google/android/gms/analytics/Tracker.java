// Stand-in for Google Analytics (not served): keeps the screen name and the hits sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    private String screenName;
    public final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Only stores the hit, writing screenName into it.
     */
    public void send(Map<String, String> hit) {
        hit.put("screenName", screenName);
        hits.add(hit);
    }
}
