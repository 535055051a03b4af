/*
 * Holds a float range whose bounds are stored as given and put in order only when membership is
 * tested.
 */
package daltara.max.appollution.utils;

/**
 * A closed range of floats given in either order: create(100, 50) contains 50..100.
 */
public class Range {

    private final Float start;
    private final Float end;

    private Range(Float start, Float end) {
        this.start = start;
        this.end = end;
    }

    public static Range create(Float start, Float end) {
        return new Range(start, end);
    }

    public boolean contains(Float value) {
        // Example: create(100f, 50f).contains(75f) is true since 50 ≤ 75 ≤ 100. Both bounds are
        // inclusive and a null value gives false.
        return value != null && Math.min(start, end) <= value && value <= Math.max(start, end);
    }

    /**
     * The length of the range, |end - start|.
     */
    public Float getRangeAbs() {
        return Math.abs(end - start);
    }
}
