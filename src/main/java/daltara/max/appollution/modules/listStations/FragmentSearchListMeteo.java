/*
 * Shows stations in a sortable table with temperature, rain and wind columns. The columns are
 * built from the map fragment's regions whenever MapGoogleFragment.isAllRegionsUploadML reports
 * true. Until then the search box shows a loading hint, and query changes are ignored because no
 * adapter exists. Each true value rebuilds the headers, data adapter and sort, then switches the
 * hint to the search prompt. Row clicks hide the keyboard and pass the station to the host map
 * activity, Google or ArcGIS.
 */
package daltara.max.appollution.modules.listStations;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import de.codecrafters.tableview.listeners.TableDataClickListener;
import de.codecrafters.tableview.listeners.TableHeaderClickListener;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.R;
import daltara.max.appollution.modules.map.MapArcgisActivity;
import daltara.max.appollution.modules.map.MapBaseFragment;
import daltara.max.appollution.modules.map.MapGoogleActivity;
import daltara.max.appollution.modules.map.MapGoogleFragment;
import daltara.max.appollution.utils.UiUtils;
import daltara.max.appollution.views.MyViews.TableViewSortableStations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentSearchListMeteo extends ListStationsBaseFragment implements SearchView.OnQueryTextListener, TableHeaderClickListener, TableDataClickListener<Station> {
    protected StationTableViewDataAdapter stationTableViewDataAdapter;
    protected TableViewSortableStations tableView;

    public static FragmentSearchListMeteo newInstance() {
        FragmentSearchListMeteo fragment = new FragmentSearchListMeteo();
        return fragment;
    }

    public FragmentSearchListMeteo() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(getLayoutId(), container, false);
        searchView = (SearchView) view.findViewById(R.id.searchView);

        // Reaches the SearchView's inner text field by its appcompat id to recolor the hint and
        // the typed text. If the field is not found, both are left as they are.
        EditText searchEditText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        if (searchEditText != null) {
            searchEditText.setHintTextColor(getResources().getColor(R.color.gray_dark));
            searchEditText.setTextColor(getResources().getColor(R.color.black));
        }

        tableView = (TableViewSortableStations) view.findViewById(R.id.tableView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // Only the fragment reference is fetched here. Its region list is read inside the
        // observer.
        MapBaseFragment fragment = (MapBaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentMap");
        // temperature, rain and wind monitor ids
        List<Integer> listMonitorDescIds = new ArrayList<>(Arrays.asList(15, 37, 19));

        tableView.setHeaderBackgroundColor(Color.WHITE);
        // Added once: the table is built again on every region refresh below.
        tableView.addHeaderClickListener(this);
        tableView.addDataClickListener(this);
        // Starts with the loading hint until regions arrive.
        setupSearchView(false);
        // Bound to the view lifecycle, so the observer stops with the view. If the value is
        // already true when observing starts, LiveData delivers it at once and the table is built
        // immediately.
        MapGoogleFragment.isAllRegionsUploadML.observe(getViewLifecycleOwner(), b -> {
            if (b) {
                // The map replaces its region list on every load, so it is read once the regions arrived.
                List<Region> regionListGlobal = fragment.regionListGlobal;
                List<Monitor> headersList = new ArrayList<>();
                for (Integer madadDefaultId : listMonitorDescIds) {
                    // One header per id, in list order, so the columns follow the order 15, 37,
                    // 19.
                    headersList.add(Monitor.getMonitorForDescription(regionListGlobal, madadDefaultId));
                }
                tableView.initHeaders(headersList);
                List<Station> stationsFiltered = new ArrayList<>();
                // A new list, so the adapter's sorting and filtering do not reorder the list
                // returned from the regions.
                List<Station> stations = new ArrayList<>(Station.getStationsFromRegions(regionListGlobal));
                stationTableViewDataAdapter = new StationTableViewDataAdapter(getActivity(), stations, headersList);
                tableView.setDataAdapter(stationTableViewDataAdapter);
                // Sorts by the first column each time the table is rebuilt.
                tableView.sort(0, true);
                setupSearchView(true);
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // the stations are not loaded yet
        if (stationTableViewDataAdapter == null) {
            return true;
        }
        if (TextUtils.isEmpty(newText)) {
            // Null restores every station in the table adapter's filter.
            stationTableViewDataAdapter.getFilter().filter(null);
        } else {
            stationTableViewDataAdapter.getFilter().filter(newText);
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onHeaderClicked(int columnIndex) {
    }

    @Override
    public void onDataClicked(final int rowIndex, final Station clickedData) {
        // Unlike the plain list screen, this does not pop the back stack. It only hides the
        // keyboard before the map activity takes the station.
        UiUtils.hideSoftKeyboard(getActivity());
        FragmentActivity activity = getActivity();
        // A host that is not a MapGoogleActivity is cast to MapArcgisActivity.
        if (activity instanceof MapGoogleActivity) {
            MapGoogleActivity mapGoogleActivity = ((MapGoogleActivity) activity);
            mapGoogleActivity.OnInfoWindowMarkerClick(clickedData);
        } else {
            MapArcgisActivity mapArcgisActivity = ((MapArcgisActivity) activity);
            mapArcgisActivity.OnInfoWindowMarkerClick(clickedData);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_list_meteo;
    }

}
