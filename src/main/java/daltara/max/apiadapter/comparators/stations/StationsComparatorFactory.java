/*
 * Chooses a station comparator from a sort type, a data-source name and a pollutant id.
 * Value_IndexOrMonitor branches on whether the pollutant is an index: index pollutants get one of
 * two index comparators chosen by data-source name, and all other pollutants get the monitor-value
 * comparator. ForecastLayer passes the id on as an index into each station's values array.
 * LocationClosest has its own factory method that takes a Location, and every other type sorts by
 * name.
 */
package daltara.max.apiadapter.comparators.stations;

import android.location.Location;

import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.PollutantUtils;

import java.util.Comparator;

public class StationsComparatorFactory   {

    /**
     * toString returns the stored string, which matches each constant's name().
     */
    public enum StationsComparatorType {
        Value_IndexOrMonitor("Value_IndexOrMonitor"),
        LocationClosest("LocationClosest"),
        ForecastLayer("ForecastLayer"),

        Name("Name");

        private String stationsComparatorName;


        StationsComparatorType(String stationsComparatorName) {
            this.stationsComparatorName = stationsComparatorName;
        }

        @Override
        public String toString() {
            return stationsComparatorName;
        }
    }

    /**
     * No method here reads this field; every factory method is static.
     */
    protected StationsComparatorType stationsComparatorType;

    public StationsComparatorFactory() {
    }

    public static Comparator<Station> getStationsComparator(StationsComparatorType type, String dataSource, Integer pollutantId) {

        Comparator<Station> stationComparator;
        // type must not be null, because switching on a null enum throws NullPointerException.
        switch (type) {
            case Value_IndexOrMonitor:
                stationComparator = StationsComparatorFactory.getValueIndexOrMonitor_StationsComparator( dataSource,pollutantId);
                break;
            case ForecastLayer:
                // Here pollutantId serves as the slot index into Station.values, not as a
                // pollutant.
                stationComparator = new StationsComparator_Day_Value_Sort(pollutantId);
                break;
            case LocationClosest:
                // Distance ordering needs a Location, which only
                // getLOCATION_CLOSEST_SORT_StationsComparator accepts.
                throw new RuntimeException("StationsComparator_LOCATION_CLOSEST_SORT not supported here !!!!MAXik");
            case Name:
            default:
                stationComparator = new StationsComparator_NAME_SORT();
                break;
        }
        return stationComparator;
    }

    public static Comparator<Station> getValueIndexOrMonitor_StationsComparator(String dataSource, Integer pollutantId) {
        boolean isIndexPollutant = PollutantUtils.isIndexPollutant(pollutantId);
        Comparator<Station> sationComparator;

        if (isIndexPollutant) {
            // Switching on a null String throws NullPointerException. The four listed sources get
            // the ascending-value index comparator, while Wisconsin, UKAir and any unknown name
            // get the descending base comparator.
            switch (dataSource) {
                case "NeotHovav":
                case "Haifa":
                case "SvivaNow":
                case "appollution":
                    sationComparator = new StationsComparator_INDEX_Pollutant_BADDEST_SORT_hightNumIsGood_lowNumIsBad(pollutantId);
                    break;
                case "Wisconsin":
                case "UKAir":
                default:
                    sationComparator = new StationsComparator_INDEX_Pollutant_BADDEST_SORT_BASE_lowNumIsGood_heightNumIsBad(pollutantId);
                    break;
            }
        } else { //Monitor
            sationComparator = new StationsComparator_POLLUTANT_BADDEST_SORT(pollutantId);
        }

        return sationComparator;
    }


    public static Comparator<Station> getNAME_SORT_StationsComparator() {
        return new StationsComparator_NAME_SORT();
    }

    public static Comparator<Station> sortByTitle_StationsComparator() {
        return new StationsComparator_Title_Sort();
    }

    public static Comparator<Station> getLOCATION_CLOSEST_SORT_StationsComparator(Location location) {
        return new StationsComparator_LOCATION_CLOSEST_SORT(location);
    }

    /**
     * No shown method calls this private overload; unlike the public one, it returns null for
     * LocationClosest instead of throwing.
     */
    private static Comparator<Station> getStationsComparator(StationsComparatorType type) {
        Comparator<Station> stationComparator;
        switch (type) {
            case LocationClosest:
                stationComparator = null;
                break;
            default:
                stationComparator = new StationsComparator_NAME_SORT();
                break;
        }
        return stationComparator;
    }

}
