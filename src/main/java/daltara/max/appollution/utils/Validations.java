/*
 * Numeric checks on floats.
 */
package daltara.max.appollution.utils;

public class Validations {

    /**
     * True for whole numbers such as 42.0.
     */
    public static boolean isInteger(float value) {
        // NaN fails the equality, so it gives false too.
        return !Float.isInfinite(value) && value == (float) Math.floor(value);
    }
}
