/*
 * Orders stations by one slot of their values array, highest first; for example, 7.5 sorts before
 * 3.0.
 */
package daltara.max.apiadapter.comparators.stations;

import daltara.max.apiadapter.models.Station;

import java.util.Comparator;

public class StationsComparator_Day_Value_Sort implements Comparator<Station> {
    /**
     * Index into Station.values; a slot outside the array throws ArrayIndexOutOfBoundsException on
     * compare, and a null Integer passed to the constructor throws when unboxed.
     */
    private int day;

    public StationsComparator_Day_Value_Sort(Integer day) {
        this.day = day;
    }

    @Override
    public int compare(Station station1, Station station2) {
        return Float.compare(station2.values[day], station1.values[day]);
    }
}
