/*
 * Ascending order by Station name, ignoring case, so "beta" follows "Alpha" and "ABC" ties with
 * "abc".
 */
package daltara.max.apiadapter.comparators.stations;

import daltara.max.apiadapter.models.Station;

import java.util.Comparator;

/**
 * Sorts stations alphabetically by name.
 */
public class StationsComparator_NAME_SORT implements Comparator<Station> {

    @Override
    public int compare(Station station1, Station station2) {
        return station1.getName().compareToIgnoreCase(station2.getName());
    }
}
