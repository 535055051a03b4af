/*
 * Orders stations by the latest monitor value for one pollutant, highest first. Each comparison
 * takes a snapshot of both stations and then applies three checks in order: the station has the
 * monitor, the latest value is valid, and that value is inside the freshness window. A station
 * failing a check sorts after one that passes, and two failing stations tie at 0. Only stations
 * that pass all three checks are compared by value.
 */
package daltara.max.apiadapter.comparators.stations;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.models.MonitorValue;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.DateUtils;

import java.util.Comparator;

public class StationsComparator_POLLUTANT_BADDEST_SORT implements Comparator<Station> {

    /**
     * Copied from EnviApi at construction. A null window makes every station fail isInDateRange,
     * so all stations with valid values then tie.
     */
    private final Integer rangeMinutesOldStation;
    private final Integer pollutantId;

    public StationsComparator_POLLUTANT_BADDEST_SORT(Integer pollutantId) {
        this.pollutantId = pollutantId;
        this.rangeMinutesOldStation = EnviApi.getOldStationRangeMinutes();
    }

    /**
     * A new snapshot is built for each station on every compare call; nothing is kept between
     * calls.
     */
    private static class CachedStationMonitorData {
        boolean valid;  // monitor != null
        boolean isValidValue;
        boolean isInDateRange;
        Float latestValue;

        public CachedStationMonitorData(Station station, Integer pollutantId, Integer rangeMinutesOldStation) {
            if (station != null && station.getMonitorByPollutantId(pollutantId) != null) {
                MonitorValue value = station.getMonitorByPollutantId(pollutantId).getMonitorLatestValue();
                // A monitor without a latest value still passes the monitor check but fails the
                // value check, so it sorts after stations with valid values and before stations
                // lacking the monitor.
                if (value == null) {
                    valid = true;
                    isValidValue = false;
                    isInDateRange = false;
                    latestValue = null;
                } else {
                    valid = true;
                    isValidValue = value.isValid();
                    latestValue = value.getValue();
                    if (rangeMinutesOldStation != null && value.getDate() != null) {
                        isInDateRange = DateUtils.isInRangeByMinutes(value.getDate(), rangeMinutesOldStation);
                    } else {
                        isInDateRange = false;
                    }
                }
            } else {
                valid = false;
                isValidValue = false;
                isInDateRange = false;
                latestValue = null;
            }
        }


    }

    @Override
    public int compare(Station station1, Station station2) {
        // Extract the monitor data of each station once
        CachedStationMonitorData cached1 = new CachedStationMonitorData(station1, pollutantId, rangeMinutesOldStation);
        CachedStationMonitorData cached2 = new CachedStationMonitorData(station2, pollutantId, rangeMinutesOldStation);

        // Stations without a usable value go last
        if (!cached1.valid && !cached2.valid) return 0;
        if (!cached1.valid) return 1;
        if (!cached2.valid) return -1;

        if (!cached1.isValidValue && !cached2.isValidValue) return 0;
        if (!cached1.isValidValue) return 1;
        if (!cached2.isValidValue) return -1;

        if (!cached1.isInDateRange && !cached2.isInDateRange) return 0;
        if (!cached1.isInDateRange) return 1;
        if (!cached2.isInDateRange) return -1;

        // Multiplying by -1 reverses Float.compareTo; for example, 80 against 30 gives -1, so 80
        // sorts first.
        return (cached1.latestValue.compareTo(cached2.latestValue)) * -1;
    }

}
