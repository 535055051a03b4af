/*
 * Pushes stations back in stages before comparing values: no index for the pollutant, a null index
 * value, the invalid marker, then a stale latest index. At each stage a failing station sorts
 * after a passing one, and two failing stations tie at 0 without any further checks. Only stations
 * that pass every stage reach compareValue.
 */
package daltara.max.apiadapter.comparators.stations;

import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.DateUtils;

/**
 * Overrides the whole compare: the -9999 marker sorts like a missing value, there is no name
 * fallback, exceptions are not caught, and values sort in ascending order.
 */
public class StationsComparator_INDEX_Pollutant_BADDEST_SORT_hightNumIsGood_lowNumIsBad extends StationsComparator_INDEX_Pollutant_BADDEST_SORT_BASE_lowNumIsGood_heightNumIsBad {


    public StationsComparator_INDEX_Pollutant_BADDEST_SORT_hightNumIsGood_lowNumIsBad(Integer pollutantId) {
        super(pollutantId);
    }

    @Override
    public int compare(Station station, Station otherStation) {
        // Example: an index missing only on the first station returns 1, so that station sorts
        // after the other.
        if ((station.getIndexByPollutantId(pollutantId)) == null && (otherStation.getIndexByPollutantId(pollutantId)) == null) {
            return 0;
        } else if ((station.getIndexByPollutantId(pollutantId)) == null) {
            return 1;
        } else if ((otherStation.getIndexByPollutantId(pollutantId)) == null) {
            return -1;
        }

        if (station.getIndexByPollutantId(pollutantId).getIndexValue() == null && otherStation.getIndexByPollutantId(pollutantId).getIndexValue() == null) {
            return 0;
        } else if (station.getIndexByPollutantId(pollutantId).getIndexValue() == null) {
            return 1;
        } else if (otherStation.getIndexByPollutantId(pollutantId).getIndexValue() == null) {
            return -1;
        }
        // The -9999 marker counts as a missing value.
        boolean invalidA = station.getIndexByPollutantId(pollutantId).getIndexValue() == Const.InvalidValue;
        boolean invalidB = otherStation.getIndexByPollutantId(pollutantId).getIndexValue() == Const.InvalidValue;
        if (invalidA && invalidB) {
            return 0;
        } else if (invalidA) {
            return 1;
        } else if (invalidB) {
            return -1;
        }
        if (rangeMinutesOldStation != null) {

            // When a window is set, both stations must have a non-null getIndexLatest(), because
            // it is dereferenced directly here.
            boolean valueInRangeA = DateUtils.isInRangeByMinutes(station.getIndexLatest().getDate(), rangeMinutesOldStation);
            boolean valueInRangeB = DateUtils.isInRangeByMinutes(otherStation.getIndexLatest().getDate(), rangeMinutesOldStation);
            // Two stale stations tie at 0 even when their values differ.
            if (!valueInRangeA && !valueInRangeB) {
                return 0;
            } else if (!valueInRangeA) {
                return 1;
            } else if (!valueInRangeB) {
                return -1;
            }
        }

        return compareValue(station, otherStation);
    }

    /**
     * Protected so that subclasses can change the final ordering; Float.compareTo puts lower
     * values first, for example 20 before 55.
     */
    protected int compareValue(Station station_A, Station station_B) {
        return (station_A.getIndexByPollutantId(pollutantId).getIndexValue().compareTo(station_B.getIndexByPollutantId(pollutantId).getIndexValue()));
    }
}
