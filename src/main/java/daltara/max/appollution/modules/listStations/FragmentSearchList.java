/*
 * Builds a searchable, name-sorted station list from the regions held by the map fragment tagged
 * "FragmentMap". It drops stations that have no latest index or whose worst index value is -9999.
 * The SearchView sends each text change to AdapterSearchList's filter. Tapping a row pops the back
 * stack, hides the keyboard and hands the station to the host map activity. The map fragment and
 * its region list are expected to exist by the time onActivityCreated runs.
 */
package daltara.max.appollution.modules.listStations;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import daltara.max.apiadapter.comparators.stations.StationsComparatorFactory;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.R;
import daltara.max.appollution.modules.map.MapArcgisActivity;
import daltara.max.appollution.modules.map.MapBaseFragment;
import daltara.max.appollution.modules.map.MapGoogleActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentSearchList extends ListStationsBaseFragment implements SearchView.OnQueryTextListener {

    private ListView listView;
    AdapterSearchList adapterSearchList;
    public static FragmentSearchList newInstance() {
        FragmentSearchList fragment = new FragmentSearchList();
        return fragment;
    }

    public FragmentSearchList() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Fills the base class field that setupSearchView configures.
        searchView = (SearchView) view.findViewById(R.id.searchView);
        listView = (ListView) view.findViewById(R.id.listView);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taken from the adapter, so the position refers to the filtered rows the user
                // sees.
                Station st = (Station) parent.getItemAtPosition(position);
                // The back stack is popped synchronously first, so the map activity handles the
                // station after the list screen is gone.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                FragmentActivity activity = getActivity();
                // Any host that is not a MapGoogleActivity is cast to MapArcgisActivity, so
                // another host type would throw ClassCastException.
                if (activity instanceof MapGoogleActivity) {
                    MapGoogleActivity mapGoogleActivity = ((MapGoogleActivity) activity);
                    mapGoogleActivity.OnInfoWindowMarkerClick(st);
                } else {
                    MapArcgisActivity mapArcgisActivity = ((MapArcgisActivity) activity);
                    mapArcgisActivity.OnInfoWindowMarkerClick(st);
                }
            }
        });
        // Region data is read once here. Regions that arrive later are not reflected until the
        // fragment is rebuilt.
        MapBaseFragment fragment = (MapBaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentMap");
        List<Region> regionList = fragment.regionListGlobal;
        List<Station> stationsFilteredList = new ArrayList<>();
        List<Station> stations = Station.getStationsFromRegions(regionList);
        for (Station st : stations) {
            // For example, a worst value of 42 is kept, while a value of -9999 or a missing latest
            // index is dropped.
            if (st.getIndexLatest() != null && st.getIndexLatest().getWorstIndex().getIndexValue().floatValue() != -9999f ) {
                stationsFilteredList.add(st);
            }
        }
        // Sorted once by name. The filter walks the list in order, so filtered results keep this
        // order.
        stationsFilteredList.sort(StationsComparatorFactory.getNAME_SORT_StationsComparator());
        adapterSearchList = new AdapterSearchList(getActivity(), stationsFilteredList);
        listView.setAdapter(adapterSearchList);

        // The adapter was just created, so this always passes true and shows the search hint.
        setupSearchView(adapterSearchList != null);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text sends null, which the filter treats as "show all".
        if (TextUtils.isEmpty(newText)) {
            adapterSearchList.getFilter().filter(null);
        } else {
            adapterSearchList.getFilter().filter(newText);
        }
        // Returning true marks the text change as handled by this listener.
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_list;
    }


}
