/*
 * Turns colour strings from the forecast's tabular colour list into Android colour ints. getColor
 * finds the entry whose name matches a status and passes its text to parseRgbaColor. That method
 * reads CSS rgb/rgba notation itself and hands anything else to Color.parseColor.
 */
package daltara.max.appollution.utils;

import android.graphics.Color;

import daltara.max.apiadapter.models.forecast.TabularColors;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorUtils {

    /**
     * Groups 1 to 3 capture the integer channels and the optional group 4 the alpha, with spaces
     * allowed around each number.
     */
    private static final Pattern RGBA = Pattern.compile(
            "rgba?\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+)\\s*(?:,\\s*([0-9.]+)\\s*)?\\)");

    /**
     * A CSS colour "rgba(r, g, b, a)" (alpha 0..1; "rgb(r, g, b)" is opaque) as an Android colour
     * int. Anything else goes to Color.parseColor ("#RRGGBB").
     */
    public static int parseRgbaColor(String rgba) {
        Matcher matcher = RGBA.matcher(rgba.trim());
        if (!matcher.matches()) {
            return Color.parseColor(rgba.trim());
        }
        // Example: "rgba(255, 0, 0, 0.5)" gives alpha round(0.5 * 255) = 128 with red 255.
        float alpha = matcher.group(4) == null ? 1f : Float.parseFloat(matcher.group(4));
        return Color.argb(Math.round(alpha * 255),
                Integer.parseInt(matcher.group(1)),
                Integer.parseInt(matcher.group(2)),
                Integer.parseInt(matcher.group(3)));
    }

    /**
     * The colour the tabular colour list gives for a status name (case ignored); transparent when
     * the status has no colour.
     */
    public static int getColor(List<TabularColors> tabularColors, String statusName) {
        if (tabularColors != null && statusName != null) {
            for (TabularColors tabularColor : tabularColors) {
                // The first matching entry wins, and entries with a null colour are skipped so
                // that a later entry of the same name can still supply one.
                if (statusName.equalsIgnoreCase(tabularColor.getName()) && tabularColor.getColor() != null) {
                    return parseRgbaColor(tabularColor.getColor());
                }
            }
        }
        return Color.TRANSPARENT;
    }
}
