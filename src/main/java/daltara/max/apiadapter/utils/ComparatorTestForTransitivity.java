/*
 * Checks a Station comparator for transitivity and checks a station list for ascending order,
 * reporting any problem only to the error log. The constructor copies the stations into a list.
 * doCheck passes every ordered triple of distinct positions to checkComparator, which compares the
 * three pairs and calls logDetails when the results contradict each other.
 * checkIsSorted_printBadSorted works on its own and only in debug builds. It collects one
 * pollutant's index values in list order, asks isSorted whether they ascend, and logs each station
 * with its value if they do not.
 */
package daltara.max.apiadapter.utils;

import android.util.Log;

import daltara.max.apiAdapterMaxModule.BuildConfig;
import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.Station;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class ComparatorTestForTransitivity {

    private final List<Station> listOfStations;
    private final Comparator<Station> comparator;

    public ComparatorTestForTransitivity(Collection<Station> paramsCollection, Comparator<Station> paramComparator) {

        // Fewer than three items give no triple to test; with exactly three, doCheck visits 3*2*1
        // = 6 orderings.
        if (paramsCollection.size() < 3) {
            throw new IllegalArgumentException("Need at least 3 items, got: " + paramsCollection.size());
        }
        if (paramComparator == null) {
            throw new IllegalArgumentException("Comparator cannot be null");
        }

        listOfStations = new ArrayList<>(paramsCollection);
        comparator = paramComparator;
    }


    public void doCheck(){
        // For n stations this visits n*(n-1)*(n-2) triples with three compare calls each, so 10
        // stations cost 720 triples and 2160 calls.
        for (int i = 0; i < listOfStations.size(); i++) {
            for (int j = 0; j < listOfStations.size(); j++) {
                for (int k = 0; k < listOfStations.size(); k++) {
                    if (i != j && j != k && i != k) {
                        checkComparator(listOfStations.get(i), listOfStations.get(j), listOfStations.get(k));
                    }
                }
            }
        }
    }

    private void checkComparator(Station a, Station b, Station c) {
        int abCompare = comparator.compare(a, b);
        int bcCompare = comparator.compare(b, c);
        int acCompare = comparator.compare(a, c);

        // Transitivity violation check
        if (abCompare < 0 && bcCompare < 0 && acCompare >= 0) {
            Log.e("ComparatorTest", "Transitivity Violation: A < B, B < C, but A >= C");
            logDetails(a, b, c, abCompare, bcCompare, acCompare);
        }
        // The descending case is tested separately, so each ordering is checked for a break in
        // either direction.
        if (abCompare > 0 && bcCompare > 0 && acCompare <= 0) {
            Log.e("ComparatorTest", "Transitivity Violation: A > B, B > C, but A <= C");
            logDetails(a, b, c, abCompare, bcCompare, acCompare);
        }
        // Equality must also carry over: if A ties with B and B ties with C, then A must tie with
        // C.
        if (abCompare == 0 && bcCompare == 0 && acCompare != 0) {
            Log.e("ComparatorTest", "Transitivity Violation: A == B == C, but A != C");
            logDetails(a, b, c, abCompare, bcCompare, acCompare);
        }
    }

    private void logDetails(Station a, Station b, Station c, int abCompare, int bcCompare, int acCompare) {
        Log.e("ComparatorTest", "A: " + a.getName());
        Log.e("ComparatorTest", "B: " + b.getName());
        Log.e("ComparatorTest", "C: " + c.getName());
        Log.e("ComparatorTest", "compare(A, B) = " + abCompare);
        Log.e("ComparatorTest", "compare(B, C) = " + bcCompare);
        Log.e("ComparatorTest", "compare(A, C) = " + acCompare);
    }

    public static void checkIsSorted_printBadSorted(Integer pollutantId, List<Station> params){
        if (!BuildConfig.DEBUG) {
            return;
        }

        List<Float> list = new ArrayList();
        for (Station param : params) {
            IndexValue indexByPollutantId = param.getIndexByPollutantId(pollutantId);
            // Stations with no value for this pollutant, or whose value equals Const.InvalidValue,
            // are left out, so the order check covers only the values that remain.
            if (indexByPollutantId == null || indexByPollutantId.getIndexValue() == null) {
                continue;
            }
            if (indexByPollutantId.getIndexValue() == Const.InvalidValue){
                continue;
            }
            list.add(indexByPollutantId.getIndexValue());
        }

        if (!isSorted(list)){
            StringBuilder msg = new StringBuilder();
            msg.append("baddest order: ");
            // The logged list skips only missing values, so an entry equal to Const.InvalidValue
            // can still appear in the message.
            for (Station param : params) {
                IndexValue indexByPollutantId = param.getIndexByPollutantId(pollutantId);
                if (indexByPollutantId == null || indexByPollutantId.getIndexValue() == null) {
                    continue;
                }

                msg.append("[").append(param.getStationId()).append("]").append(indexByPollutantId.getIndexValue()).append("  ");
            }
            Log.e("ComparatorTest", msg.toString());

        }
    }

    /**
     * Uses Float.compare, so [1.0, 3.0, 2.0] fails at i = 2 because 3.0 > 2.0. Equal neighbours
     * pass, and an empty or single-element list returns true.
     */
    public static boolean isSorted(List<Float> list) {
        for (int i = 1; i < list.size(); i++) {
            if (Float.compare(list.get(i-1), list.get(i)) > 0) {
                return false;
            }
        }
        return true;
    }

}
