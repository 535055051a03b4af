/*
 * Lists the user's favorite stations, read from StationFavDbAdapter, in a RecyclerView. Each
 * favorite is filled with the latest index and monitors from the stations loaded by the map
 * fragment tagged "FragmentMap". The list stays hidden behind a progress dialog until
 * MapGoogleFragment.isAllRegionsUploadML reports true, because buildFavStation needs those
 * regions. The floating button opens AddFavoriteLocationFragment in address-entry mode, and that
 * dialog calls updateFavoritesStations after saving. Row clicks go to the host activity; delete
 * clicks remove a favorite from the database and the adapter; geocoded addresses delivered to
 * onReceiveResult are saved and the list is rebuilt.
 */
package daltara.max.appollution.modules.favoriteLocations;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;

import daltara.max.apiadapter.models.Location;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.data.StationFavDbAdapter;
import daltara.max.appollution.data.StationLocationDbAdapter;
import daltara.max.appollution.modules.analytics.AnalyticsType;
import daltara.max.appollution.modules.analytics.FirebaseAnalyticsManager;
import daltara.max.appollution.modules.map.MapBaseActivity;
import daltara.max.appollution.modules.map.MapBaseFragment;
import daltara.max.appollution.modules.map.MapGoogleFragment;
import daltara.max.appollution.receivers.AddressResultReceiver;
import daltara.max.appollution.utils.ConstAppollution;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.views.HelperMyViews;

import java.util.ArrayList;
import java.util.List;

public class FragmentGridStations extends Fragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, FavoriteStationsRecyclerAdapter.OnFavoriteStationClickListener, AddressResultReceiver.AddressReceiver {

    /**
     * AddFavoriteLocationFragment passes this tag to findFragmentByTag to find and refresh this
     * list. It must therefore match the tag under which this fragment is added.
     */
    public static String TAG = "daltara.max.appollution.modules.favoriteLocations.FragmentGridStations";
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    ProgressDialog progressDialog;
    private TextView myStationsTitle;
    private RecyclerView rvFavoriteStations;
    private FavoriteStationsRecyclerAdapter favoriteStationsRecyclerAdapter;
    /**
     * Holds the favorites last built. buildFavStation replaces the whole list, so the adapter only
     * sees a new list when it is handed over with setFavoriteStations.
     */
    private List<Station> favStations = new ArrayList<Station>();
    private AddressResultReceiver addressResultReceiver;

    public static FragmentGridStations newInstance(String param1, String param2) {
        FragmentGridStations fragment = new FragmentGridStations();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentGridStations newInstance() {
        FragmentGridStations fragment = new FragmentGridStations();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Keeps this instance across configuration changes. onActivityCreated still replaces
        // favStations each time the view is re-created.
        setRetainInstance(true);//rotation change
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.grid_my_stations, container, false);
        // A progress dialog is created with every view and is dismissed only by the
        // isAllRegionsUploadML observer, so the screen stays blocked until the regions are loaded.
        // Making it non-cancelable stops the user from dismissing it first.
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setMessage("Loading data from favorites stations ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        rvFavoriteStations = (RecyclerView) layout.findViewById(R.id.rvFavoriteStations);
        Log.d("pttt", "in FragmentGridStation -> onCreateView");

        FloatingActionButton fabAddToFavLoc = layout.findViewById(R.id.fabAddToFavorites);
        fabAddToFavLoc.setOnClickListener(view -> {
            showInputAddressDialog();
        });

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvFavoriteStations.setLayoutManager(new LinearLayoutManager(getActivity()));
        favoriteStationsRecyclerAdapter = new FavoriteStationsRecyclerAdapter(this.favStations, this);
        rvFavoriteStations.setAdapter(favoriteStationsRecyclerAdapter);
        // Stays hidden until the observer in onActivityCreated has built the list from the loaded
        // regions.
        rvFavoriteStations.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts a fresh list for this view. The adapter set up in onViewCreated keeps the
        // previous list until buildFavStation passes the new one with setFavoriteStations.
        this.favStations = new ArrayList<Station>();
        Log.d("pttt", "buildFavStation() from onActivityCreated()");
        // Observed with the view's lifecycle, so the observer goes away with the view. A false
        // value leaves the progress dialog up. A value that was already set is delivered once the
        // view is started.
        MapGoogleFragment.isAllRegionsUploadML.observe(getViewLifecycleOwner(), aBoolean -> {

            if (aBoolean) {
                buildFavStation();
                progressDialog.dismiss();
                rvFavoriteStations.setVisibility(View.VISIBLE);
            }

        });

        prefs = getActivity().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
        editor = prefs.edit();
        LogUtil.i("after notifyDataSetChanged()");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Builds straight from the database when nothing is held yet. Whenever favorites exist,
        // buildFavStation needs the map fragment to be present, since it reads that fragment's
        // regionListGlobal.
        if (this.favStations.size() == 0) {
            Log.d("pttt", "buildFavStation() from onStart() listsize = " + 0);
            buildFavStation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalyticsManager.INSTANCE.logEvent(AnalyticsType.Screen.StationsList, getActivity());
        // resume the receiver
        addressResultReceiver = new AddressResultReceiver(new Handler());
        // Creates a new receiver on every resume; onPause clears it again.
        addressResultReceiver.setReceiver(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Changes the menu only while the navigation drawer is closed: the wind item is hidden,
        // this screen's own item is disabled and the other screens are enabled. findItem returns
        // null if the menu lacks any of these ids.
        if (!((MapBaseActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
            menu.findItem(R.id.menu_Wind).setVisible(false);
            menu.findItem(R.id.menu_MyStations).setEnabled(false);
            menu.findItem(R.id.menu_List).setEnabled(true);
            menu.findItem(R.id.menu_Map).setEnabled(true);
            menu.findItem(R.id.menu_Reports).setEnabled(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        addressResultReceiver.setReceiver(null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        return false;
    }

    @Override
    public void onFavoriteStationClick(View view, Station station) {
        // Row clicks need the host activity to implement OnGridItemStationFavoriteClickListener;
        // otherwise the cast throws ClassCastException.
        switch (view.getId()) {
            case R.id.rlFavoriteStation:
                ((OnGridItemStationFavoriteClickListener) getActivity()).OnGridItemStationFavoriteClick(station);
                break;
            case R.id.imgBtDel:
                StationFavDbAdapter dbFavoriteStation = new StationFavDbAdapter(getActivity());
                dbFavoriteStation.open();
                // The favorite is deleted from the database by name, then removed from the
                // adapter's own list, so the screen updates without reading the database again.
                dbFavoriteStation.deleteStationFavByName(station.getName());
                Toast.makeText(getActivity(), station.getName() + " Removed!!!", Toast.LENGTH_SHORT).show();
                dbFavoriteStation.close();
                //refresh the adapter list
                favoriteStationsRecyclerAdapter.getFavoriteStations().remove(station);
                favoriteStationsRecyclerAdapter.notifyDataSetChanged();

                break;
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        LogUtil.d("resultCode:" + resultCode + " resultData: " + resultData.toString());
        // Code 0 only shows the error text. Any other code carries an Address, which is saved as a
        // new favorite.
        if (resultCode == 0) {

            LogUtil.e("resultCode:" + resultCode + " resultData: " + resultData.toString());
            String errorMessage = resultData.getString("daltara.max.appollution.RESULT_DATA_KEY");
            HelperMyViews.showToast(getActivity(), errorMessage);
        } else {
            Address address = resultData.getParcelable("daltara.max.appollution.RESULT_DATA_KEY");
            Station station = new Station();
            station.setLocation(new Location(address.getLatitude(), address.getLongitude()));

            StationLocationDbAdapter dbStationsLocation = new StationLocationDbAdapter(getActivity());
            dbStationsLocation.open();
            dbStationsLocation.close();

            ArrayList<String> addressFragments = new ArrayList<String>();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            // Joins the address lines the same way as
            // AddFavoriteLocationFragment.getLocationNickName, but with no typed name: lines
            // separated by ", " with the list brackets removed.
            String name = addressFragments.toString().replace("[", "").replace("]", "");

            StationFavDbAdapter dbFavoriteStation = new StationFavDbAdapter(getActivity());
            dbFavoriteStation.open();
            // Stored with the InvalidValue station id so that buildFavStation resolves the nearest
            // suitable station from the location.
            dbFavoriteStation.createStationFav(ConstAppollution.InvalidValue.intValue(), name,
                    new Location(address.getLatitude(), address.getLongitude()));
            dbFavoriteStation.close();
            //refresh the shown list
            buildFavStation();
            // Repeats the adapter update because buildFavStation skips it when the favorites table
            // is empty.
            favoriteStationsRecyclerAdapter.setFavoriteStations(this.favStations);
            favoriteStationsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    public interface OnGridItemStationFavoriteClickListener {
        void OnGridItemStationFavoriteClick(Station station);
    }

    /**
     * Reloads all favorites and copies live data onto them from the map fragment's stations. A
     * favorite stored with InvalidValue as its id gets the index, monitors and station id of the
     * first station that getGoodStationFromSortedList accepts from the distance-sorted candidates.
     * Any other favorite takes index and monitors from the station with the same id. With no
     * favorites, the adapter is left as it was.
     */
    public void buildFavStation() {
        Log.d("pttt", "in buildFavStation");
        StationFavDbAdapter dbFavoriteStation = new StationFavDbAdapter(getActivity());
        dbFavoriteStation.open();
        favStations = dbFavoriteStation.getAllStationFavs();
        dbFavoriteStation.close();

        Log.d("pttt", "in buildFavStation -> favStations.size() = " + favStations.size());

        if (favStations.size() > 0) {
            MapBaseFragment mapFragment = (MapBaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentMap");

            List<Station> stations = Station.getStationsFromRegions(mapFragment.regionListGlobal);

            for (Station favStation : favStations) {
                if (favStation.getStationId().equals(ConstAppollution.InvalidValue.intValue())) {//if id not found try get by address

                    List<Station> stationList = Station.getClosestStationsSortedByDistance(favStation,
                            stations, 20);
                    Station favStationByAddress = getGoodStationFromSortedList(stationList);
                    if (favStationByAddress != null) {
                        Log.d("pttt", "in buildFavStation -> favStationByAddress.getIndexLatest() = " + favStationByAddress.getIndexLatest()
                                + ", favStationByAddress.getMonitors() = " + favStationByAddress.getMonitors()
                                + ", favStationByAddress.getStationId() = " + favStationByAddress.getStationId());
                        favStation.setIndexLatest(favStationByAddress.getIndexLatest());
                        favStation.setMonitors(favStationByAddress.getMonitors());
                        favStation.setStationId(favStationByAddress.getStationId());
                    }
                } else {//get the indexes to view from the regionList stations
                    for (Station station : stations) {
                        // Compares int values, because comparing the two Integer objects with ==
                        // would test identity.
                        if (station.getStationId().intValue() == favStation.getStationId().intValue()) {//matching station found by id
                            favStation.setIndexLatest(station.getIndexLatest());
                            favStation.setMonitors(station.getMonitors());
                            break;
                        }
                    }
                }
            }
            favoriteStationsRecyclerAdapter.setFavoriteStations(this.favStations);
            favoriteStationsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the first station in list order that is active, has a monitor for pollutant id 37,
     * passes isMonitorGoodToShow with the configured show-invalid flag, and has a latest value
     * date that passes DateUtils.isInRangeByMinutes with a null limit. For a distance-sorted list
     * this is the nearest such station. Returns null if none qualifies or the list is empty.
     */
    public Station getGoodStationFromSortedList(List<Station> stationList) {
        for (Station station : stationList) {
            if (station.getActive()) {
                Monitor monitor = station.getMonitorByPollutantId(37);
                if (monitor == null) {
                    continue;
                }
                if (monitor.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())) {
                    if (DateUtils.isInRangeByMinutes((monitor.getMonitorLatestValue().getDate()),
                            null)) {//verify its time..
                        return station;
                    }
                }
            }
        }
        return null;
    }

    private void showInputAddressDialog() {
        // A null location opens the dialog in address-entry mode.
        AddFavoriteLocationFragment.showDialog(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Called by AddFavoriteLocationFragment after it saves. The explicit adapter update also
     * covers the empty-table case that buildFavStation skips.
     */
    public void updateFavoritesStations() {
        buildFavStation();
        favoriteStationsRecyclerAdapter.setFavoriteStations(this.favStations);
        favoriteStationsRecyclerAdapter.notifyDataSetChanged();
    }
}
