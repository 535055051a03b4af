/*
 * Collects a favorite location in a dialog and stores it through StationFavDbAdapter. When a map
 * point is passed in, only a name is asked for, and a point outside the bounds held in the south,
 * west, north and east string resources turns the button into a close button. Without a point,
 * city and address are joined and sent to FetchAddressIntentService, and the geocoded Address
 * comes back to onReceiveResult through the receiver created in onResume, where the bounds are
 * checked again before saving. After saving a map point, the favorites screen is always opened
 * through MapBaseActivity. After saving a geocoded address, FragmentGridStations is refreshed if
 * it is found by tag, and the favorites screen is opened only otherwise.
 */
package daltara.max.appollution.modules.favoriteLocations;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import daltara.max.apiadapter.models.Location;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.appollution.R;
import daltara.max.appollution.data.StationFavDbAdapter;
import daltara.max.appollution.data.StationLocationDbAdapter;
import daltara.max.appollution.modules.map.MapBaseActivity;
import daltara.max.appollution.modules.map.MapBaseFragment;
import daltara.max.appollution.receivers.AddressResultReceiver;
import daltara.max.appollution.services.FetchAddressIntentService;
import daltara.max.appollution.utils.ConstAppollution;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.views.HelperMyViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for adding a favorite location, either from a point marked on the map
 * or from a city and address entered by the user.
 * Use the {@link AddFavoriteLocationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AddFavoriteLocationFragment extends DialogFragment implements AddressResultReceiver.AddressReceiver {
    /**
     * Bundle keys for the arguments written by newInstance and read back in onCreate. The location
     * travels as a Parcelable so the fragment's saved arguments can restore it when the fragment
     * is re-created.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_Location = "param1";
    private String mParam2;
    /**
     * Null means the user must type a city and address. Non-null selects the map-point mode both
     * in onCreateView and in the click listener.
     */
    private Location mLocation = null;
    private AutoCompleteTextView etAddress;
    private AutoCompleteTextView etCity;
    private AutoCompleteTextView etFavoriteName;
    private Button btnAddFavLocation;
    /**
     * Created anew in each onResume and unhooked in onPause. The click handler passes whichever
     * instance is current to the geocoding service.
     */
    private AddressResultReceiver addressResultReceiver;
    public static final String TAG = "AddFavoriteLocationFragment";
    public AddFavoriteLocationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param location the selected location, or null to enter an address.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AddFavoriteLocationFragment.
     */
    public static AddFavoriteLocationFragment newInstance(Location location, String param2) {
        // The location may be null. It is stored under ARG_Location and restored in onCreate,
        // where its presence decides the dialog's mode.
        AddFavoriteLocationFragment fragment = new AddFavoriteLocationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_Location, location);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes an empty second argument and shows the dialog under TAG. FragmentGridStations calls
     * this with null to open the address-entry mode.
     */
    public static void showDialog(FragmentManager manager, Location location) {
        AddFavoriteLocationFragment.newInstance(location, "").show(manager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("");
        // Arguments are absent only if the fragment was built without newInstance. In that case
        // mLocation stays null and the address-entry mode is used.
        if (getArguments() != null) {
            mLocation = getArguments().getParcelable(ARG_Location);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtil.i("");
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the window gets any content, so the title is removed
        // here while the dialog is still empty.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.i("");
        // Repeats the no-title request on the same window before the inflated view is attached to
        // it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_add_favorite_location, container, false);
        etFavoriteName = (AutoCompleteTextView) view
                .findViewById(R.id.etLocationName);
        etCity = (AutoCompleteTextView) view
                .findViewById(R.id.etCity);
        etAddress = (AutoCompleteTextView) view
                .findViewById(R.id.etAddress);
        btnAddFavLocation = view
                .findViewById(R.id.btnAddFavLocation);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name, city, address;
                // In address-entry mode, input is rejected only when both fields are empty. One
                // empty field still goes through: for example, city "Springfield" with no address
                // gives the query "Springfield, ".
                if (mLocation == null) {
                    city = etCity.getText().toString();
                    address = etAddress.getText().toString();
                    if (city.isEmpty() && address.isEmpty()) {
                        etCity.setError(getString(R.string.required_field));
                        etAddress.setError(getString(R.string.required_field));
                        LogUtil.e("location City:" + city + ", address:" + address);
                        return;
                    }
                    String locationName = city + ", " + address;
                    // Geocoding is asynchronous, so nothing is saved here. The result arrives in
                    // onReceiveResult through addressResultReceiver, which onResume must already
                    // have created.
                    FetchAddressIntentService.startActionGetAddressListByLocationName(getActivity(), addressResultReceiver, locationName);
                } else {
                    name = etFavoriteName.getText().toString();
                    // Map-point mode requires a name because there is no address to derive one
                    // from. addToFavoriteStationsByLatLng saves the favorite and dismisses the
                    // dialog before the toast and the navigation run.
                    if (!name.isEmpty()) {
                        addToFavoriteStationsByLatLng(name, mLocation);
                        HelperMyViews.showToast(getActivity(), getString(R.string.added_to_my_stations) + name);
                        //display the favorite stations list UI
                        ((MapBaseActivity) getActivity()).onNavigationDrawerItemSelected(1);
                    } else {
                        etFavoriteName.setError(getString(R.string.required_field));
                    }
                }
            }
        };

        if (mLocation == null) {//no location selected yet, it has to be resolved from the city and address
            btnAddFavLocation.setOnClickListener(onClickListener);
        } else {//a location point was marked from maps
            // For map points the range check runs here. Typed addresses are checked only after
            // geocoding, in onReceiveResult.
            if (!isLocationInRange(mLocation)) {//location is too far
                //build view for error: location is not in range
                btnAddFavLocation.setText(getString(R.string.close));
                etFavoriteName.setError(getString(R.string.location_not_in_range));
                // The warning is written into the name field itself, so it stays visible while the
                // button can now only close the dialog.
                etFavoriteName.setText(getString(R.string.location_not_in_range));
                View.OnClickListener onClickCancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                };
                btnAddFavLocation.setOnClickListener(onClickCancelListener);
            } else {
                btnAddFavLocation.setOnClickListener(onClickListener);
            }
        }
        if (mLocation != null) {//if known location then no need to add 'city' and 'address'
            etCity.setVisibility(View.GONE);
            etAddress.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("");
        // new Handler() binds to the looper of the calling thread. That is the main thread here,
        // because onResume runs on it.
        addressResultReceiver = new AddressResultReceiver(new Handler());
        addressResultReceiver.setReceiver(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unhooks this fragment from the receiver created in onResume. A fresh receiver is set on
        // the next resume.
        addressResultReceiver.setReceiver(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.i("");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.i("");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        LogUtil.i("");
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        LogUtil.e("resultCode:" + resultCode + " resultData: " + resultData.toString());
        // Result code 0 carries an error message string under the result key. Any other code
        // carries an Address under the same key, and code 1 only adds a log line.
        if (resultCode == 0) {
            LogUtil.e("resultCode:" + resultCode + " resultData: " + resultData.toString());
            String errorMessage = resultData.getString("daltara.max.appollution.RESULT_DATA_KEY");
            HelperMyViews.showToast(getActivity(), errorMessage);
            etCity.setError(getString(R.string.no_address_found));
            etAddress.setError(getString(R.string.no_address_found));
        } else {
            Address address = resultData.getParcelable("daltara.max.appollution.RESULT_DATA_KEY");
            // Only the coordinates of the geocoded Address are kept. The favorite's name comes
            // from getLocationNickName.
            Location location = new Location(address.getLatitude(), address.getLongitude());
            if (isLocationInRange(location)) {//the location is inside the configured bounds
                String name = getLocationNickName(address);

                addToFavoriteStationsByLatLng(name, location);

                if (resultCode == 1) {
                    LogUtil.i(getString(R.string.address_found) + address);
                }
                // getFragmentManager is the manager this dialog was shown in. If the stations list
                // is found there it is rebuilt in place; otherwise the user gets a toast and is
                // taken to that screen.
                FragmentGridStations favStationRecycler = (FragmentGridStations) getFragmentManager()
                        .findFragmentByTag(FragmentGridStations.TAG);
                if (favStationRecycler != null) {
                    LogUtil.e("");
                    favStationRecycler.updateFavoritesStations();
                } else {
                    HelperMyViews.showToast(getActivity(), getString(R.string.added_to_my_stations) + name);
                    ((MapBaseActivity) getActivity()).onNavigationDrawerItemSelected(1);
                }
            } else {//location outside the configured bounds
                etCity.setError(getString(R.string.location_not_in_range));
                etAddress.setError(getString(R.string.location_not_in_range));
            }
        }
    }

    /**
     * Prefers the typed name and otherwise joins all address lines. ArrayList.toString gives "[a,
     * b]", and removing the brackets leaves "a, b": lines "12 Main St" and "Springfield" become
     * "12 Main St, Springfield". Brackets inside a line are removed as well, and an Address with
     * no lines (maximum index -1) gives an empty name.
     */
    private String getLocationNickName(Address address) {
        String name;
        name = etFavoriteName.getText().toString();
        if (name.isEmpty()) {
            ArrayList<String> locationDetails = new ArrayList<>();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                locationDetails.add(address.getAddressLine(i));
            }
            name = locationDetails.toString().replace("[", "").replace("]", "");
        }
        return name;
    }

    /**
     * Saves the favorite with ConstAppollution.InvalidValue as its station id.
     * FragmentGridStations.buildFavStation reads that id as "resolve by location" and picks the
     * nearest suitable station whenever the list is built. The station-location table is read
     * sorted by distance from the point. Ends by dismissing the dialog.
     */
    public void addToFavoriteStationsByLatLng(String name, Location location) {

        Station station = new Station();
        station.setLocation(location);
        List<Station> stations;
        StationLocationDbAdapter dbStationsLocation = new StationLocationDbAdapter(getActivity());
        dbStationsLocation.open();
        stations = dbStationsLocation.getAllStationLocationsSortedByDistanceFromStation(station);
        dbStationsLocation.close();
        // The closest station is null when the station-location table is empty.
        Station closestStationByLocation = stations.isEmpty() ? null : stations.get(0);
        // Walks the stations from nearest outward and stops at the first one
        // getStationFromStationLocation accepts. Each check scans the map fragment's regions.
        for (Station station2 : stations) {

            if (getStationFromStationLocation(station2) != null) {//stop at the closest station with recent data
                break;
            }
        }
        StationFavDbAdapter dbFavoriteStation = new StationFavDbAdapter(getActivity());
        dbFavoriteStation.open();
        dbFavoriteStation.createStationFav(ConstAppollution.InvalidValue.intValue(), name, location);
        dbFavoriteStation.close();
        dismiss();
    }

    /**
     * Finds the live copy of a station: first the region with the same id in the map fragment's
     * regionListGlobal, then the station with the same id inside it. That copy is returned only if
     * it is active and has a latest index dated within 60*24 = 1440 minutes; otherwise the scan
     * goes on, and null is returned when nothing qualifies. Needs a fragment tagged "FragmentMap"
     * in the activity's support manager.
     */
    public Station getStationFromStationLocation(Station station) {
        MapBaseFragment mapFragment = (MapBaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentMap");

        for (Region region : mapFragment.regionListGlobal) {
            if (region.getRegionId().equals(station.getRegionId())) {
                for (Station stationSource : region.getStationsList()) {
                    if (stationSource.getStationId().equals(station.getStationId())) {//station found in sent regionList
                        if (stationSource.getActive() && stationSource.getIndexLatest() != null) {
                            if (DateUtils.isInRangeByMinutes(stationSource.getIndexLatest().getDate(), 60 * 24)) {//latest update within the last 24h
                                return stationSource;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds bounds from the south/west and north/east string resources parsed as doubles, so
     * those resources must hold numbers. For example, with south 29, west 34, north 34 and east
     * 36, the point 31.5, 35.0 is inside and 40.0, 35.0 is not. Needs the fragment to be attached,
     * because getString uses its context.
     */
    public boolean isLocationInRange(Location location) {
        LatLng southwestLimit = new LatLng(Double.parseDouble(getString(R.string.south)),
                Double.parseDouble(getString(R.string.west)));
        LatLng northeastLimit = new LatLng(Double.parseDouble(getString(R.string.north)),
                Double.parseDouble(getString(R.string.east)));
        return new LatLngBounds(southwestLimit, northeastLimit)
                .contains(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Runs the same bounds check with a caller-supplied Context, so it works without an attached
     * fragment. The result is returned boxed.
     */
    public static Boolean isLocationInRange(Location location, Context context) {
        LatLng southwestLimit = new LatLng(Double.parseDouble(context.getString(R.string.south)),
                Double.parseDouble(context.getString(R.string.west)));
        LatLng northeastLimit = new LatLng(Double.parseDouble(context.getString(R.string.north)),
                Double.parseDouble(context.getString(R.string.east)));
        return new LatLngBounds(southwestLimit, northeastLimit)
                .contains(new LatLng(location.getLatitude(), location.getLongitude()));
    }
}
