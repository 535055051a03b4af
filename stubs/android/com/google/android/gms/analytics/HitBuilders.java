// Stand-in for Google Analytics (not served): builds a hit as a map of its fields.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public Map<String, String> build() {
            hit.put("hitType", "screenview");
            return hit;
        }
    }
}
