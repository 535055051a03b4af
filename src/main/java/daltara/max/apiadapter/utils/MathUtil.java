/*
 * Float helpers for showing measured values: rounding, whole-number tests and a text form that
 * drops ".0" from whole values.
 */
package daltara.max.apiadapter.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {

    /**
     * Rounds half up to the given number of decimals, e.g. round(2.345f, 2) = 2.35. NaN and
     * infinite values come back unchanged.
     */
    public static Float round(float value, int decimals) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return value;
        }
        // Float.toString hands BigDecimal the short decimal "1.005". The float's exact value is
        // just below 1.005, which HALF_UP at 2 decimals would turn into 1.00 instead of 1.01.
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * True for whole numbers such as 12.0.
     */
    public static boolean isInteger(float value) {
        // The floor of an infinity is itself, hence the explicit test. NaN never equals anything,
        // so it does not count as whole either.
        return !Float.isInfinite(value) && value == (float) Math.floor(value);
    }

    /**
     * True when the two values are in ascending order (equal values count as ascending).
     */
    public static boolean isSortedLilleBig(float first, float second) {
        return first <= second;
    }

    /**
     * Whole values print without a fraction ("50"), others as Float.toString ("0.5"); null prints
     * as an empty string.
     */
    public static String getValueStringRepresentationWithCheckIntOrFloat(Float value) {
        if (value == null) {
            return "";
        }
        if (isInteger(value)) {
            return String.valueOf(value.intValue());
        }
        return value.toString();
    }
}
