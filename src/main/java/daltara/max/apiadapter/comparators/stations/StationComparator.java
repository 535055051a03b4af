/*
 * Chains comparators: compare asks each one in list order and returns the first nonzero result, so
 * later comparators only break ties left by earlier ones. pollutantId is stored for subclasses and
 * is not read here.
 */
package daltara.max.apiadapter.comparators.stations;

import daltara.max.apiadapter.models.Station;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class StationComparator implements Comparator<Station> {

    private List<Comparator<Station>> listComparators;
    protected Integer pollutantId = null;

    @SafeVarargs
    public StationComparator(Comparator<Station>... comparators) {
        // Arrays.asList wraps the varargs array as a fixed-size list, so the chain cannot grow
        // after construction.
        this.listComparators = Arrays.asList(comparators);
    }

    @SafeVarargs
    public StationComparator(int pollutantId, Comparator<Station>... comparators) {
        this.pollutantId = pollutantId;
        this.listComparators = Arrays.asList(comparators);
    }

    public StationComparator(){
    }


    @Override
    public int compare(Station station2, Station station1) {
        for (Comparator<Station> comparator : this.listComparators) {
            int result = comparator.compare(station2, station1);
            if (result != 0) {
                return result;
            }
        }
        // Zero when every comparator ties or the list is empty.
        return 0;
    }

}
