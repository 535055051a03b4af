// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Two small colour palettes (plain picks of this stand-in). */
public class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 60), Color.rgb(250, 150, 0), Color.rgb(240, 210, 20),
            Color.rgb(40, 160, 80), Color.rgb(30, 110, 200)
    };

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 240, 170), Color.rgb(250, 250, 170), Color.rgb(250, 210, 150),
            Color.rgb(170, 220, 250), Color.rgb(250, 170, 190)
    };
}
