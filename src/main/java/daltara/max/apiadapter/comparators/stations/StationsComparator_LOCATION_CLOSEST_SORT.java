/*
 * Orders stations by straight-line distance from one fixed point given at construction, nearest
 * first. Each comparison measures both stations afresh.
 */
package daltara.max.apiadapter.comparators.stations;

import android.location.Location;

import daltara.max.apiadapter.models.Station;

import java.util.Comparator;

/**
 * Sorts the station closest to the given location first.
 */
public class StationsComparator_LOCATION_CLOSEST_SORT implements Comparator<Station> {
    private Location location;

    public StationsComparator_LOCATION_CLOSEST_SORT(Location location) {
        this.location = location;
    }

    @Override
    public int compare(Station station1, Station station2) {
        return Float.compare(distanceTo(station1), distanceTo(station2));
    }

    /**
     * Location.distanceBetween writes the distance in metres into results[0], and the one-element
     * array is all that this value needs.
     */
    private float distanceTo(Station station) {
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                station.getLocation().getLatitude(), station.getLocation().getLongitude(), results);
        return results[0];
    }
}
