/*
 * Ascending order by Station title, ignoring case, so "beta" follows "Alpha" and "ABC" ties with
 * "abc".
 */
package daltara.max.apiadapter.comparators.stations;

import daltara.max.apiadapter.models.Station;

import java.util.Comparator;

/**
 * Sorts stations alphabetically by title.
 */
public class StationsComparator_Title_Sort implements Comparator<Station> {

    @Override
    public int compare(Station station1, Station station2) {
        return station1.getTitle().compareToIgnoreCase(station2.getTitle());
    }
}
