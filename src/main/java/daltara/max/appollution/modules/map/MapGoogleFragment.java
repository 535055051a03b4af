/*
 * Draws air-quality data on a Google map. Each station gets a marker showing its value as a
 * coloured circle, a grey "--" or a wind arrow. Each region gets one marker at the mean of its
 * station locations, and the camera zoom around STATIONS_MIN_ZOOM decides which of the two sets is
 * visible. New data comes in through the mapClear and drawRegion overrides. mapClear rewrites the
 * station location table and then posts clearMarkers to the main thread. redrawAll repeats the
 * drawing from regionListGlobal whenever the pollutant, the wind toggle or the map changes. The
 * map arrives asynchronously in onMapReady, so every drawing path returns early while googleMap is
 * null.
 */
package daltara.max.appollution.modules.map;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import daltara.max.apiadapter.data.PollutantsInfoManager;
import daltara.max.apiadapter.models.Advisory;
import daltara.max.apiadapter.models.IndexDateEntry;
import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.MonitorValue;
import daltara.max.apiadapter.models.PollutantInfo;
import daltara.max.apiadapter.models.PollutantLocalInfo;
import daltara.max.apiadapter.models.PollutantsInfo;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.models.layers.Layer;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.apiadapter.utils.PollutantUtils;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.data.StationLocationDbAdapter;
import daltara.max.appollution.managers.SharedPreferencesManager;
import daltara.max.appollution.models.Madad;
import daltara.max.appollution.modules.favoriteLocations.FragmentGridStations;
import daltara.max.appollution.modules.settings.FragmentSettings;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.MyViews.MapModeButton;
import daltara.max.appollution.views.Pickers;
import daltara.max.appollution.views.adapters.AdapterMadad;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.GuideViewSequence;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

/**
 * The map screen on Google Maps. Regions carry no shape, so each region is a marker at the mean of
 * its stations' locations, coloured by the region's worst value; zoomed out the region markers
 * show, zoomed in the station markers (value circle, or wind arrow with the value).
 */
public class MapGoogleFragment extends MapBaseFragment implements OnMapReadyCallback,
        FragmentSettings.OnBackPressedListener {

    /** False from create until every region of a refresh has been drawn. */
    public static MutableLiveData<Boolean> isAllRegionsUploadML = new MutableLiveData<>();

    /** Google zoom of the ArcGIS twin's 1:6,111,000 scale: closer shows stations, farther regions. */
    private static final float STATIONS_MIN_ZOOM = 6.6f;
    /**
     * Zoom used by both the my-location button and the start location setting; it is well above
     * STATIONS_MIN_ZOOM, so station markers are the visible set after such a move.
     */
    private static final float MY_LOCATION_ZOOM = 12f;
    /** getWindDirection's "no arrow" value (outside 0-359). */
    private static final long NO_WIND = 400;
    /**
     * Every mode button in the layout. Each one opens the menu that modeMenu picks for its id, and
     * choosing an item deselects all of them before the chosen button is selected.
     */
    private static final int[] MODE_BUTTON_IDS = {R.id.btIndex, R.id.btMeteo, R.id.btMezahmim, R.id.btWater, R.id.btWaterIndex};
    /** The guided tour's steps: target view, title, text. */
    private static final int[][] GUIDE_STEPS = {
            {R.id.toolbar, R.string.app_name, R.string.user_guide_general},
            {R.id.advisoryLayout, R.string.menu_messages, R.string.user_guide_map_pager},
            {R.id.llayoutLegend, R.string.legend, R.string.user_guide_map_legend},
            {R.id.svStationsModButtonsBar, R.string.user_guide_map_title_bottom_menu, R.string.user_guide_map_bottom_menu},
            {R.id.fabMenuAddToFavorites, R.string.menu_my_stations, R.string.user_guide_upper_menu_AddToFavorites}};

    /**
     * Null from onDestroyView until the next onCreateView, which is why each lifecycle forward
     * checks it first.
     */
    MapView mapView;
    /**
     * Set only in onMapReady and nulled in onDestroyView; every drawing and camera path checks it
     * before use.
     */
    GoogleMap googleMap;
    /**
     * Markers of the current drawing, kept so their visibility can be flipped on zoom.
     * googleMap.clear removes the markers themselves, so both lists are cleared at the same
     * points.
     */
    private final List<Marker> stationMarkers = new ArrayList<>();
    private final List<Marker> regionMarkers = new ArrayList<>();
    /**
     * True when station markers are the visible set, false when region markers are. New markers
     * take their initial visibility from it, so it must be set before any marker is added.
     */
    private boolean stationsShown;
    /**
     * Marker whose window was last opened, by a click or by a reopen in drawStation;
     * hideInfoWindow and the favourites menu item use it.
     */
    private Marker shownStationMarker;
    /** Station whose info window was open when the markers were cleared; it is reopened on redraw. */
    private Integer reopenStationId;
    /** Kept by the retained fragment so that a new view starts where the old one was. */
    private CameraPosition lastCamera;
    /**
     * Keeps openStartScreen to one run per fragment instance, even when onMapReady runs again for
     * a new view.
     */
    private boolean startScreenDone;
    /**
     * clearMarkers must touch the map on the main thread, while mapClear runs on an io thread and
     * posts through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The server's layers ("main" site): XYZ tiles, boundaries, filter stations and interpolation. */
    private LayerManage layerManage;
    /**
     * The single interpolation image on the map; showLayers and each image response remove the old
     * one before adding another, so images never stack.
     */
    private GroundOverlay interpolationOverlay;

    public static MapGoogleFragment newInstance() {
        return new MapGoogleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One preferences file holds the map type, start location, start screen, wind convention
        // and last camera target read below.
        prefs = getActivity().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
        // Reset on each create; drawRegion sets it to true once the progress count reaches the
        // number of regions.
        isAllRegionsUploadML.postValue(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The button and map lookups below search the view that initViews returns.
        View view = initViews(inflater.inflate(getLayoutId(), container, false), savedInstanceState);

        // Tapping the update time ends the running refresh and starts a new one at once, instead
        // of waiting for the next interval.
        if (tvUpdatedAt.getVisibility() == View.VISIBLE) {
            tvUpdatedAt.setOnClickListener(v -> restartRefresh());
        }

        for (int id : MODE_BUTTON_IDS) {
            MapModeButton button = view.findViewById(id);
            button.setSelected(false);
            // modeMenu is called again on each click, so the popup reflects pollutantModeDrawMap
            // as it is at that moment.
            button.setOnClickListener(v -> showModeMenu(button, modeMenu(id)));
            // A button whose menu is empty could only open an empty popup
            if (modeMenu(id).isEmpty()) button.setVisibility(View.GONE);
        }
        // The retained fragment keeps the chosen mode; the new view's button takes it over
        int selectedId = btnlastPressed != null ? btnlastPressed.getId() : mapModeButtonDefaultResId;
        String pollutantName = btnlastPressed != null ? btnlastPressed.getMapModePollutant() : pollutantModeDrawMap.getName();
        // The id is looked up in the new view, because the old button object belonged to the
        // destroyed view.
        btnlastPressed = view.findViewById(selectedId);
        btnlastPressed.setMapModePollutant(pollutantName).setSelected(true);
        updateMapModeText();

        View btMyLocation = view.findViewById(R.id.btMyLocation);
        btMyLocation.setOnClickListener(v -> {
            // The camera moves only if the permission is held, the base's onMyLocationButtonClick
            // returns true, a last location is known and the map is ready; otherwise the tap does
            // nothing here.
            if (checkLocationPermission() && onMyLocationButtonClick() && locationMyLast != null && googleMap != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(locationMyLast.getLatitude(), locationMyLast.getLongitude()), MY_LOCATION_ZOOM));
            }
        });

        mapView = view.findViewById(R.id.map);
        // A null bundle is passed, so the map view restores no state of its own; the camera comes
        // back through lastCamera instead.
        mapView.onCreate(null);
        // onMapReady follows asynchronously, and googleMap stays null until then.
        mapView.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        if (mapView == null) return; // the view went away before the map came
        googleMap = map;
        // The stored integer goes straight to the map, so it must be one of GoogleMap's map type
        // constants; setMapType changes it later.
        googleMap.setMapType(prefs.getInt("TILE_PROVIDER", 1));
        // Region markers never open a window through a click, since onMarkerClick consumes their
        // clicks; only station markers are expected here.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // null (station still loading) falls back to the default window with the title
                return marker.getTag() instanceof Station ? buildStationPopupInfo((Station) marker.getTag(), false) : null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // Region and station clicks are consumed by onMarkerClick; markers with any other tag fall
        // through to the map's default handling.
        googleMap.setOnMarkerClickListener(this::onMarkerClick);
        // Tapping a station's window hands the station to the activity only when the activity
        // implements the listener.
        googleMap.setOnInfoWindowClickListener(marker -> {
            if (marker.getTag() instanceof Station && getActivity() instanceof OnInfoWindowMarkerClickListener) {
                ((OnInfoWindowMarkerClickListener) getActivity()).OnInfoWindowMarkerClick((Station) marker.getTag());
            }
        });
        // A tap on empty map unchecks chbIsMrkerDism, the box that isInfoWindowShown reads.
        googleMap.setOnMapClickListener(latLng -> chbIsMrkerDism.setChecked(false));
        // Visibility is settled only when the camera comes to rest, not while a gesture is
        // running.
        googleMap.setOnCameraIdleListener(this::updateLayersVisibility);

        // A camera saved from the previous view takes precedence over the start location setting;
        // only its target and zoom are restored.
        if (lastCamera != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastCamera.target, lastCamera.zoom));
        } else if (!moveCameraToStartLocation()) {
            // Falls back to fitting every known station, or the configured box, with 20 pixels of
            // padding.
            moveCameraToBounds(homeBounds(), 20);
        }
        // Set from the real camera before any marker exists, because new markers read it for their
        // initial visibility.
        stationsShown = googleMap.getCameraPosition().zoom >= STATIONS_MIN_ZOOM;

        if (checkLocationPermission()) enableMyLocation();
        // The layer manager is built here because it needs the map, and a new one is made for each
        // map; the boundary layer is added to this map.
        layerManage = new LayerManage("main", getActivity());
        layerManage.findAllTheLayers();
        layerManage.getBoundaryLayer(googleMap);

        // Regions the retained fragment already holds are drawn on the new map at once, without
        // waiting for the next refresh.
        if (!regionListGlobal.isEmpty()) redrawAll();
        // The start screen opens only on a fresh start: not after a restored state, and not for a
        // second map of this instance.
        if (!startScreenDone && isSavedInstanceState == null) openStartScreen();
        startScreenDone = true;
        // Starts the refresh only while resumed and when none is running; onResume covers the case
        // where the map arrived before resume.
        if (isResumed() && intervalSubscription == null) loadRegions();
    }

    /** The start location setting: 50 my position, 52 where the map was left, 54 (default) all stations. */
    private boolean moveCameraToStartLocation() {
        // Any other stored value, a missing fix or a missing saved target leads to false, and the
        // caller then fits the home bounds.
        int locStart = prefs.getInt("LocStart", 54);
        LatLng target = null;
        if (locStart == 50 && checkLocationPermission()) {
            LocationManager lm = (LocationManager) getActivity().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            // The GPS fix is tried first, then the network one; both can be null when no fix is
            // cached.
            Location me = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (me == null) me = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (me != null) target = new LatLng(me.getLatitude(), me.getLongitude());
        } else if (locStart == 52 && prefs.contains("LastMapLatitude")) {
            // These floats are written in onDestroyView; the presence of the latitude key stands
            // for both keys.
            target = new LatLng(prefs.getFloat("LastMapLatitude", 0), prefs.getFloat("LastMapLongitude", 0));
        }
        if (target == null) return false;
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, MY_LOCATION_ZOOM));
        return true;
    }

    /** Fits the bounds once the map view has a size, which the fit needs. */
    private void moveCameraToBounds(LatLngBounds bounds, int padding) {
        // A measured view is fitted at once; otherwise the fit waits for the first layout change.
        if (mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            return;
        }
        mapView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself so the fit happens once; googleMap is checked again
                // because the view may have been torn down in the meantime.
                v.removeOnLayoutChangeListener(this);
                if (googleMap != null) googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            }
        });
    }

    /** Shows the favourite stations grid over the map when the start screen setting says so. */
    private void openStartScreen() {
        // Any value other than 2, the default included, keeps the map as the first screen.
        if (prefs.getInt("ScreenStart", 1) != 2) return;
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                R.animator.card_flip_left_in, R.animator.card_flip_left_out);
        // The grid is added on top of the map and put on the back stack, so Back returns to the
        // map; commitAllowingStateLoss lets this run from the asynchronous map callback even after
        // state was saved.
        ft.add(R.id.content_frame, new FragmentGridStations(), FragmentGridStations.TAG);
        ft.addToBackStack(FragmentGridStations.TAG);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // MapView needs each lifecycle call forwarded; the null check covers the time between
        // onDestroyView and a new view.
        if (mapView != null) mapView.onStart();
    }

    @Override
    public void onResume() {
        // The base marks a first start of the app by setting mapBaseActivity; the tour runs then
        boolean firstStart = mapBaseActivity == null;
        super.onResume();
        // The tour runs only when AppConfig allows it, and the stored guide flag is set to true
        // before it starts.
        if (firstStart && mapBaseActivity != null && AppConfig.Companion.isShowUserGuide()) {
            SharedPreferencesManager.Companion.getInstance().setShowUserGuide(true);
            showUserGuide();
        }
        if (mapView != null) mapView.onResume();
        // onStop ends the refresh, so it starts again here once the map exists
        if (googleMap != null && intervalSubscription == null) loadRegions();
    }

    @Override
    public void onPause() {
        // The map view is paused before the base, the reverse of the order used in onResume.
        if (mapView != null) mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mapView != null) mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (googleMap != null) {
            // Kept in memory for the retained fragment's next view, and written to prefs for the
            // "where the map was left" start setting after a restart.
            lastCamera = googleMap.getCameraPosition();
            prefs.edit().putFloat("LastMapLatitude", (float) lastCamera.target.latitude)
                    .putFloat("LastMapLongitude", (float) lastCamera.target.longitude).apply();
        }
        // After destroy the map and its markers are dead; emptying the lists and nulling
        // shownStationMarker keeps later callbacks from touching them.
        if (mapView != null) mapView.onDestroy();
        mapView = null;
        googleMap = null;
        stationMarkers.clear();
        regionMarkers.clear();
        shownStationMarker = null;
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) mapView.onLowMemory();
    }

    /** Shows the "my location" dot once the fine location permission is granted. */
    public void enableMyLocation() {
        // Does nothing before the map is ready or after detach; onMapReady calls it again once the
        // map arrives.
        if (googleMap == null || getActivity() == null) return;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            // The layout has its own button (btMyLocation)
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }

    @Override
    public void onBackPressedFromSettings() {
        // Settings such as the wind direction convention change what is drawn
        if (googleMap != null) restartRefresh();
    }

    /** Ends the running refresh and starts a new one at once. */
    private void restartRefresh() {
        // An unsubscribed CompositeSubscription unsubscribes anything added later, so a fresh one
        // is made. Nulling both subscription references lets loadRegions start anew.
        rxSubscriptions.unsubscribe();
        rxSubscriptions = new CompositeSubscription();
        intervalSubscription = null;
        regionDataIndexSubscriber = null;
        loadRegions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_Map:
                // With a window open, the first press only closes it; a second press zooms out to
                // all stations.
                if (isInfoWindowShown()) {
                    hideInfoWindow();
                } else if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(homeBounds(), 20));
                }
                // The options menu is rebuilt so that its items follow the new state.
                getActivity().invalidateOptionsMenu();
                return true;
            case R.id.menu_StationFav:
                getActivity().invalidateOptionsMenu();
                // With no station window shown, the case breaks out and the base handler gets the
                // item.
                if (shownStationMarker != null && shownStationMarker.getTag() instanceof Station) {
                    addStationToFavorites((Station) shownStationMarker.getTag());
                    return true;
                }
                break;
            case R.id.menu_Wind:
                // performClick toggles chbWind and runs its own listener; redrawAll then rebuilds
                // the icons, because getWindDirection reads that box.
                chbWind.performClick();
                redrawAll();
                getActivity().invalidateOptionsMenu();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setMapType(int mapType) {
        if (googleMap != null) googleMap.setMapType(mapType);
    }

    @Override
    public Boolean isInfoWindowShown() {
        // The check box is the one flag for an open window. onMarkerClick sets it; map taps and
        // hideInfoWindow clear it.
        return chbIsMrkerDism != null && chbIsMrkerDism.isChecked();
    }

    @Override
    public void hideInfoWindow() {
        if (shownStationMarker != null) shownStationMarker.hideInfoWindow();
        if (chbIsMrkerDism != null) chbIsMrkerDism.setChecked(false);
    }

    /**
     * Region clicks zoom in and station clicks open the window, both consuming the click; any
     * other tag returns false so the map handles it.
     */
    private boolean onMarkerClick(Marker marker) {
        if (marker.getTag() instanceof Region) {
            zoomToRegion((Region) marker.getTag());
            return true;
        }
        if (!(marker.getTag() instanceof Station)) return false;
        shownStationMarker = marker;
        // Centre a third of the view above the marker, leaving room for the window over it
        Projection projection = googleMap.getProjection();
        // Example: on a view 900 pixels tall, the new centre lies 300 pixels above the marker, so
        // the marker ends up 300 pixels below the middle and the window fits above it.
        Point point = projection.toScreenLocation(marker.getPosition());
        point.y -= mapView.getHeight() / 3;
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(projection.fromScreenLocation(point)));
        marker.showInfoWindow();
        chbIsMrkerDism.setChecked(true);
        if (getActivity() instanceof OnMarkerMyClickListener) {
            ((OnMarkerMyClickListener) getActivity()).OnMarkerMyClick();
        }
        return true;
    }

    private void zoomToRegion(Region region) {
        // positions is not empty here, since drawRegionMarker only places a marker for a region
        // that had at least one located station.
        List<LatLng> positions = stationPositions(region);
        LatLngBounds bounds = bounds(positions);
        // When all stations share one point the box has no size, so the camera zooms to one level
        // past STATIONS_MIN_ZOOM there, where the station markers show; otherwise it fits the box
        // with 150 pixels of padding.
        if (bounds.southwest.equals(bounds.northeast)) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.southwest, STATIONS_MIN_ZOOM + 1));
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
        }
        Toast.makeText(getActivity(), "Region: " + region.getName(), Toast.LENGTH_SHORT).show();
    }

    /** Regions when zoomed out, stations when close. */
    private void updateLayersVisibility() {
        if (googleMap == null) return;
        // Example: zooming from 6.0 to 7.0 sets show to true, reveals every station marker and
        // hides every region marker; later changes that stay above 6.6 return early.
        boolean show = googleMap.getCameraPosition().zoom >= STATIONS_MIN_ZOOM;
        if (show == stationsShown) return;
        stationsShown = show;
        for (Marker marker : stationMarkers) marker.setVisible(show);
        for (Marker marker : regionMarkers) marker.setVisible(!show);
        // An open station window is closed when the stations are hidden.
        if (!show && isInfoWindowShown()) hideInfoWindow();
    }

    //region mode menu
    private List<Madad> modeMenu(int buttonId) {
        // Both index buttons get the index menu; every other id apart from btMeteo, including
        // btMezahmim and btWater, gets the pollutants menu.
        if (buttonId == R.id.btIndex || buttonId == R.id.btWaterIndex) return AppConfig.Companion.getIndexModeMenu(pollutantModeDrawMap);
        if (buttonId == R.id.btMeteo) return AppConfig.Companion.getMeteoModeMenu(pollutantModeDrawMap);
        return AppConfig.Companion.getPollutantsModeMenu(pollutantModeDrawMap);
    }

    /** Opens the pollutant list of a mode button; picking one redraws the map for it. */
    private void showModeMenu(MapModeButton button, List<Madad> madads) {
        // listMadads is shared with the base and its items are changed in place. Names and
        // descriptions switch to the device language's text wherever the pollutant info has it,
        // and index entries use the info of their underlying pollutant.
        listMadads = madads;
        PollutantsInfo pollutantsInfo = PollutantsInfoManager.Companion.getInstance().getPollutantsInfo();
        for (Madad madad : listMadads) {
            int pollutantId = madad.getMadadId();
            if (PollutantUtils.isIndexPollutant(pollutantId)) pollutantId = PollutantUtils.getPollutantIdFromIndexPollId(pollutantId);
            PollutantInfo pollutantInfo = pollutantsInfo.getPollutantInfoByPolId(pollutantId);
            PollutantLocalInfo localInfo = pollutantInfo == null ? null
                    : pollutantInfo.getPollutantLocalInfoByLocale(Locale.getDefault().getLanguage());
            if (localInfo != null) {
                madad.setMadadName(localInfo.getName());
                madad.setMadadDescription(localInfo.getDescription());
            }
        }
        // The button looks selected while its popup is open; dismissing the popup reverts it
        // unless it is the current mode button.
        button.setSelected(true);
        adapterMadad = new AdapterMadad(getActivity(), listMadads, button.getId());
        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_map_marker_unviewed));
        listPopupWindow.setAdapter(adapterMadad);
        listPopupWindow.setAnchorView(button);
        listPopupWindow.setWidth(button.getWidth());
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setVerticalOffset(10);
        listPopupWindow.setAnimationStyle(R.style.AnimationPopup);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnDismissListener(() -> {
            if (button != btnlastPressed) button.setSelected(false);
        });
        // The steps run in order: close the window and the popup, record the pollutant id that
        // redrawAll reads, move the selection to this button, then redraw.
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            hideInfoWindow();
            listPopupWindow.dismiss();
            Madad madad = adapterMadad.getItem(position);
            monPollIdDraw = madad.getMadadId();
            for (int buttonId : MODE_BUTTON_IDS) getView().findViewById(buttonId).setSelected(false);
            button.setMapModePollutant(madad.getMadadName()).setSelected(true);
            btnlastPressed = button;
            updateMapModeText();
            redrawAll();
        });
        listPopupWindow.show();
        // The list view exists only once the popup is shown, so the scrollbar setting comes after
        // show.
        if (listPopupWindow.isShowing()) listPopupWindow.getListView().setScrollbarFadingEnabled(false);
    }

    private void updateMapModeText() {
        // Only a two-line button text is passed to buildMapModeText; a single-line text leaves
        // tvMapMode as it was.
        String text = btnlastPressed.getText().toString();
        if (tvMapMode != null && text.contains("\n")) tvMapMode.setText(buildMapModeText(text));
    }
    //endregion

    //region drawing
    /**
     * Called by the base for each new region list, on an io thread: rewrites the station locations
     * table that widgets and the advisory service read, then clears the map on the main thread.
     */
    @Override
    void mapClear() {
        // The table is emptied and refilled from the full region list, skipping stations without a
        // location, so it always mirrors the latest list.
        StationLocationDbAdapter db = new StationLocationDbAdapter(ApplicationMy.getAppContext());
        db.open();
        db.deleteAllStationLocations();
        for (Station station : Station.getStationsFromRegions(regionListGlobal)) {
            if (station.getLocation() == null) continue;
            db.createStationLocation(station.getStationId(), station.getName(),
                    station.getLocation().getLatitude(), station.getLocation().getLongitude(), station.getRegionId());
        }
        db.close();
        // Posting keeps googleMap.clear and the marker lists on the main thread.
        mainHandler.post(this::clearMarkers);
    }

    private void clearMarkers() {
        if (isInfoWindowShown() && shownStationMarker != null && shownStationMarker.getTag() instanceof Station) {
            reopenStationId = ((Station) shownStationMarker.getTag()).getStationId();
        }
        // The check box stays checked, so isInfoWindowShown stays true until the reopened marker,
        // a tap or hideInfoWindow changes it.
        shownStationMarker = null;
        // Also takes the server layers' overlays, tiles included: LayerManage keeps adding them.
        if (googleMap != null) googleMap.clear();
        stationMarkers.clear();
        regionMarkers.clear();
        // Emptied so that region colours are rebuilt only from stations drawn after this point.
        regionValueMap.clear();
    }

    /** Draws every known region again for the current pollutant. */
    private void redrawAll() {
        // The legend is drawn first without a layer, then every region, then the pollutant's
        // server layers, which call drawLegendByPollId again for each matching tile layer.
        if (googleMap == null) return;
        clearMarkers();
        drawLegendByPollId(monPollIdDraw, null);
        for (Region region : regionListGlobal) drawRegionMarkers(monPollIdDraw, region);
        showLayers(monPollIdDraw);
    }

    @Override
    void drawRegion(Integer pollId, Region region) {
        drawRegionMarkers(pollId, region);
        // Example: with 12 regions, the flag turns true and the layers are shown once
        // progressStatusValue() reaches 12; the >= test also fires for any later call past that
        // count.
        if (progressStatusValue() >= regionListGlobal.size()) {
            isAllRegionsUploadML.postValue(true);
            showLayers(pollId);
        }
    }

    private void drawRegionMarkers(Integer pollId, Region region) {
        if (googleMap != null) {
            // Stations first: they fill regionValueMap, which colours the region marker
            for (Station station : region.getStationsList()) drawStation(pollId, station);
            drawRegionMarker(pollId, region);
        }
    }

    /** The server layers of the pollutant drawn: XYZ tiles with their legend, and the interpolation image. */
    private void showLayers(int pollId) {
        if (googleMap == null || layerManage == null) return;
        // Each call removes the previous interpolation image first, so switching pollutants never
        // leaves an old image behind.
        if (interpolationOverlay != null) interpolationOverlay.remove();
        interpolationOverlay = null;
        List<Layer> layers = layerManage.getLayersFromSharedPreferences();
        if (layers == null) return;
        for (Layer layer : layers) {
            // A layer applies when its pollutant id list contains the drawn id as a string; layers
            // without properties or ids are skipped.
            if (layer.getProperties() == null || layer.getProperties().getPollutantsId() == null
                    || !layer.getProperties().getPollutantsId().contains(String.valueOf(pollId))) continue;
            // Format type 0 goes to showTheZXY together with its legend, type 9 to the
            // interpolation request; other types are ignored here.
            if (layer.getFormatTypeId() == 0) {
                layerManage.showTheZXY(googleMap, layer);
                drawLegendByPollId(pollId, layer);
            } else if (layer.getFormatTypeId() == 9) {
                showInterpolation(layer, pollId);
            }
        }
    }

    /** Asks the server for the interpolation image of the pollutant's station values and lays it over its extent. */
    private void showInterpolation(Layer layer, int pollId) {
        InterpolationLayer interpolation = new InterpolationLayer(getActivity());
        // createLegends needs both the colours and the ranges of the pollutant
        if (interpolation.getColorsArray(pollId) == null || interpolation.getValuesArray(pollId) == null) return;
        List<InterpolationLayer.Legend> legends = new ArrayList<>();
        String span = layer.getProperties().getLegendSolidColorSpan();
        // The span text is parsed as a float, so a non-numeric span throws at this line.
        interpolation.createLegends(legends, pollId, span == null ? 100f : Float.parseFloat(span));
        // The current minute, formatted with US digits, is passed twice to the request builder.
        String now = new SimpleDateFormat("yyyy/MM/dd'T'HH:mm", Locale.US).format(new Date());
        interpolation.fetchInterpolationImage(interpolation.buildRequestFromProperties(layer.getProperties(), legends, now, now, "", "", pollId), response -> {
            // A late answer is dropped if the map is gone or the drawn pollutant changed since the
            // request was made.
            if (response == null || googleMap == null || monPollIdDraw != pollId) return;
            // The extent is read as west,south,east,north: items 1 and 0 build the southwest
            // corner, items 3 and 2 the northeast corner.
            String[] extent = response.getExtraInformation().getExtent().split(",");
            // The image arrives as Base64 text of an encoded bitmap, which BitmapFactory then
            // decodes.
            byte[] png = Base64.decode(response.getImageBytes(), Base64.DEFAULT);
            if (interpolationOverlay != null) interpolationOverlay.remove();
            // A transparency of 0.4 keeps the base map visible beneath the image.
            interpolationOverlay = googleMap.addGroundOverlay(new GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeByteArray(png, 0, png.length)))
                    .positionFromBounds(new LatLngBounds(new LatLng(Double.parseDouble(extent[1]), Double.parseDouble(extent[0])),
                            new LatLng(Double.parseDouble(extent[3]), Double.parseDouble(extent[2]))))
                    .transparency(0.4f));
        });
    }

    private void drawStation(Integer pollId, Station station) {
        // Inactive stations and stations without a location draw nothing and add nothing to the
        // region value.
        if (!station.getActive() || station.getLocation() == null || station.getLocation().isEmpty()) return;
        boolean isIndex = PollutantUtils.isIndexPollutant(pollId);
        boolean isOutdated;
        Float value;
        Float regionValue;
        int color;
        if (isIndex) {
            IndexDateEntry latest = station.getIndexLatest();
            // -9999 is treated as "no value" at each level: the station's worst index, the
            // per-pollutant index and the chosen entry.
            if (latest == null || latest.getWorstIndex() == null || latest.getWorstIndex().getIndexValue() == -9999
                    || station.getIndexByPollutantId(pollId) == null) return;
            IndexValue indexValue = null;
            // pollId 321 takes the station's worst index; any other index id is mapped to its
            // pollutant id, and the first entry with a value is used.
            if (pollId == 321) {
                indexValue = latest.getWorstIndex();
            } else {
                Integer commonPollutantId = PollutantUtils.getPollutantIdFromIndexPollId(pollId);
                for (IndexValue candidate : latest.getIndexes()) {
                    if (candidate.getPollutantId().equals(commonPollutantId) && candidate.getIndexValue() != -9999) {
                        indexValue = candidate;
                        break;
                    }
                }
            }
            if (indexValue == null || indexValue.getIndexValue() == -9999) return;
            // The index counts as current when its date is within the allowed minutes or its worst
            // index value is -9999.
            isOutdated = !(DateUtils.isInRangeByMinutes(latest.getDate()) || latest.getWorstIndex().getValue() == -9999);
            value = indexValue.getIndexValue();
            regionValue = value;
            // Index entries carry their own colour text; monitor values are coloured through
            // Pickers below.
            color = Color.parseColor(indexValue.getColor());
        } else {
            Monitor monitor = station.getMonitorByPollutantId(pollId);
            if (monitor == null || !monitor.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())) return;
            MonitorValue latest = monitor.getMonitorLatestValue();
            if (latest == null) return;
            // An invalid value is drawn like an outdated one and kept out of the region value
            isOutdated = (!DateUtils.isInRangeByMinutes(latest.getDate()) && latest.getValue() != -9999) || !latest.isValid();
            Float colorValue = latest.getValue();
            // A redirect monitor shows its own value but takes its colour from the monitor it
            // refers to, or from 0 when that monitor has no latest value.
            if (monitor.isRedirectMonitor()) {
                Monitor referenced = station.getMonitorByPollutantId(monitor.getPollutantId(), true);
                colorValue = referenced != null && referenced.getMonitorLatestValue() != null
                        ? referenced.getMonitorLatestValue().getValue() : 0f;
            }
            color = Color.parseColor(Pickers.getColorHexByValAndPollId(colorValue, monitor.getPollutantId()));
            value = latest.getValueWithCheckIntOrFloat(monitor.isMonitorValueAsFloat());
            // regionValue keeps the plain getValue, while the shown value comes through
            // getValueWithCheckIntOrFloat.
            regionValue = latest.getValue();
        }

        // The centre anchor puts the centre of the circle or arrow on the station, and visibility
        // follows the current zoom state.
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(station.getLocation().getLatitude(), station.getLocation().getLongitude()))
                .title(station.getName())
                .anchor(0.5f, 0.5f)
                .visible(stationsShown)
                .icon(BitmapDescriptorFactory.fromBitmap(stationIcon(station, isOutdated, value, color))));
        marker.setTag(station);
        stationMarkers.add(marker);
        // Reopens the window that clearMarkers remembered, once, on the first marker drawn for
        // that station.
        if (station.getStationId().equals(reopenStationId)) {
            reopenStationId = null;
            shownStationMarker = marker;
            marker.showInfoWindow();
        }
        // Every drawn station feeds the region value, outdated ones included, with the outdated
        // and index flags passed along.
        buildRegionValueMap(station.getRegionId(), isOutdated, isIndex, regionValue);
    }

    /** Grey "--" when outdated or missing, a wind arrow when wind is on and known, else a circle. */
    private Bitmap stationIcon(Station station, boolean isOutdated, Float value, int color) {
        // Example: the value 42.5 with wind on and a valid direction of 90 gives a 45 by 45 arrow
        // labelled 42.5; with wind off it gives a 30 by 30 circle.
        if (isOutdated || value == null || value == -9999) {
            return HelperMyViews.drawCircleText(getActivity(), 30, 30, "--", Color.GRAY);
        }
        long windDirection = getWindDirection(station);
        if (windDirection != NO_WIND) {
            return HelperMyViews.drawArrowText(getActivity(), 45, 45, valueText(value), color, windDirection);
        }
        return HelperMyViews.drawCircleText(getActivity(), 30, 30, valueText(value), color);
    }

    /** Degrees of the station's first valid wind direction monitor (pollutant 20), or NO_WIND. */
    private long getWindDirection(Station station) {
        // Only pollutant 20 monitors are read. The first active one with a valid latest value
        // wins, and later ones are not checked.
        if (!chbWind.isChecked() || station.getMonitors() == null) return NO_WIND;
        for (Monitor windMonitor : station.getMonitors()) {
            if (windMonitor.getPollutantId() != 20 || !windMonitor.isActive()
                    || windMonitor.getMonitorLatestValue() == null || !windMonitor.getMonitorLatestValue().isValid()) continue;
            float degrees = windMonitor.getMonitorLatestValue().getValue();
            // Example: a reading of 270 with "Coming From" set to "0" becomes 450 and then 90
            // after the modulo; with any other setting it stays 270.
            if ("0".equals(prefs.getString("Coming From", ""))) degrees += 180;
            return Math.round(degrees % 360);
        }
        return NO_WIND;
    }

    /** A marker at the mean of the region's station locations, coloured by the region's worst value. */
    private void drawRegionMarker(Integer pollId, Region region) {
        // Example: stations at (32.0, 35.0) and (32.2, 35.4) place the region marker at (32.1,
        // 35.2).
        List<LatLng> positions = stationPositions(region);
        if (positions.isEmpty()) return;
        double latitude = 0;
        double longitude = 0;
        for (LatLng position : positions) {
            latitude += position.latitude;
            longitude += position.longitude;
        }
        // The value built from the stations wins; the region's own average for the pollutant is
        // used only when none of its stations fed regionValueMap.
        Float value = regionValueMap.get(region.getRegionId());
        if (value == null) value = region.getAverageColorByPollutantId(pollId);
        String colorHex = value == null ? null : Pickers.getColorHexByValAndPollId(value, pollId);
        // No colour, or a colour text containing the not-valid colour string, gives a grey "--".
        // Otherwise the value is rounded to one decimal, so 17.46 shows as 17.5.
        Bitmap icon = colorHex == null || colorHex.contains(getString(R.color.notValidMonitorColor))
                ? HelperMyViews.drawCircleText(getActivity(), 40, 40, "--", Color.GRAY)
                : HelperMyViews.drawCircleText(getActivity(), 40, 40, valueText(Math.round(value * 10) / 10f), Color.parseColor(colorHex));
        if (isUnderAdvisory(region)) icon = crossHatch(icon);
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude / positions.size(), longitude / positions.size()))
                .title(region.getName())
                .anchor(0.5f, 0.5f)
                .visible(!stationsShown)
                .icon(BitmapDescriptorFactory.fromBitmap(icon)));
        marker.setTag(region);
        regionMarkers.add(marker);
    }

    /** Whether an advisory names the region; names are compared by their letters only. */
    private boolean isUnderAdvisory(Region region) {
        if (advisoryGlobal == null || advisoryGlobal.getAdvisoryItemList() == null || region.getName() == null) return false;
        // Example: a region named "North-East" becomes "NorthEast" and matches any country field
        // whose letters contain it; the match is case-sensitive.
        String name = region.getName().replaceAll("\\P{L}", "");
        if (name.isEmpty()) return false;
        for (Advisory.AdvisoryItem item : advisoryGlobal.getAdvisoryItemList()) {
            if (item.getCountry() != null && item.getCountry().replaceAll("\\P{L}", "").contains(name)) return true;
        }
        return false;
    }

    /** Dark grey diagonal cross lines over the opaque part of the icon, as the advisory mark. */
    private Bitmap crossHatch(Bitmap icon) {
        // Drawing happens on a mutable ARGB copy, so the given bitmap is left as it was.
        Bitmap hatched = icon.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(hatched);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
        // SRC_ATOP paints the lines only where the icon already has alpha, so the transparent
        // corners around the circle stay clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        int size = Math.max(hatched.getWidth(), hatched.getHeight());
        // Example: a bitmap 40 wide gives a step of 8 and x values from -40 to 40, eleven pairs of
        // crossing lines.
        int step = Math.max(4, size / 5);
        for (int x = -size; x <= size; x += step) {
            canvas.drawLine(x, 0, x + size, size, paint);
            canvas.drawLine(x + size, 0, x, size, paint);
        }
        return hatched;
    }
    //endregion

    //region guided tour
    /** Shows the map's controls one by one; the arrows move between them, skip ends the tour for good. */
    @Override
    public void showUserGuide() {
        GuideViewSequence sequence = new GuideViewSequence();
        // The queue holds the target ids in GUIDE_STEPS order; the sequence maps an id plus an
        // arrow direction to the next id.
        Integer[] queue = new Integer[GUIDE_STEPS.length];
        for (int i = 0; i < queue.length; i++) queue[i] = GUIDE_STEPS[i][0];
        sequence.setShowcaseQueue(queue);
        // The builder is kept so that each step reuses the same listeners and only changes the
        // target, title and text.
        builderGuideView = new GuideView.Builder(getActivity())
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setArrowClickListener(direction -> guideView.dismiss(direction))
                .setOnSkipTapped(() -> {
                    SharedPreferencesManager.Companion.getInstance().setShowUserGuide(false);
                    guideView.dismiss(null);
                })
                .setGuideListener((view, direction) -> showGuideStep(sequence.getShowcaseByTargetId_Direction(view.getId(), direction)));
        showGuideStep(GUIDE_STEPS[0][0]);
    }

    private void showGuideStep(int targetId) {
        for (int[] step : GUIDE_STEPS) {
            // Steps are matched by target id, and nothing shows once the fragment's view is gone.
            if (step[0] != targetId || getView() == null) continue;
            // The toolbar belongs to the activity, not to this fragment's view.
            View target = targetId == R.id.toolbar ? getActivity().findViewById(targetId) : getView().findViewById(targetId);
            guideView = builderGuideView.setTargetView(target).setTitle(getString(step[1])).setContentText(getString(step[2])).build();
            guideView.show();
        }
    }
    //endregion

    //region helpers
    private static List<LatLng> stationPositions(Region region) {
        // Stations without a location are skipped, so the list can be shorter than the station
        // list, or empty.
        List<LatLng> positions = new ArrayList<>();
        for (Station station : region.getStationsList()) {
            if (station.getLocation() != null && !station.getLocation().isEmpty()) {
                positions.add(new LatLng(station.getLocation().getLatitude(), station.getLocation().getLongitude()));
            }
        }
        return positions;
    }

    private static LatLngBounds bounds(List<LatLng> positions) {
        // LatLngBounds.Builder.build throws on an empty list; homeBounds checks for that first,
        // and zoomToRegion only runs for regions that had a marker.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng position : positions) builder.include(position);
        return builder.build();
    }

    /** All station locations, or the configured south/west/north/east box before any arrived. */
    private LatLngBounds homeBounds() {
        List<LatLng> positions = new ArrayList<>();
        for (Region region : regionListGlobal) positions.addAll(stationPositions(region));
        if (!positions.isEmpty()) return bounds(positions);
        // The four edges come from string resources parsed as doubles, with south and west forming
        // the southwest corner.
        return new LatLngBounds(
                new LatLng(Double.parseDouble(getString(R.string.south)), Double.parseDouble(getString(R.string.west))),
                new LatLng(Double.parseDouble(getString(R.string.north)), Double.parseDouble(getString(R.string.east))));
    }

    /** Whole values without the decimal, e.g. 42.0 as "42". */
    private static String valueText(Float value) {
        // Callers pass only non-null values, since the modulo unboxes; 42.5 stays "42.5" and -3.0
        // gives "-3".
        return value % 1 == 0 ? String.valueOf(value.intValue()) : String.valueOf(value);
    }
    //endregion
}
