/*
 * Builds a comparator that orders stations by their monitor for one pollutant. Stations without
 * that monitor sort before stations that have it, and two monitors are ordered by the monitor
 * type's own compareTo.
 */
package daltara.max.apiadapter.comparators.stations;

import daltara.max.apiadapter.models.Station;

import java.util.Comparator;

public class StationComparators {

    public static Comparator<Station> getStationMonitorValueComparatorByPollutantId(Integer pollutantId) {
        return new StationMonitorValueComparatorByPollutantId(pollutantId);
    }


    public static class StationMonitorValueComparatorByPollutantId implements Comparator<Station> {

        /**
         * These hold the -1, 0 and 1 results that compare returns.
         */
        private int LEFT = -1;
        private int EQUAL = 0;
        private int RIGHT = 1;

        public Integer pollutantId;


        public StationMonitorValueComparatorByPollutantId(Integer pollutantId) {
            this.pollutantId = pollutantId;
        }

        @Override
        public int compare(Station left, Station right) {
            // Example: a left station without the monitor and a right station with it returns LEFT
            // (-1), so stations missing the monitor come first in an ascending sort.
            if (left.getMonitorByPollutantId(pollutantId) == null && right.getMonitorByPollutantId(pollutantId) == null) {
                return EQUAL;
            } else if (left.getMonitorByPollutantId(pollutantId) == null) {
                return LEFT;
            } else if (right.getMonitorByPollutantId(pollutantId) == null) {
                return RIGHT;
            }
            else {
                return left.getMonitorByPollutantId(pollutantId).compareTo(right.getMonitorByPollutantId(pollutantId));
            }
        }

        @Override
        public Comparator<Station> reversed() {
            return null;
        }
    }
}
