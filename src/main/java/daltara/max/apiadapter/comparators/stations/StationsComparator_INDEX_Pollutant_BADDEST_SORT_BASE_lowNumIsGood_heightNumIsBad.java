/*
 * Orders stations by their index value for one pollutant, highest first, puts stations without a
 * usable value after those with one, and breaks ties by case-insensitive name. A value is usable
 * only if the index exists, is non-null and differs from Const.InvalidValue. When a freshness
 * window is set, the station's latest index date must also fall inside that window. Any exception
 * while reading a value is logged and treated as no value, so one bad station does not abort a
 * sort.
 */
package daltara.max.apiadapter.comparators.stations;

import android.util.Log;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.DateUtils;

import java.util.Comparator;
import java.util.Date;

public class StationsComparator_INDEX_Pollutant_BADDEST_SORT_BASE_lowNumIsGood_heightNumIsBad implements Comparator<Station> {

    private static final float INVALID_VALUE = Const.InvalidValue;

    public Integer pollutantId;
    /**
     * Read from EnviApi at construction, so later changes to that setting do not affect an
     * existing comparator.
     */
    public Integer rangeMinutesOldStation = EnviApi.getOldStationRangeMinutes();

    public StationsComparator_INDEX_Pollutant_BADDEST_SORT_BASE_lowNumIsGood_heightNumIsBad(Integer pollutantId) {
        this.pollutantId = pollutantId;
        this.rangeMinutesOldStation = EnviApi.getOldStationRangeMinutes();
    }


    @Override
    public int compare(Station station, Station otherStation) {
        // Null stations go last: a null first argument against a real station returns 1.
        if (station == null && otherStation == null) {
            return 0;
        } else if (station == null) {
            return 1;
        } else if (otherStation == null) {
            return -1;
        }

        // Cache valid values (handles invalid + old logic)
        Float value = getValidIndexValue(station);
        Float otherValue = getValidIndexValue(otherStation);

        // Names
        String nameA = (station.getName() != null) ? station.getName() : "";
        String nameB = (otherStation.getName() != null) ? otherStation.getName() : "";

        // Compare values if both are valid
        if (value != null && otherValue != null) {
            int compare = Float.compare(otherValue, value); // REVERSED so that larger value = sorted first
            // Equal values, for example 40 against 40, fall through to the name comparison, as do
            // two stations that both lack a usable value.
            if (compare != 0) {
                return compare;
            }
        } else if (value == null && otherValue != null) {
            // Example: no usable value against 40 returns 1, so the station without a value sorts
            // after.
            return 1;
        } else if (value != null && otherValue == null) {
            return -1;
        }

        // Fall back to name comparison
        return nameA.compareToIgnoreCase(nameB);
    }

    private Float getValidIndexValue(Station station) {
        if (station == null) {
            return null;
        }
        try {
            IndexValue index = station.getIndexByPollutantId(pollutantId);
            if (index == null || index.getIndexValue() == null) {
                return null;
            }

            float value = index.getIndexValue();

            // Invalid marker check
            if (value == INVALID_VALUE) {
                return null;
            }

            // Old station check
            if (rangeMinutesOldStation != null) {
                // Freshness uses the date of getIndexLatest, not of this pollutant's index; a
                // missing latest index or date counts as out of range and drops the value.
                boolean inRange = false;
                Date d = null;
                if(station.getIndexLatest()!= null) {
                    d = station.getIndexLatest().getDate();
                }
                if(d!=null) {
                    inRange = DateUtils.isInRangeByMinutes(d, rangeMinutesOldStation);
                }
                if (!inRange) {
                    return null;
                }
            }

            return value;

        } catch (Exception e) {

            // Returning null here makes the failing station sort as if it had no value.
            Log.e("DEV CHECK COMPERATOR", "Exception in getValidIndexValue", e);
            return null;
        }
    }
}
