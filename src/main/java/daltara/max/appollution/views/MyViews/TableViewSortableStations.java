/*
 * Builds the header list and the column comparators in step, so the header at position n always
 * gets the comparator of column n.
 */
package daltara.max.appollution.views.MyViews;

import android.content.Context;
import android.util.AttributeSet;

import de.codecrafters.tableview.SortableTableView;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.comparators.stations.StationsComparatorFactory;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.R;
import daltara.max.appollution.models.Madad;
import daltara.max.appollution.modules.listStations.PollutantTableHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The sortable stations table: column 0 is the station name, then one column per header monitor.
 */
public class TableViewSortableStations extends SortableTableView<Station> {

    public TableViewSortableStations(Context context) {
        super(context);
    }

    public TableViewSortableStations(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the columns: the name, sorted by name, and each monitor, sorted by its latest value.
     */
    public void initHeaders(List<Monitor> headersMonList) {
        List<Madad> headers = new ArrayList<>();
        // Column 0 uses id 0 and the station name string, and sorts by name.
        headers.add(new Madad(0, getContext().getString(R.string.station_name)));
        setColumnComparator(0, StationsComparatorFactory.getNAME_SORT_StationsComparator());
        // headersMonList must not be null; an empty list leaves only the name column.
        for (int i = 0; i < headersMonList.size(); i++) {
            Monitor monitor = headersMonList.get(i);
            // Monitor i goes to column i + 1, after the name column.
            headers.add(new Madad(monitor.getPollutantId(), monitor.getName(), monitor.getUnitsWithOutBrackets()));
            // How values are compared depends on the API flavor and the monitor's pollutant id.
            setColumnComparator(i + 1, StationsComparatorFactory.getValueIndexOrMonitor_StationsComparator(
                    EnviApi.getFlavor(), monitor.getPollutantId()));
        }
        // The column count comes from the finished header list, which is one longer than the
        // monitor list.
        setColumnCount(headers.size());
        setHeaderAdapter(new PollutantTableHeaderAdapter(getContext(), headers));
    }
}
