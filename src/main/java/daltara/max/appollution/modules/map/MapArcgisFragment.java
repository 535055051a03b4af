/*
 * Displays regions and monitoring stations on an ArcGIS MapView, coloring region polygons and
 * drawing one marker per station for the pollutant or index held in monPollIdDraw. Setup runs in
 * onActivityCreated. Once the map reports LOADED, loadStatusChanged creates the graphics overlays
 * and areaQuery fetches the region polygons from a feature service, after which loadRegions starts
 * a periodic Rx pipeline: it fetches the region list, caches it in regionListGlobal through
 * onRegionsReceived, and hands each region's refreshed data to drawRegion on the main thread.
 * drawRegion draws the region's stations through drawStation, drawIndexMonitorMarker or
 * drawMonitorMarker and getGraphicForStation, which also feed regionValueMap, and then colors the
 * matching area polygon from that map. The overlays stay null until the map has loaded, and map
 * scale decides whether region polygons or station markers are shown, while single taps identify a
 * marker or polygon to open a popup or zoom in.
 */
package daltara.max.appollution.modules.map;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.LicenseResult;
import com.esri.arcgisruntime.LicenseStatus;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryEngine;
import com.esri.arcgisruntime.geometry.LinearUnit;
import com.esri.arcgisruntime.geometry.LinearUnitId;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.geometry.Unit;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.DrawStatus;
import com.esri.arcgisruntime.mapping.view.DrawStatusChangedEvent;
import com.esri.arcgisruntime.mapping.view.DrawStatusChangedListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapScaleChangedListener;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.mapping.view.WrapAroundMode;
import com.esri.arcgisruntime.symbology.CompositeSymbol;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleFillSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol;
import com.esri.arcgisruntime.symbology.Symbol;
import com.esri.arcgisruntime.symbology.TextSymbol;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;

import daltara.max.apiadapter.data.EnvistaDataManager;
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
import daltara.max.apiadapter.models.Regions;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.apiadapter.utils.PollutantUtils;
import daltara.max.apiadapter.utils.RetryWithDelay;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.data.StationLocationDbAdapter;
import daltara.max.appollution.fragments.MessageDialogFragment;
import daltara.max.appollution.managers.MadadsDropdownOnItemClickListener;
import daltara.max.appollution.managers.SharedPreferencesManager;
import daltara.max.appollution.models.Madad;
import daltara.max.appollution.modules.favoriteLocations.FragmentGridStations;
import daltara.max.appollution.modules.settings.FragmentSettings;
import daltara.max.appollution.utils.DateUtil;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.utils.MultitaskingUtils;
import daltara.max.appollution.utils.NetworkUtil;
import daltara.max.appollution.utils.ResourceUtils;
import daltara.max.appollution.utils.Validations;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.MyViews.MapModeButton;
import daltara.max.appollution.views.MyViews.SmileGradientDrawable;
import daltara.max.appollution.views.Pickers;
import daltara.max.appollution.views.adapters.AdapterMadad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.GuideViewSequence;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * Hosts the map screen and answers the map's load events, Google API client callbacks, location
 * updates and the settings back-press callback. Fields it uses but does not declare, such as
 * rxSubscriptions, regionListGlobal, monPollIdDraw, chbWind, chbIsMrkerDism, progressBar and
 * tvUpdatedAt, are inherited.
 */
public class MapArcgisFragment extends MapBaseFragment implements LoadStatusChangedListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, FragmentSettings.OnBackPressedListener {

    //region variables

    /**
     * Key for storing the map state.
     */
    private static final String KEY_MAP_STATE = "com.esri.MapState";
    /**
     * Cleared in onDetach, so onButtonPressed forwards nothing once the fragment has left its
     * activity.
     */
    private OnFragmentInteractionListener mListener;
    ProgressDialog progress;

    /**
     * Found in onCreateView; the lifecycle methods forward resume, pause and dispose to it, and
     * after onDestroy disposes it the view can no longer be used.
     */
    public MapView mMapView;
    String mMapState;

    boolean isAreaQueryToDo = true;
    boolean isRegionsLoaded = false;

    /**
     * 0 while the region layer is shown and 1 while the station layer is shown, as set by
     * updateLayersVisibility.
     */
    int mode = 0;

    /**
     * All four stay null until loadStatusChanged sees LOADED, so any code touching them needs the
     * map loaded first; areaLayer holds the region polygons from the feature service and
     * crossLayer the advisory hatching.
     */
    GraphicsOverlay stationLayer;
    GraphicsOverlay crossLayer;
    GraphicsOverlay areaLayer;
    GraphicsOverlay regionLayer;
    /**
     * Holds advisoryLayout's visibility while the user guide forces it visible for its own step,
     * so the neighbouring steps can put it back.
     */
    int advisoryLayoutVisibility = View.VISIBLE;

    /**
     * The three mode buttons open a dropdown of indexes, meteorological values or pollutants; a
     * button is hidden when its menu is empty.
     */
    MapModeButton btInd;
    MapModeButton btMet;
    MapModeButton btMez;
    ImageView ivPollutantInfo;

    /**
     * Taken from the map view in onActivityCreated and reused for every station popup;
     * onBackPressed and hideInfoWindow read it, so it must be set before they run.
     */
    public Callout mCallout = null;

    /**
     * Set in onActivityCreated before setUpMapIfNeeded reads TILE_PROVIDER from it;
     * getGraphicForStation later reads IndexAs and getWindDirection reads Coming From.
     */
    SharedPreferences prefs;

    /**
     * Id of the view the user guide currently points at; -1 marks the end of the sequence.
     */
    int currentTargetViewId;

    /**
     * Layer code checks it before touching the overlays, because the overlays only exist once the
     * map has loaded.
     */
    boolean isMapLoaded = false;
    /**
     * Per region id, the value that colors the region polygon: buildRegionValueMap folds station
     * values into it and drawRegion reads it. drawStationsFromGlobalRegions and onRegionsReceived
     * clear it before drawing so one pollutant's or one fetch's values never mix with the next.
     */
    protected Map<Integer,Float> regionValueMap = new HashMap<Integer,Float>();
    //endregion

    //region methods lifecycle

    public static MapArcgisFragment newInstance() {
        return new MapArcgisFragment();
    }
    public static MapArcgisFragment newInstance(String param1, String param2) {
        // Both parameters are ignored; the fragment gets an empty argument Bundle.
        MapArcgisFragment fragment = new MapArcgisFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MapArcgisFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        LogUtil.i("");
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i("");
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the overlays, regionListGlobal and the Rx subscriptions
        // across configuration changes. Posting false tells observers of isAllRegionsUploadML that
        // not every region has been drawn yet; regionDataIndexSubscriber posts true once its
        // progress count reaches the region count.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        MapGoogleFragment.isAllRegionsUploadML.postValue(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i("savedInstanceState=" + savedInstanceState);
        // The layout comes from getLayoutId; the view returned by initViews is the one used from
        // here on, and the MapView is looked up inside it.
        View finalView = initViews(inflater.inflate(getLayoutId(), container, false), savedInstanceState);
        mMapView = (MapView) finalView.findViewById(R.id.map);

        // The refresh listener is attached only if tvUpdatedAt is visible at this moment. A tap
        // unsubscribes all Rx work and replaces the CompositeSubscription, because an unsubscribed
        // CompositeSubscription immediately unsubscribes anything added later. The subscriber and
        // interval fields are nulled because an unsubscribed Subscriber stays unsubscribed, which
        // makes loadRegions build fresh ones and start again from tick 0.
        if (tvUpdatedAt.getVisibility() == View.VISIBLE) {
            tvUpdatedAt.setOnClickListener((View v) -> {
                rxSubscriptions.unsubscribe();
                rxSubscriptions.clear();
                rxSubscriptions = new CompositeSubscription();
                intervalSubscription = null;
                regionDataIndexSubscriber = null;
                loadRegions();
            });
        }

        // Using Anonymous object
        View.OnClickListener btClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case fills listMadads from AppConfig for the current pollutantModeDrawMap
                // and opens the dropdown under the pressed button; other ids fall through to
                // default and do nothing.
                switch (v.getId()) {
                    case R.id.btIndex:
                        listMadads = AppConfig.Companion.getIndexModeMenu(pollutantModeDrawMap);
                        listPopWinByBtn(v, R.string.index);
                        break;
                    case R.id.btMeteo:
                        listMadads = AppConfig.Companion.getMeteoModeMenu(pollutantModeDrawMap);
                        listPopWinByBtn(v,R.string.meteorologia);
                         break;
                    case R.id.btMezahmim:
                        listMadads = AppConfig.Companion.getPollutantsModeMenu(pollutantModeDrawMap);
                        listPopWinByBtn(v,R.string.mezahmim);
                        break;
                    default:
                        break;
                }
            }
        };

        ivPollutantInfo = (ImageView) finalView.findViewById(R.id.ivPollutantInfo);

        ivPollutantInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInformationPopUp(finalView);
            }
        });

        btInd = (MapModeButton) finalView.findViewById(R.id.btIndex);
        btInd.setOnClickListener(btClickListener);
        btInd.setSelected(false);

        btMet = (MapModeButton) finalView.findViewById(R.id.btMeteo);
        btMet.setOnClickListener(btClickListener);
        btMet.setSelected(false);

        btMez = (MapModeButton) finalView.findViewById(R.id.btMezahmim);
        btMez.setOnClickListener(btClickListener);
        btMez.setSelected(false);

        // A menu with no entries hides its button, so only modes that have something to choose
        // stay on screen.
        if(AppConfig.Companion.getIndexModeMenu(pollutantModeDrawMap).size() == 0) btInd.setVisibility(View.GONE);
        if(AppConfig.Companion.getMeteoModeMenu(pollutantModeDrawMap).size() == 0) btMet.setVisibility(View.GONE);
        if(AppConfig.Companion.getPollutantsModeMenu(pollutantModeDrawMap).size() == 0) btMez.setVisibility(View.GONE);

        LinearLayout llModButtons = (LinearLayout) finalView.findViewById(R.id.llStationsModButtons);

        // Every child of the button bar gets the same listener; children whose id is not one of
        // the three mode buttons reach the default case, so tapping them changes nothing.
        for (int i = 0; i < llModButtons.getChildCount(); i++) {
            View child = llModButtons.getChildAt(i);
            child.setOnClickListener(btClickListener);
        }

        return finalView;
    }

    private void showInformationPopUp(View finalView) {
        // Builds a dialog from the pollutant info layout filled with the app name, an information
        // text and a link text; LinkMovementMethod makes links inside the link text respond to
        // taps.
        final Dialog informationDialog = new Dialog(getContext());
        informationDialog.setContentView(R.layout.pollutant_info_fragment);
        TextView title = informationDialog.findViewById(R.id.tvTitle);
        TextView textWhatIs = informationDialog.findViewById(R.id.tvDWhatIs_ask);
        TextView linkText = informationDialog.findViewById(R.id.tvDWhere_ask);
        ImageButton imgBtnClose = informationDialog.findViewById(R.id.imgBtnClose);
        title.setText(R.string.app_name);
        textWhatIs.setText(R.string.informationText);
        linkText.setText(R.string.informationText_link);
        linkText.setClickable(true);
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        // requireNonNull makes a dialog without a window throw here rather than at setLayout.
        Objects.requireNonNull(informationDialog.getWindow()).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        informationDialog.show();
        // The close button reacts to the first touch event of any kind, dismisses the dialog and
        // consumes the event.
        imgBtnClose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                informationDialog.dismiss();
                return true;
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Changed to landscape mode
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Changed to portrait mode
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.i("");
        super.onSaveInstanceState(outState);
        savePrefs();
    }

    @Override
    void savePrefs(){
        SharedPreferences prefs = getActivity().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
        prefs.edit().apply();
    }

    private void loadPref() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean checkBoxValue = sharedPrefs.getBoolean("checkbox_preference", false);
        String yourEditTextValue = sharedPrefs.getString("edittext_preference", "");
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtil.i("savedInstanceState.isNull=" + savedInstanceState);
        // Order matters here: preferences are loaded before setUpMapIfNeeded reads the tile
        // provider, the license is set before the map is built, and the load-status and touch
        // listeners are attached only after setUpMapIfNeeded has given the view a map, since
        // getMap is called on the view.
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        setRetainInstance(true);
        prefs = getActivity().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);

        // The Google API client is built only when Play services are available; onStart connects
        // it and onStop disconnects it, both behind a null check.
        if (checkGooglePlayServices()) buildGoogleApiClient();

        String licenseKey = "YOUR_ARCGIS_RUNTIME_LICENSE_KEY";
        LicenseResult licenseResult = ArcGISRuntimeEnvironment.setLicense(licenseKey);
        LogUtil.e("licenseLevel=" + ArcGISRuntimeEnvironment.getLicense().getLicenseLevel() + "   licenseResult=" + licenseResult.getLicenseStatus());

        // An invalid license only shows a message; map setup continues either way.
        if (!(licenseResult.getLicenseStatus() == LicenseStatus.VALID))
            MessageDialogFragment.showMessage("Failed to to initialize map, contact with app manager", getFragmentManager());

        setUpMapIfNeeded();

        // A non-null state marks this start as a restore; loadStatusChanged combines that with a
        // non-empty regionListGlobal to skip the polygon query.
        if(savedInstanceState!=null) isSavedInstanceState = true;

        if(AppConfig.Companion.isUseNewBuildAdvisory()) {
            buildNewAdvisoryPagerView();
        } else {
            buildAdvisoryPagerView();
        }

        // Wraparound is enabled only where the map's spatial reference supports it.
        mMapView.setWrapAroundMode(WrapAroundMode.ENABLE_WHEN_SUPPORTED);

        mCallout = mMapView.getCallout();

        mMapView.getMap().addLoadStatusChangedListener(this);
        // Extending DefaultMapViewOnTouchListener keeps the built-in pan and zoom gestures; only a
        // confirmed single tap is redirected to onSingleTap, whose result is returned.
        mMapView.setOnTouchListener(new DefaultMapViewOnTouchListener(getActivity(), mMapView) {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return onSingleTap(e);
            }
        });

        TextUtils.isEmpty(mMapState);

        // On a fresh start, or when no mode button was remembered, the default mode button is
        // selected and labeled with the current pollutant name; the mode text is built from that
        // label only when tvMapMode exists.
        if (savedInstanceState == null || btnlastPressed == null) {
            btnlastPressed = (MapModeButton) getView().findViewById(mapModeButtonDefaultResId);
            SpannableStringBuilder str = HelperMyViews.designValUnits(pollutantModeDrawMap.getName() + "\n", "TestPollName", getResources().getString(R.color.primary_color), 0.8f);
            btnlastPressed.setText(str);
            btnlastPressed.setMapModePollutant(pollutantModeDrawMap.getName());
            btnlastPressed.setSelected(true);
            if(tvMapMode!=null) tvMapMode.setText(buildMapModeText(btnlastPressed.getText().toString()));
        }
    }

    @Override
    public void onStart() {
        LogUtil.i("");
        super.onStart();
        if (googleApiClient != null) googleApiClient.connect();

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("getRegions=" + EnvistaDataManager.getInstance().getRegions() + " regionListGlobal=" + regionListGlobal);
        mMapView.resume();
        // onStop ends the refresh, so it starts again here once the map has loaded
        if (isMapLoaded && intervalSubscription == null) loadRegions();
        boolean s = rxSubscriptions.isUnsubscribed();
        boolean s1 = rxSubscriptions.hasSubscriptions();
        LogUtil.e("isSavedInstanceState:" + isSavedInstanceState);
        if (isSavedInstanceState != null) {
            isSavedInstanceState.booleanValue();
        }
    }

    @Override
    public void onPause() {
        LogUtil.i("");
        savePrefs();
        // Preferences are saved before the map view pauses its rendering; onResume resumes it with
        // the fragment.
        mMapView.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtil.i("");
        if (googleApiClient != null) googleApiClient.disconnect();
        // Stopping unsubscribes every Rx subscription, including the periodic region refresh, so
        // no callback reaches progressBar or the map while the fragment is stopped.
        if (rxSubscriptions != null) {
            rxSubscriptions.unsubscribe();
            rxSubscriptions.clear();
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        LogUtil.i("");
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view's resources; nothing may call mMapView after this.
        mMapView.dispose();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        Log.d("pttt","onBackPressed");
        LogUtil.i("mCallout.isShowing:" + mCallout.isShowing());
        // Clearing intervalSubscription makes loadRegions build a new interval pipeline whose
        // first tick fires at once, so going back refetches the regions. mCallout must already be
        // set, or the log call above throws.
        intervalSubscription = null;
        loadRegions();
        return super.onBackPressed();
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        LogUtil.i("");
        super.onPrepareOptionsMenu(menu);
        Boolean drawerState = ((MapBaseActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.i(item.getTitle().toString());
        // The superclass handler runs first and its result is ignored; the switch decides the
        // return value and falls back to the superclass again for items it does not handle.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {

            case R.id.menu_Map:
                // When a station popup is open, the first press only closes it and clears its
                // flag; a later press zooms out to the regions.
                if (mCallout != null && mCallout.isShowing()) {
                    mCallout.dismiss();
                    chbIsMrkerDism.setChecked(false);
                    return true;
                } else {
                    // The fallback bounds come from four string resources parsed as doubles, so
                    // each must hold a plain number. The corners passed as x and y are (west,
                    // south) and (east, north) in WGS84.
                    double xmin = (Double.parseDouble(getString(R.string.south)));
                    double xmax = (Double.parseDouble(getString(R.string.west)));
                    double ymin = (Double.parseDouble(getString(R.string.north)));

                    double ymax = (Double.parseDouble(getString(R.string.east)));
                    Point pointMin = new Point(xmax, xmin, SpatialReferences.getWgs84());
                    Point pointMax = new Point(ymax, ymin, SpatialReferences.getWgs84());
                    Envelope envelope = new Envelope(pointMin, pointMax);
                    // areaLayer is null before the map loads and empty until the polygon query
                    // adds graphics; in both cases the view goes to the fixed bounds. Otherwise it
                    // fits the extent of all polygons with a padding of 20 and shows the region
                    // layer at half opacity while hiding stations.
                    if(areaLayer!=null){
                        if(areaLayer.getGraphics().size()<1){
                            mMapView.setViewpointGeometryAsync(envelope, 20);

                        }else {
                        mMapView.setViewpointGeometryAsync(areaLayer.getExtent(), 20);
                        areaLayer.setVisible(true);
                            regionLayer.setVisible(true);
                            regionLayer.setOpacity(0.5f);
                            stationLayer.setVisible(false);
                        }
                    }else{
                        mMapView.setViewpointGeometryAsync(envelope, 20);
                    }
                    // The scale read here is still the one from before the asynchronous viewpoint
                    // change, so visibility may follow the old scale; the scale listener from
                    // setUpMapIfNeeded runs updateLayersVisibility again as the scale changes.
                    updateLayersVisibility();
                }
                getActivity().invalidateOptionsMenu();
                return true;
            case R.id.menu_StationFav:
                LogUtil.i("menu_StationFav");
                getActivity().invalidateOptionsMenu();
                // Needs a marker tapped earlier. Its ID attribute, a string written by
                // getGraphicForStation, must parse as an integer. Without a marker the case breaks
                // out and the superclass handles the item.
                if (mLastShownInfoWindowMarker != null) {
                    Map<String, Object> attributes = mLastShownInfoWindowMarker.getAttributes();
                    String stationIdText = (String) attributes.get("ID");
                    String staName= (String) attributes.get("NAME");
                    int stationId = Integer.valueOf(stationIdText);
                    addStationToFavorites(new Station(stationId, staName));
                    return true;
           }
                break;
            case R.id.menu_Wind:
                // performClick toggles the wind checkbox first, so the redraw's getWindDirection
                // already sees the new state and markers switch between arrows and circles.
                chbWind.performClick();
                stationLayer.getGraphics().clear();
                drawStationsFromGlobalRegions(monPollIdDraw);
                getActivity().invalidateOptionsMenu();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onMenuSettingsClick() {
        getActivity().openOptionsMenu();
    }

    @Override
    public void onMenu(View view) {
        getActivity().openOptionsMenu();
    }

    @Override
    public void loadStatusChanged(LoadStatusChangedEvent event) {
        LogUtil.e("Source: " + event.getSource() + "   Status: " + event.getNewLoadStatus());
        // Only LOADED and FAILED_TO_LOAD are handled; other load states are only logged.
        if (event.getNewLoadStatus() == LoadStatus.LOADED) {
            getActivity().setTheme(R.style.AppTheme);
            isMapLoaded = true;

            double xmin = (Double.parseDouble(getString(R.string.south)));
            double xmax = (Double.parseDouble(getString(R.string.west)));
            double ymin = (Double.parseDouble(getString(R.string.north)));

            double ymax = (Double.parseDouble(getString(R.string.east)));
            Point pointMin = new Point(xmin,xmax);
            Point pointMax = new Point(ymin,ymax);
            Envelope envelope = new Envelope(pointMin, pointMax);
            // The station layer starts hidden; updateLayersVisibility later shows either it or the
            // region layer, depending on scale.
            stationLayer = new GraphicsOverlay();
            stationLayer.setOpacity(1.0f);
            stationLayer.setVisible(false);
            regionLayer = new GraphicsOverlay();
            regionLayer.setOpacity(0.5f);
            areaLayer = new GraphicsOverlay();
            crossLayer = new GraphicsOverlay();

            areaLayer.setOpacity(0.5f);
            crossLayer.setOpacity(0.95f);
            areaLayer.setVisible(true);
            crossLayer.setVisible(true);
            // Overlays are drawn in the order they are added, so the area fills sit lowest, then
            // region graphics, station markers and finally the cross hatching on top.
            mMapView.getGraphicsOverlays().add(areaLayer);
            mMapView.getGraphicsOverlays().add(regionLayer);


            mMapView.getGraphicsOverlays().add(stationLayer);
            mMapView.getGraphicsOverlays().add(crossLayer);
            List<GraphicsOverlay> graphicsOverlays = mMapView.getGraphicsOverlays();

            // A restored instance that still holds regions goes straight to loadRegions. Otherwise
            // areaQuery loads the region polygons and calls loadRegions when its query finishes,
            // whether or not it succeeded.
            if (isSavedInstanceState != null && regionListGlobal != null && regionListGlobal.size() != 0) {
                loadRegions();
            } else {
                areaQuery();
                SharedPreferences prefs;
                prefs = getActivity().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
                // ScreenStart defaults to 1; a stored 2 puts the stations grid over the map with
                // flip animations and on the back stack, so Back returns to the map.
                // commitAllowingStateLoss lets the commit go through even if this load callback
                // arrives after the activity saved its state.
                Integer screenNum = prefs.getInt("ScreenStart", 1);

                if (prefs.getInt("ScreenStart", 1) == 2) {
                    FragmentGridStations fg = new FragmentGridStations();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                            R.animator.card_flip_left_in, R.animator.card_flip_left_out);
                    ft.add(R.id.content_frame, fg);
                    ft.addToBackStack(FragmentGridStations.TAG);
                    ft.commitAllowingStateLoss();
                }
            }

        } else if (event.getNewLoadStatus() == LoadStatus.FAILED_TO_LOAD) {
            // A failed load clears isMapLoaded and shows the load status, the map's error message
            // and whether the device has internet.
            isMapLoaded = false;
            Boolean isInternet = NetworkUtil.isConnectedToInternet();
            HelperMyViews.showDialog(getActivity(), event.getNewLoadStatus().toString() + "  " + mMapView.getMap().getLoadError().getMessage() + " isInternet: " + isInternet);
        }
    }

    private void setUpMapIfNeeded() {
        // Does nothing before the view is found. Registers the draw-status listener, which only
        // logs, and the scale listener, then builds the map around the fixed bounds and sets it on
        // the view.
        if (mMapView != null) {
            mMapView.addDrawStatusChangedListener(new DrawStatusChangedListener() {
                @Override
                public void drawStatusChanged(DrawStatusChangedEvent e) {
                    LogUtil.e("drawStatusChanged: " + e.getDrawStatus() + "  " + e.getSource() );
                    e.getDrawStatus();
                    if (e.getDrawStatus() != DrawStatus.IN_PROGRESS && e.getDrawStatus() == DrawStatus.COMPLETED) {
                    }
                }
            });
            mMapView.addMapScaleChangedListener(new MapScaleChangedListener() {
                @Override
                public void mapScaleChanged(MapScaleChangedEvent arg0) {
                    // Every scale change, whether from a gesture or an animated viewpoint,
                    // reevaluates whether regions or stations are shown.
                    updateLayersVisibility();
                }
            });

            double xmin = (Double.parseDouble(getString(R.string.south)));
            double xmax = (Double.parseDouble(getString(R.string.west)));
            double ymin = (Double.parseDouble(getString(R.string.north)));

            double ymax = (Double.parseDouble(getString(R.string.east)));
            // Same corner layout as the menu_Map handler: (west, south) and (east, north) in
            // WGS84.
            Point pointMin = new Point(xmax, xmin, SpatialReferences.getWgs84());
            Point pointMax = new Point(ymax, ymin, SpatialReferences.getWgs84());


            Envelope envelope = new Envelope(pointMin, pointMax);
            Viewpoint viewpoint = new Viewpoint(envelope);

            double yMapCeneter = envelope.getCenter().getY();
            double xMapCeneter = envelope.getCenter().getX();
            double levelOfDetail = 4;

            // This ArcGISMap constructor takes latitude before longitude, which is why the
            // center's y comes first; the level of detail is 4.
            ArcGISMap map = new ArcGISMap(Basemap.Type.STREETS_WITH_RELIEF_VECTOR, yMapCeneter, xMapCeneter, 4);

            // The basemap chosen by the constructor is replaced at once by the one stored under
            // TILE_PROVIDER, default 1, which gives streets.
            Basemap basemap = getMapTypeByGoogleMapType(prefs.getInt("TILE_PROVIDER", 1));
            map.setBasemap(basemap);

            map.setInitialViewpoint(viewpoint);
            // set the map to be displayed in this view
            mMapView.setMap(map);
        }
    }

    // switch between region and station layers by map scale
    public void updateLayersVisibility() {

        LogUtil.e("mMapView.getMapScale(): " + mMapView.getMapScale() + " getGraphicsOverlays: " + mMapView.getGraphicsOverlays().toString());
        // A NaN scale means the view has no scale yet and nothing changes. The threshold 6111000
        // splits the two modes: at scale 10000000 regions show at opacity 0.3 over areas at 0.5,
        // stations hide and mode becomes 0; at scale 500000 regions hide, areas drop to 0.3,
        // stations show and mode becomes 1. The overlays must exist, so callers need the map
        // loaded.
        if (Double.isNaN(mMapView.getMapScale())) return;
        if (mMapView.getMapScale() > 6111000) {
            regionLayer.setVisible(true);
            regionLayer.setOpacity(0.3f);
            areaLayer.setOpacity(0.5f);
            stationLayer.setVisible(false);
            mode = 0;
        } else {
            regionLayer.setVisible(false);
            regionLayer.setOpacity(0.3f);
            areaLayer.setOpacity(0.3f);
            stationLayer.setVisible(true);
            mode = 1;
        }
    }

    //region user actions
    private boolean onSingleTap(MotionEvent e) {
        // Any open popup is closed first. For a valid scale, updateLayersVisibility then leaves
        // exactly one of the two layers visible, so only one identify runs: in station mode the
        // station marker under the tap opens a popup, in region mode the area polygon under the
        // tap is zoomed to. Region taps search areaLayer because the polygons live there.
        // Returning false leaves the tap unconsumed.
        final float x = e.getX();
        final float y = e.getY();
        chbIsMrkerDism.setChecked(false);
        if (mCallout.isShowing()) mCallout.dismiss();
        updateLayersVisibility();
        if (stationLayer != null && stationLayer.isVisible()) { //mode = 1
            // The identify tolerance is 5; the callback gets the topmost hit, or null after a
            // failure.
            findClosestGraphic(x, y, stationLayer, 5, new OnGraphicFindListener() {
                @Override
                public void onGraphicFind(Graphic graphic) {
                    if (graphic != null) {
                        String graphStationName = graphic.getAttributes().get("NAME").toString();
                        String graphStationId = graphic.getAttributes().get("ID").toString();
                        LogUtil.e("mapClick "+graphStationName + " graphStationId:");

                        // The popup is anchored at the map location under the finger, not at the
                        // marker's own geometry.
                        android.graphics.Point screenPoint = new android.graphics.Point(Math.round(x), Math.round(y));
                        Point graphicPointEsri = mMapView.screenToLocation(screenPoint);
                        Point graphicPointLatLong = (Point) GeometryEngine.project(graphicPointEsri, SpatialReferences.getWgs84());
                        onMarkerClick(graphic , graphicPointEsri );

                    }
                }
            });
        }
        if (regionLayer != null && regionLayer.isVisible()) { //mode =0
            findClosestGraphic(x, y, areaLayer, 5, new OnGraphicFindListener() {
                @Override
                public void onGraphicFind(Graphic graphic) {
                    if (graphic != null) {
                          // A padding of 150 leaves room around the polygon; the region name shown
                          // comes from the polygon's NAME attribute, which the feature service
                          // supplied.
                          mMapView.setViewpointGeometryAsync(graphic.getGeometry(),150);
                        String regionName = graphic.getAttributes().get("NAME").toString();
                        LogUtil.e("mapClick" + regionName + " areaGraphID:");
                        Toast.makeText(getActivity(), "Region: "+ regionName, Toast.LENGTH_SHORT).show();
                        updateLayersVisibility();
                    }
                }
            });
        }
        return false;
    }

    /**
     * Receives the first graphic found, or null when the identify failed; it is not called at all
     * when nothing is hit.
     */
    public interface OnGraphicFindListener {
        void onGraphicFind(Graphic graphic);
    }
    //endregion

    //region callbacks interfaces
    @Override
    public Boolean isInfoWindowShown() {
        // chbIsMrkerDism records whether a station popup is open: onMarkerClick and showInfoWindow
        // check it, while taps, mode changes and hideInfoWindow uncheck it. Before it exists the
        // answer is false.
        if (chbIsMrkerDism == null) return false;
        return chbIsMrkerDism.isChecked();
    }

    @Override
    public void hideInfoWindow() {
        chbIsMrkerDism.setChecked(false);
        mCallout.dismiss();
    }

    @Override
    public void setMapType(int mapType) {
        // Swaps only the basemap, keeping overlays and viewpoint; nothing happens before the view
        // exists.
        if (mMapView != null) {
            Basemap basemap = getMapTypeByGoogleMapType(mapType);
            mMapView.getMap().setBasemap(basemap);
        }
    }

    public Basemap getMapTypeByGoogleMapType(int mapType) {
        Basemap basemap;
        // Maps Google map type numbers onto ArcGIS basemaps: 3 gives topographic, 4 gives
        // navigation, and 0, 1, 2 or any other value give streets. Each call creates a new Basemap
        // object.
        switch (mapType) {

            case 0: //NONE:
                basemap = Basemap.createStreetsVector();
                break;
            case 1: //NORMAL:
                basemap = Basemap.createStreetsVector();
                break;
            case 3: //TERRAIN:
                basemap = Basemap.createTopographicVector();
                break;
            case 4: //HYBRID:
                basemap = Basemap.createNavigationVector();
                break;
            default:
                basemap = Basemap.createStreetsVector();
        }
        return basemap;
    }
    //endregion

    //region client callbacks for map
    //region interface ConnectionCallbacks
    @Override
    public void onConnected(Bundle connectionHint) {
        LogUtil.i("");
        super.onConnected(connectionHint);

    }
    //endregion

    //region interface LocationListener
    @Override
    public  void onLocationChanged(Location location) {
        LogUtil.e("");
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // updateMyLoc returns true without moving the map, so the click is reported as handled.
        return updateMyLoc();
    }
    //endregion
    //endregion

    //region private helpers
    public void listPopWinByBtn(View v, int pollutantNameId) {

        // Builds a modal dropdown anchored under the pressed mode button and as wide as it. Entry
        // names are localized first; picking an entry switches the drawn pollutant and redraws
        // everything from regionListGlobal without a network request.
        listPopupWindow = new ListPopupWindow(getActivity());

        listPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_map_marker_unviewed));
        // The button is looked up again by id in the fragment's view, so the anchor view must
        // belong to that view.
        MapModeButton btnPressed = (MapModeButton) getView().findViewById(v.getId());
        btnPressed.setSelected(true);

        PollutantsInfoManager pollutantsInfoManager = PollutantsInfoManager.Companion.getInstance();
        PollutantsInfo pollInfoManager = pollutantsInfoManager.getPollutantsInfo();

        // Index entries are mapped to their base pollutant id and the info lookup uses that id.
        // The localized text is chosen by language code, such as en; an entry with no info keeps
        // its current name and description. The Madad objects are changed in place.
        for (Madad madad : listMadads) {
            int madadId = madad.getMadadId();
            if(PollutantUtils.isIndexPollutant(madadId)) {
                madadId = PollutantUtils.getPollutantIdFromIndexPollId(madadId);
            }
            PollutantInfo pollInfo = pollInfoManager.getPollutantInfoByPolId(madadId);
            if(pollInfo != null) {
                PollutantLocalInfo pollLocalInfo = pollInfo.getPollutantLocalInfoByLocale(Locale.getDefault().getLanguage());
                madad.setMadadName(pollLocalInfo.getName());
                madad.setMadadDescription(pollLocalInfo.getDescription());
            }
        }

        adapterMadad = new AdapterMadad(getActivity(),listMadads, v.getId());

        adapterMadad.setMadadList(listMadads);

        listPopupWindow.setAdapter(adapterMadad);

        listPopupWindow.setAnchorView(v);
        listPopupWindow.setWidth(btnPressed.getWidth());
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        listPopupWindow.setVerticalOffset(10);
        listPopupWindow.setAnimationStyle(R.style.AnimationPopup);
        listPopupWindow.setModal(true);

        // On dismiss the pressed button loses its highlight unless it is the active mode button,
        // so the current mode stays marked when the list closes without a choice.
        listPopupWindow.setOnDismissListener(() -> {
            if (btnPressed != btnlastPressed) {
                btnPressed.setSelected(false);
            }
        });

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an entry closes any open station popup and clears its flag before the
                // map is redrawn.
                if (mCallout != null && mCallout.isShowing()) {
                    mCallout.dismiss();
                    chbIsMrkerDism.setChecked(false);
                }

                listPopupWindow.dismiss();
                // monPollIdDraw is the shared choice that every later draw, including the periodic
                // refresh and the wind toggle, uses.
                monPollIdDraw = adapterMadad.getItem(position).getMadadId(); //monitor_id

                // All mode buttons are cleared and only the pressed one is selected and relabeled
                // with the chosen name; it becomes btnlastPressed, which the dismiss listener
                // compares against.
                LinearLayout llModButtons = (LinearLayout) getView().findViewById(R.id.llStationsModButtons);
                for (int i = 0; i < llModButtons.getChildCount(); i++) {
                    View child = llModButtons.getChildAt(i);
                    child.setSelected(false);
                }
                btInd.setSelected(false);
                btMet.setSelected(false);
                btMez.setSelected(false);

                btnPressed.setMapModePollutant(adapterMadad.getItem(position).getMadadName()).setSelected(true);
                btnlastPressed = btnPressed;
                tvMapMode.setText(buildMapModeText(btnPressed.getText().toString()));

                // The overlays exist only after load, so they are cleared only then;
                // drawStationsFromGlobalRegions still runs and rebuilds the legend and markers
                // from the cached regions.
                if (isMapLoaded) {
                    stationLayer.getGraphics().clear();
                    regionLayer.getGraphics().clear();
                }
                drawStationsFromGlobalRegions(monPollIdDraw);
            }
        });
        listPopupWindow.show();
        // The list view exists only after show; turning off fading keeps the scrollbar permanently
        // visible.
        if (listPopupWindow.isShowing()) {
            listPopupWindow.getListView().setScrollbarFadingEnabled(false);
        }
    }

    /**
     * Builds a focusable dropdown with two fixed entries, 250 pixels wide; it also replaces the
     * listMadads field with those entries, and the next mode-button dropdown overwrites the field
     * again.
     */
    public PopupWindow popupWindowMadads() {
        // initialize a pop up window type
        PopupWindow popupWindow = new PopupWindow(getActivity());

        // the drop down list is a list view
        ListView listViewMadads = new ListView(getActivity());
        listViewMadads.setScrollbarFadingEnabled(false);
        // set our adapter and pass our pop up window contents
        AdapterMadad adapterMadad = new AdapterMadad(getActivity(),new ArrayList<Madad>());
        listViewMadads.setAdapter(adapterMadad);

        listMadads = new ArrayList<Madad>();
        //region CONST
        listMadads.add(new Madad(1, "co", "co2"));
        listMadads.add(new Madad(1, "ck", "ck2"));
        //endregion

        adapterMadad.setMadadList(listMadads);
        adapterMadad.notifyDataSetChanged();

        listViewMadads.setOnItemClickListener(new MadadsDropdownOnItemClickListener());
        // some other visual settings for popup window
        popupWindow.setFocusable(true);
        popupWindow.setWidth(250);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // set the list view as pop up window content
        popupWindow.setContentView(listViewMadads);

        return popupWindow;
    }

    public class LoadAllMadads extends AsyncTask<String, Void, List<Madad>> {

        /**
         * Maps one JSON object with Id, Name and Desc keys to a Madad; a missing key throws
         * JSONException.
         */
        private Madad convertMadad(JSONObject jsonMadad) throws JSONException {
            int id = jsonMadad.getInt("Id");
            String name = jsonMadad.getString("Name");
            String desc = jsonMadad.getString("Desc");
            Madad m = new Madad(id, name, desc);
            return m;
        }
        @Override
        protected List<Madad> doInBackground(String... params) {
            List<Madad> spinnerMadads=null;
            return spinnerMadads;
        }
        @Override
        protected void onPostExecute(List<Madad> spinnerMadads) {
            super.onPostExecute(spinnerMadads);
            // Runs on the main thread with the background result and hands it to adapterMadad
            // before refreshing the list.
            adapterMadad.setMadadList(spinnerMadads);
            adapterMadad.notifyDataSetChanged();
        }
    }
    @Override
    public void showUserGuide(){

        // Starts the guide at the toolbar logo after saving advisoryLayout's visibility. The queue
        // gives the step order; each dismissal asks the sequence for the next target in the swipe
        // direction, rebuilds the shared builder for it and shows a new GuideView. Arrows dismiss
        // with their direction, which drives that listener, and Skip turns the guide off in
        // SharedPreferencesManager before closing it.
        advisoryLayoutVisibility = advisoryLayout.getVisibility();
        currentTargetViewId = R.id.toolBarLogo;

        final GuideViewSequence guideViewSequence = new GuideViewSequence();
        guideViewSequence.setShowcaseQueue(Arrays.asList(
                R.id.toolBarLogo, R.id.menu_MyStations, R.id.menu_List, R.id.toolbar,
                R.id.menu_Map,R.id.menu_Wind,
                R.id.advisoryLayout,R.id.llayoutLegend, R.id.svStationsModButtonsBar,
                R.id.stationDashboard));

        Toolbar actionToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        final View fragmentView = getView();
        GuideListener gl= new GuideListener() {
            @Override
            public void onDismiss(View view, GuideView.Direction direction) {
                String messageStrpnull=" to show-> "
                + ResourceUtils.getResourceNameById(guideViewSequence.getShowcaseByTargetId_Direction(view.getId(),direction));
                currentTargetViewId = guideViewSequence.getShowcaseByTargetId_Direction(view.getId(),direction);
                LogUtil.e("DismissedTargetView: " + ResourceUtils.getResourceNameById(view.getId())
                + " direction: " + direction
                        + messageStrpnull);
                // A next id of -1, or the last queue entry, ends the guide:
                // generateGuideViewByViewId still runs for its side effects, which for
                // stationDashboard open a station's details, and the current view is dismissed
                // instead of a new one being shown.
                if(currentTargetViewId != -1 && !guideViewSequence.isLast(currentTargetViewId)) {
                    generateGuideViewByViewId(currentTargetViewId);
                    guideView = builderGuideView.build();
                    guideView.show();
                } else {
                    generateGuideViewByViewId(currentTargetViewId);
                    guideView.dismiss(null);
                    LogUtil.e("currentTargetViewId------1111");
                }


            }
        };
        GuideView.ArrowClickListener al =  new GuideView.ArrowClickListener() {
                @Override
                public void onArrowClicked(GuideView.Direction direction) {
                    LogUtil.e("ArrowClickListener:" + direction.name() + " currentTargetView: " + ResourceUtils.getResourceNameById(currentTargetViewId));
                    guideView.dismiss(direction);
                }
            };
        GuideView.SkipTapped sl = new GuideView.SkipTapped() {
                @Override
                public void onSkipTapped() {
                    LogUtil.e("onSkipTapped: " + "currentTargetView: " + ResourceUtils.getResourceNameById(currentTargetViewId));
                    SharedPreferencesManager.Companion.getInstance().setShowUserGuide(false);
                    guideView.dismiss(null);
                }
            };
        // The builder keeps gravity, dismiss type and the three listeners for the whole guide;
        // later steps only change its target, title and text before a new view is built from it.
        builderGuideView = new GuideView.Builder(getActivity())
                            .setGravity(Gravity.center)
                            .setDismissType(DismissType.anywhere)
                            .setArrowClickListener(al)
                            .setOnSkipTapped(sl)
                            .setGuideListener(gl)
                            .setTitle(getString(R.string.app_name))
                            .setContentText(getString(R.string.user_guide_general))
                            .setTargetView(actionToolbar.findViewById(R.id.toolBarLogo));

        guideView = builderGuideView.build();
        guideView.show();
    }
    /**
     * Reconfigures the shared builderGuideView for one target and returns that same builder, also
     * updating currentTargetViewId. Toolbar targets are looked up inside the activity toolbar, the
     * others inside the fragment view, so the fragment must have a view.
     */
    private GuideView.Builder generateGuideViewByViewId(final int targetViewId) {
        LogUtil.e("generateGuideView for:" + ResourceUtils.getResourceNameById(targetViewId)
                +"            targetViewId:" + targetViewId);
        Toolbar actionToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        final View fragmentView = getView();
        switch (targetViewId){
            //region toolBarLogo
            case R.id.toolBarLogo:
                currentTargetViewId = R.id.toolBarLogo;
                final View view = actionToolbar.findViewById(R.id.toolBarLogo);
                builderGuideView.setTargetView(view);
                builderGuideView.setTitle(getString(R.string.app_name));
                builderGuideView.setContentText(getString(R.string.user_guide_general));
                break;
            //endregion
            //region My Stations
            case R.id.menu_MyStations:
                currentTargetViewId = targetViewId;
                final View view_MyStationsContent = actionToolbar.findViewById(R.id.menu_MyStations);
                builderGuideView.setTargetView(view_MyStationsContent);
                builderGuideView.setTitle(getString(R.string.menu_my_stations));
                builderGuideView.setContentText(getString(R.string.user_guide_upper_menu_FavoriteStations));
                break;
            //endregion
            //region Stations List
            case R.id.menu_List:
                currentTargetViewId = targetViewId;
                final View view_List = actionToolbar.findViewById(R.id.menu_List);
                builderGuideView.setTargetView(view_List);
                builderGuideView.setTitle(getString(R.string.menu_list));
                builderGuideView.setContentText(getString(R.string.user_guide_upper_menu_Stations));
                break;
            //endregion
            //region Settings
            case R.id.toolbar:
                currentTargetViewId = R.id.toolbar;
                final View view_Settings = actionToolbar.findViewById(R.id.toolbar);
                builderGuideView.setTargetView(view_Settings);
                builderGuideView.setTitle(getString(R.string.menu_settings));
                builderGuideView.setContentText(getString(R.string.user_guide_upper_menu_Settings));
                break;
            //endregion
            //region Map
            case R.id.menu_Map:
                currentTargetViewId = R.id.menu_Map;
                final View view_Map = actionToolbar.findViewById(R.id.menu_Map);
                builderGuideView.setTargetView(view_Map);
                builderGuideView.setTitle(getString(R.string.menu_map));
                builderGuideView.setContentText(getString(R.string.user_guide_map_screen));
                break;
            //endregion
            //region Wind
            case R.id.menu_Wind:
                currentTargetViewId = R.id.menu_Wind;
                final View view_Wind = actionToolbar.findViewById(R.id.menu_Wind);
                builderGuideView.setTargetView(view_Wind);
                // The wind step's title is the localized description of the WD pollutant, looked
                // up by the full locale string such as en_US rather than the language code; WD
                // info and its localized entry must exist for the next calls to succeed.
                final PollutantInfo pollutantWIndData = PollutantsInfoManager.Companion.getInstance().getPollutantsInfo().getPollutantInfoByPolId(Const.Pollutants.WD);
                final PollutantLocalInfo pollutantWindLocalInfo = pollutantWIndData.getPollutantLocalInfoByLocale(Locale.getDefault().toString());
                builderGuideView.setTitle(pollutantWindLocalInfo.getDescription());
                builderGuideView.setContentText(getString(R.string.user_guide_upper_menu_WD));
                // This step and the legend step, the advisory step's neighbours in the queue,
                // restore the visibility saved when the advisory step forced advisoryLayout
                // visible.
                advisoryLayout.setVisibility(advisoryLayoutVisibility);
                break;
            //endregion
            //region "advisoryLayout"
            case R.id.advisoryLayout:
                advisoryLayoutVisibility = advisoryLayout.getVisibility();
                // The current visibility is saved before the layout is forced visible, so a hidden
                // advisory bar can be highlighted and hidden again afterwards.
                advisoryLayout.setVisibility(View.VISIBLE);
                currentTargetViewId = R.id.advisoryLayout;
                builderGuideView.setTargetView(fragmentView.findViewById(currentTargetViewId));
                builderGuideView.setTitle(getString(R.string.menu_messages));
                builderGuideView.setContentText(getString(R.string.user_guide_map_pager));
                break;
            //endregion
            //region "llayoutLegend"
            case R.id.llayoutLegend:
                currentTargetViewId = R.id.llayoutLegend;
                builderGuideView.setTargetView(fragmentView.findViewById(currentTargetViewId));
                builderGuideView.setTitle(getString(R.string.legend));
                builderGuideView.setContentText(getString(R.string.user_guide_map_legend));
                advisoryLayout.setVisibility(advisoryLayoutVisibility);
                break;
            //endregion
            //region "llayoutLegendAlternative"
            case R.id.llayoutLegendAlternative:
                currentTargetViewId = R.id.llayoutLegendAlternative;
                builderGuideView.setTargetView(fragmentView.findViewById(currentTargetViewId));
                builderGuideView.setTitle(getString(R.string.legend));
                builderGuideView.setContentText(getString(R.string.user_guide_map_legend));
                break;
            //endregion
            //region svStationsModButtonsBar
            case R.id.svStationsModButtonsBar:
                currentTargetViewId = R.id.svStationsModButtonsBar;
                builderGuideView.setTargetView(fragmentView.findViewById(R.id.svStationsModButtonsBar));
                builderGuideView.setTitle(getString(R.string.user_guide_map_title_bottom_menu));
                builderGuideView.setContentText(getString(R.string.user_guide_map_bottom_menu));
                break;
            //endregion
            //region "llTempWindIndicatorContainer"
            case R.id.llTempWindIndicatorContainer:
                currentTargetViewId = R.id.llTempWindIndicatorContainer;
                builderGuideView.setTargetView(fragmentView.findViewById(currentTargetViewId));
                builderGuideView.setTitle(getString(R.string.temp_wind_indicator_title));
                builderGuideView.setContentText(getString(R.string.temp_wind_indicator_description));
                break;
            //endregion
            //region "stationDashboard"
            case R.id.stationDashboard:
                // The dashboard step ends the sequence with -1 and a placeholder target, then asks
                // the activity to open the details of the first station whose name matches a fixed
                // name, or of an empty Station when none does.
                currentTargetViewId = -1;
                View view_dashboard = new View(getActivity());
                view_dashboard.setId(-1);
                builderGuideView.setTargetView(view_dashboard);
                builderGuideView.setTitle("!!!");
                builderGuideView.setContentText("");
                Station stat = new Station();
                for (Station sta: Station.getStationsFromRegions(regionListGlobal)) {
                    if(sta.getName().matches("Horicon Wildlife Area")) {
                        stat = sta;
                        break;
                    }
                }
                ((MapBaseActivity) getActivity()).OnInfoWindowMarkerClick(stat);
                LogUtil.e("Close!!!!");
                break;
            //endregion
            default:
                // Unknown ids also end the sequence without changing the builder.
                currentTargetViewId = -1;
                LogUtil.e(" default Close!!!!");
        }
        return builderGuideView;
    }

    // decides by the first madad of the list only
    public Boolean isToAddMadadToList(List<Madad> listMadads, Monitor stationMon) {
        Boolean isAddMonitor = false;

        // A null monitor, pollutant id or name gives false. Otherwise the loop returns on its
        // first pass: true when the first madad's id differs from the monitor's pollutant and that
        // pollutant is not WD, false otherwise. An empty list gives true. Example: first madad 5
        // and monitor pollutant 7 give true; pollutant 5 gives false.
        if (stationMon == null || stationMon.getPollutantId() == null || stationMon.getName() == null) return isAddMonitor;

        for (Madad madad : listMadads) {
            if (!madad.getMadadId().equals(stationMon.getPollutantId()) && !stationMon.getPollutantId().equals(Const.Pollutants.WD)) { //PollutantId
                return true;
            }
            return isAddMonitor;
        }

        return true;
    }

    // decides by the first madad of the list only
    public Boolean isToAddMadadToList(List<Madad> listMadads, IndexValue indexValue) {
        Boolean isAddMonitor = false;

        // A null index value, pollutant id or name gives false. The first madad alone decides: the
        // same pollutant id gives false, a different one true. An empty list gives false, unlike
        // the Monitor overload.
        if (indexValue == null || indexValue.getPollutantId() == null || indexValue.getPollutantName() == null) return isAddMonitor;

        for (Madad madad : listMadads) {
            if (madad.getMadadId().equals(indexValue.getPollutantId())) { //PollutantId
                return isAddMonitor;
            }
            return true;
        }

        return isAddMonitor;
    }

    protected void drawStationsFromGlobalRegions(Integer pollutantId) {
        // Redraws everything for one pollutant from the cached regions: the value map is emptied,
        // the legend is redrawn, station markers and region graphics are cleared, hatching is
        // drawn for advisory areas, each region draws its stations and then its polygon, and
        // finally advisory areas left uncolored are grayed. Stations write to regionValueMap
        // before their own region reads it, since drawRegion draws stations first.
        regionValueMap.clear();
        drawLegendByPollId(pollutantId, null);
        mapClear();
        drawRegionCrossLine();
        for (Region region : regionListGlobal) {
            drawRegion(pollutantId, region);
        }
        checkRegionCrossLine();
        regionValueMap.clear();
    }

    private void checkRegionCrossLine(){
        // Each advisory item can name several areas separated by commas. A matched polygon whose
        // fill is still the fully transparent color drawRegion uses for not-valid values is turned
        // gray. Parts are not trimmed, but findGraphicByName tests whether the part contains a
        // polygon name, so a leading space still matches.
        for (Advisory.AdvisoryItem advisoryItem : advisoryGlobal.getAdvisoryItemList()
        ) {
            String itemCountry = advisoryItem.getCountry();
            for (String singleCountry : itemCountry.split(",")) {
                Graphic areaGraphic = findGraphicByName(areaLayer, singleCountry);
                if(areaGraphic !=null) {
                    SimpleFillSymbol areaStrSymbol = (SimpleFillSymbol) areaGraphic.getSymbol();
                    if(areaStrSymbol.getColor()== 0x00FFFFFF){
                        areaStrSymbol.setColor(Color.GRAY);
                        areaGraphic.setSymbol(areaStrSymbol);
                    }
                }
            }
        }
    }

    private void  drawRegionCrossLine() {
        Log.d("pttt","in drawRegionCrossLine");
        // Adds one dark-gray diagonal-cross graphic, with a 1.5-width outline, over each polygon
        // named by an advisory item, using the same comma split; the hatching goes to crossLayer,
        // which is drawn above the area fills.
        for (Advisory.AdvisoryItem advisoryItem : advisoryGlobal.getAdvisoryItemList()
        ) {
            String itemCountry = advisoryItem.getCountry();
            for (String singleCountry : itemCountry.split(",")) {
                Graphic areaGraphic = findGraphicByName(areaLayer, singleCountry);
                if(areaGraphic !=null) {
                    Geometry geometry = areaGraphic.getGeometry();
                    SimpleFillSymbol areaStrSymbol = (SimpleFillSymbol) areaGraphic.getSymbol();
                    areaStrSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.DIAGONAL_CROSS, Color.DKGRAY, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.DKGRAY, 1.5f));
                    Graphic areaAttr = new Graphic(geometry, areaStrSymbol);
                    crossLayer.getGraphics().add(areaAttr);
                }
            }
        }

    }

    @Override
    protected void drawRegion(Integer pollutantId, Region region) {
        // Stations are drawn first so buildRegionValueMap has filled this region's entry before
        // the polygon color is chosen. When no polygon matches the region name, only the markers
        // are drawn.
        for (Station station : region.getStationsList()) {
            drawStation(pollutantId, station);
        }
        Graphic areaGraphic = findGraphicByName(areaLayer, region.getName());
        if(areaGraphic !=null) {
            // The aggregated station value wins; without one, the region's own average for the
            // pollutant decides the color.
            Float colorVal = regionValueMap.get(region.getRegionId());
            String stringColorHex;
            if (colorVal != null){
                stringColorHex = Pickers.getColorHexByValAndPollId(colorVal, pollutantId);
            }else{
                stringColorHex = Pickers.getColorHexByValAndPollId(region.getAverageColorByPollutantId(pollutantId), pollutantId);
            }
            // A color hex that contains the not-valid monitor color from resources becomes
            // #00FFFFFF, fully transparent, which checkRegionCrossLine later detects and grays.
            int color = Color.parseColor((stringColorHex.contains(ApplicationMy.getAppContext().getResources().getString(R.color.notValidMonitorColor))) ?"#00FFFFFF":stringColorHex);
            // The symbol object taken from the graphic is recolored in place before the advisory
            // check; the matching branch below returns without calling setSymbol.
            SimpleFillSymbol areaStrSymbol = (SimpleFillSymbol) areaGraphic.getSymbol();
            areaStrSymbol.setColor(color);
            // Names are compared with every non-letter removed. Example: an advisory country
            // Alpha-Beta, Gamma becomes AlphaBetaGamma, which contains a region named Gamma, so
            // that region gets hatching over the polygon found for the whole advisory string and
            // the method returns.
            for (Advisory.AdvisoryItem advisoryItem : advisoryGlobal.getAdvisoryItemList()
            ) {

                if(region.getName().replaceAll("[^A-Za-z]", "").equals("Marinette")){
                    String s=advisoryItem.getCountry().replaceAll("[^A-Za-z]", "");
                }

                if (advisoryItem.getCountry().replaceAll("[^A-Za-z]", "").contains(region.getName().replaceAll("[^A-Za-z]", ""))) {
                    // With several names in the country string, findGraphicByName returns the
                    // first polygon in overlay order whose name appears anywhere in it.
                    Graphic crossGraphic = findGraphicByName(areaLayer, advisoryItem.getCountry());
                    if(crossGraphic!=null){
                        Geometry geometry = crossGraphic.getGeometry();
                        areaStrSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.DIAGONAL_CROSS, Color.DKGRAY, new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.DKGRAY, 1.5f));
                        Graphic areaAttr = new Graphic(geometry, areaStrSymbol);
                        crossLayer.getGraphics().add(areaAttr);
                    }
                    return;
                }
            }
            areaGraphic.setSymbol(areaStrSymbol);
        }
    }

    @Override
    protected void buildRegionValueMap(int regionId, boolean isOutdatedByInterval, Boolean isIndex, Float pollVal) {
        // Outdated stations add nothing. A region's first value is stored as is; after that,
        // non-index values keep the largest, so 12, 30 and 8 leave 30. For indexes, when the
        // resource indexMaxValue is above indexMinValue the smallest value is kept, so 4, 2 and 6
        // leave 2; otherwise the largest is kept.
        if(isOutdatedByInterval) return;
        if(regionValueMap.get(regionId) == null) {
            regionValueMap.put(regionId, pollVal); //value = region_pollVal taken from first pollVal from related station
        } else if(isIndex){
            int indexMaxDirection = getResources().getInteger(R.integer.indexMaxValue) > getResources().getInteger(R.integer.indexMinValue) ? 1 : 0;
            Float regionPollValLocal=regionValueMap.get(regionId);
            if(indexMaxDirection == 1) {
                if(regionPollValLocal > pollVal) {
                    regionValueMap.put(regionId, pollVal);
                }
            } else {
                if(regionPollValLocal < pollVal) {
                    regionValueMap.put(regionId, pollVal);
                }
            }
        } else if(regionValueMap.get(regionId) < pollVal) {
                    regionValueMap.put(regionId, pollVal);
        }
    }

    /**
     * Inactive stations and stations whose location is empty draw nothing; index pollutants use
     * the station's latest index entry, all others the station's monitor for that pollutant.
     */
    protected void drawStation(Integer pollutantId, Station station) {
        Boolean isIndex = PollutantUtils.isIndexPollutant(pollutantId);

        if (!station.getActive() ) return;

        if (station.getLocation().isEmpty()) return;

        if(isIndex) {
            drawIndexMonitorMarker(station, station.getIndexLatest(), pollutantId, isIndex);
        } else {
            drawMonitorMarker(station, station.getMonitorByPollutantId(pollutantId.intValue()), isIndex);
        }
    }


    protected void drawIndexMonitorMarker(Station station, IndexDateEntry indexLatest, Integer pollutantId, Boolean isIndex) {
        // Returns without drawing when there is no latest entry, no worst index, a worst index
        // value of -9999, or no index on the station for this pollutant.
        if(indexLatest == null || indexLatest.getWorstIndex() == null
                || indexLatest.getWorstIndex().getIndexValue() == -9999) {
            return;
        }
        if(station.getIndexByPollutantId(pollutantId) == null) {
            return;
        }

        Long windDirectionDegrees = getWindDirection(station);

        boolean isOutdatedByInterval;
        // The entry counts as current when DateUtils places its date in range or its worst value
        // is -9999; an outdated entry still draws, as a gray dash, but buildRegionValueMap ignores
        // it.
        if((DateUtils.isInRangeByMinutes(indexLatest.getDate()) || indexLatest.getWorstIndex().getValue() == -9999)) { //consider as actual

            isOutdatedByInterval = false;
        } else {
            isOutdatedByInterval = true;
        }

        IndexValue indexLatestValue = new IndexValue(); //local
        int drawColor = -1;
        // Pollutant 321 takes the worst index directly. Any other index id is mapped to its base
        // pollutant, and the first index entry for that pollutant whose value is not -9999
        // supplies value and color; with no such entry drawColor stays -1 and nothing is drawn.
        if(pollutantId != 321) { // single index
            Integer indexCommonMonitorPollutantId = PollutantUtils.getPollutantIdFromIndexPollId(pollutantId);
            for (IndexValue indexValue : indexLatest.getIndexes()) {
                if(indexValue.getPollutantId().equals(indexCommonMonitorPollutantId)
                        && !(indexValue.getIndexValue() == -9999)) {
                    indexLatestValue = indexValue;
                    drawColor = Color.parseColor(indexValue.getColor());
                    break;
                }
            }
        } else { // worst index
            indexLatestValue = indexLatest.getWorstIndex();
            drawColor = Color.parseColor(indexLatestValue.getColor());
        }

        if (drawColor == -1 || indexLatestValue.getIndexValue() == -9999) {
            return;
        }
        // The marker label and the region contribution use the same index value.
        Graphic stationPointGraphic = getGraphicForStation(station, isOutdatedByInterval, isIndex, indexLatestValue.getIndexValue(), drawColor, windDirectionDegrees);
        stationLayer.getGraphics().add(stationPointGraphic);
        buildRegionValueMap(station.getRegionId(), isOutdatedByInterval, isIndex, indexLatestValue.getIndexValue());

    }


    protected void drawMonitorMarker(Station station, Monitor monitor, Boolean isIndex) {
        // isMonitorGoodToShow decides, with the AppConfig setting, whether not-valid monitors may
        // be drawn at all.
        if (monitor == null || !monitor.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())) {
            return;
        }

        MonitorValue monitorLatestValue = monitor.getMonitorLatestValue();

        boolean isOutdatedByInterval ;
        // Outdated means a latest value exists, its date is out of range and it is not -9999; an
        // invalid latest value is also marked outdated further down.
        if((monitorLatestValue != null
                && !DateUtils.isInRangeByMinutes(monitorLatestValue.getDate())
                && !(monitorLatestValue.getValue() == -9999))) { //consider as outdated

            isOutdatedByInterval = true;
        } else {
            isOutdatedByInterval = false;
        }

        Long windDirectionDegrees = getWindDirection(station);

        Integer pollutantId =  monitor.getPollutantId();
        int drawColor = -1;
        // Without a latest value drawColor stays -1 and the method returns, so monitorLatestValue
        // is non-null from the label line on.
        if (monitor.getMonitorLatestValue()!=null) {
            // A redirect monitor takes its color from the monitor found by getMonitorByPollutantId
            // with true, or from value 0 when none is found, while still labeling with its own
            // value.
            if(monitor.isRedirectMonitor()) {
                Monitor referencedToMonitor = station.getMonitorByPollutantId(pollutantId.intValue(), true);
                drawColor = Color.parseColor(Pickers.getColorHexByValAndPollId((referencedToMonitor != null) ? referencedToMonitor.getMonitorLatestValue().getValue() : 0f , monitor.getPollutantId()));
            } else {
                drawColor = Color.parseColor(Pickers.getColorHexByValAndPollId(monitor.getMonitorLatestValue().getValue(),monitor.getPollutantId()));
            }
            if(monitor.getMonitorLatestValue() != null && !monitor.getMonitorLatestValue().isValid()
                    && !isOutdatedByInterval) isOutdatedByInterval = true;
        }
        if (drawColor == -1) {
            return;
        }
        // The label value goes through getValueWithCheckIntOrFloat, while the region map receives
        // the raw value.
        Float pollValue = monitorLatestValue.getValueWithCheckIntOrFloat(monitor.isMonitorValueAsFloat());
        Graphic stationPointGraphic = getGraphicForStation(station, isOutdatedByInterval, isIndex, pollValue, drawColor, windDirectionDegrees);
        stationLayer.getGraphics().add(stationPointGraphic);
        buildRegionValueMap(station.getRegionId(), isOutdatedByInterval, isIndex, monitorLatestValue.getValue());
    }

    protected Graphic getGraphicForStation(Station station, boolean isOutdatedByInterval, boolean isIndex, Float value, int drawColor, Long windDirectionDegrees) {
        Double Elon_st=station.getLocation().getLongitude();
        Double Nlan_st=station.getLocation().getLatitude();
        Point stationPoint_1 = new Point(Elon_st, Nlan_st);
        // The station's longitude and latitude become x and y of the marker point.
        Point stationPoint = (Point) GeometryEngine.project(stationPoint_1, SpatialReferences.getWgs84());

        // NAME and ID are the attributes onSingleTap, showInfoWindow and the favorites menu read
        // back; ID is stored as a string.
        Map<String,Object> attributtes=new HashMap<>();
        attributtes.put("NAME",station.getName());
        attributtes.put("ID",station.getStationId().toString());

        Symbol symbol;
        // Outdated, null or -9999 values become a 30 by 30 gray circle reading --. Otherwise, in
        // index mode with IndexAs set to 1 (default 2) a smile replaces the number; a wind
        // direction other than 400 gives a 45 by 45 arrow rotated to that direction; anything else
        // gives a 30 by 30 colored circle. Whole values print without decimals: 12.0 shows 12,
        // 12.5 shows 12.5.
        if(isOutdatedByInterval || (value==null) || (value == -9999)) {
            BitmapDrawable bd = new BitmapDrawable(getResources(), HelperMyViews.drawCircleText(getActivity(), 30, 30, "--", Color.GRAY));
            symbol = new PictureMarkerSymbol(bd);
            return new Graphic(stationPoint, attributtes,symbol);
        } else {
            Bitmap bm;
            long redirectedWindDirection = 400; //wind arrow hiding param
            if (isIndex && prefs.getInt("IndexAs", 2) == 1) {
                symbol = drawSmile(Pickers.smileByValue(value, false));
                return new Graphic(stationPoint, attributtes,symbol);
            } else if (windDirectionDegrees != redirectedWindDirection) {
                if (Validations.isInteger(value.floatValue()))
                    bm = HelperMyViews.drawArrowText(this.getActivity(), 45, 45, "" + value.intValue(), drawColor, windDirectionDegrees);
                else
                    bm = HelperMyViews.drawArrowText(this.getActivity(), 45, 45, "" + value, drawColor, windDirectionDegrees);
                BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
                symbol = new PictureMarkerSymbol(bd);
                return new Graphic(stationPoint, attributtes,symbol);
            } else {
                if (Validations.isInteger(value.floatValue()))
                    bm = HelperMyViews.drawCircleText(this.getActivity(), 30, 30, "" + value.intValue(), drawColor);
                else
                    bm = HelperMyViews.drawCircleText(this.getActivity(), 30, 30, "" + value, drawColor);

                BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
                symbol = new PictureMarkerSymbol(bd);
                return new Graphic(stationPoint, attributtes,symbol);
            }
        }
    }

    protected long getWindDirection(Station station) {
        // Whenever no arrow should be drawn, 400 is returned: with the wind checkbox off, or when
        // the station has no active WD monitor with a valid latest value. The first such monitor
        // decides. When the Coming From preference is 0 the direction is turned by 180, so 270
        // becomes (270 + 180) % 360 = 90; any other setting keeps 270.
        long windDirectionDegreesInDegrees = 400;
        if (chbWind.isChecked()) {
            //region wind Indicator
            for (Monitor windMonitor : station.getMonitors()) {
                if(!(windMonitor.getPollutantId() == Const.Pollutants.WD)) continue; //If (WindDir) pollutant
                if(!(windMonitor.isActive() && windMonitor.getMonitorLatestValue() != null
                && windMonitor.getMonitorLatestValue().isValid())) continue;

                if("0".equals(prefs.getString("Coming From", ""))) {
                    windDirectionDegreesInDegrees = Math.round((windMonitor.getMonitorLatestValue().getValue() + 180) % 360);
                } else { // going to
                    windDirectionDegreesInDegrees = Math.round(windMonitor.getMonitorLatestValue().getValue() % 360);
                }
                break;
            }
            //endregion
        }
        return windDirectionDegreesInDegrees;
    }


    protected void drawRegionsWithIndexColor(List<Region> regionList) {
        for (Region region : regionList) {
        }
    }

    private Point convertLatLongPointToEsriMapPoint(double latValue, double longValue) {
        Point pointLatLong = new Point(longValue, latValue); // X= lng, Y= lat
        Point pointMapCoordinates = (Point) GeometryEngine.project(pointLatLong, SpatialReferences.getWgs84());
        return pointMapCoordinates;
    }
    protected void fillRegionUidArea(Region region) {
        for (Graphic f : areaLayer.getGraphics()) {
            String graphicName = (String) f.getAttributes().get("NAME");
            graphicName = graphicName.toLowerCase();
            if (region.getName().toLowerCase().contains(graphicName)) {
                break;
            }
        }
    }

    @Deprecated
    private Graphic findAreaGraphicByRegionNameDeprecated(String regionName){
        // Unlike findGraphicByName, a polygon matches here when its own name contains the region
        // name, compared case-insensitively.
        regionName=regionName.toLowerCase();
        for (Graphic graphic : areaLayer.getGraphics())
        {
            String graphicName = (String) graphic.getAttributes().get("NAME");
            graphicName = graphicName.toLowerCase();
            if (graphicName.contains(regionName)){
                return graphic;
            }
        }
        return null;
    }

    private Graphic findGraphicByName(GraphicsOverlay graphicsOverlay, String name){
        // Matching is case-insensitive and returns the first graphic, in overlay order, whose NAME
        // is contained in the given name: a polygon named Ridge matches both Ridge and North Ridge
        // Hills. Every graphic needs a string NAME attribute. No match, or an empty overlay, gives
        // null.
        name = name.toLowerCase();
        for (Graphic graphic : graphicsOverlay.getGraphics())
        {

            String graphicName = (String) graphic.getAttributes().get("NAME");
            graphicName = graphicName.toLowerCase();
            if (name.contains(graphicName)){
               return graphic;
            }
        }
        return null;
    }

    public void areaQuery() {
        LogUtil.e("");
        String targetLayer = getResources().getString(R.string.query_service).concat("/3");
        String sqlWiskonsin = "STATE_NAME='Wisconsin'";
        Log.d("pttt","targetLayer - >" + targetLayer );
        // Delegates to queryFeaturesFromTable, which builds its own query against the base service
        // URL.
        queryFeaturesFromTable();
    }
    private void queryFeaturesFromTable() {
        // Loads the feature table from the query_service resource and, once loading is done,
        // queries features whose STATE_NAME is Wisconsin, with geometry. A load error is only
        // logged; the query is still issued.
        String queryLayer = getResources().getString(R.string.query_service);
        Log.d("pttt","queryLayer = " + queryLayer );
        ServiceFeatureTable serviceFeatureTable = new ServiceFeatureTable(queryLayer);
        serviceFeatureTable.loadAsync();
        serviceFeatureTable.addDoneLoadingListener(new Runnable() {
            @Override
            public void run() {
                QueryParameters query = new QueryParameters();
                query.setWhereClause("STATE_NAME='Wisconsin'");
                query.setReturnGeometry(true);
                ArcGISRuntimeException loadError = serviceFeatureTable.getLoadError();
                LogUtil.e("Error load error *tableQueryResult* Service Table:  message: " + (loadError!=null?loadError.getMessage():"NoError")
                        + "   \ncause: " + (loadError!=null?loadError.getCause():"NoError"));
                ListenableFuture<FeatureQueryResult> tableQueryResult = serviceFeatureTable.queryFeaturesAsync(query);
                tableQueryResult.addDoneListener(new Runnable(){
                    @Override
                    public void run() {
                        try {
                            // Each feature becomes a polygon with a transparent fill and a black
                            // 2-width outline that keeps the feature's attributes, so the
                            // service's NAME attribute is what region matching later uses. All
                            // graphics are added in one call after the loop.
                            List<Graphic> graphicList = new ArrayList<>();
                            FeatureQueryResult resultFeature = tableQueryResult.get();
                            Graphic graphicAttr = null;
                            SimpleFillSymbol fillSymbol = null;
                            SimpleLineSymbol outlineSymbol= new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, Color.BLACK, 2);
                            for (Feature feature : resultFeature) {
                                fillSymbol = new SimpleFillSymbol(SimpleFillSymbol.Style.SOLID, Color.TRANSPARENT, outlineSymbol);
                                graphicAttr = new Graphic(feature.getGeometry(), feature.getAttributes(), fillSymbol);
                                graphicList.add(graphicAttr);
                            }
                            areaLayer.getGraphics().addAll(graphicList);
                        } catch (ExecutionException | InterruptedException e) {
                            String error = "Error querying *tableQueryResult* Service Table:  " + e.getMessage() + "   \ncause: " + e.getCause();
                            LogUtil.e(error);
                            HelperMyViews.showToast(getActivity(), error);
                        } finally {
                            // loadRegions runs whether the query succeeded or failed, so station
                            // data loads even without polygons; drawRegion then finds no area to
                            // color.
                            loadRegions();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void loadRegions() {
        // Resets the legend and progress, then makes sure one periodic pipeline feeds
        // regionDataIndexSubscriber; while intervalSubscription is set, a further call reuses the
        // existing pipeline and only adds it and the subscriber to rxSubscriptions again.
        LogUtil.e("started");
        drawLegendByPollId(monPollIdDraw, null);
        progressStatusInit();
        LogUtil.e("Region.getRegions start request");

        Regions.RegionListReceivedListener regionListReceivedListener = new Regions.RegionListReceivedListener() {
            @Override
            public void onRegionListReceivedListener(List<Region> regionList) {
                if (getActivity() == null) return;
                if (regionList == null) return;
                regionListGlobal = regionList;

                StationLocationDbAdapter stationLocationDbAdapter = new StationLocationDbAdapter(getActivity());
                stationLocationDbAdapter.open();
                stationLocationDbAdapter.deleteAllStationLocations();
                stationLocationDbAdapter.close();

                LogUtil.e("regionList.size" + regionList.size());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setMax(regionListGlobal.size());
                        tvProgressBar.setText(progressStatusValue() + "/" + progressBar.getMax() + " " + getString(R.string.regions));
                    }
                });

                for (final Region region : regionList) {
                    region.data.getLatestDataAllByRegionId(region, new Region.RegionDataLatestReceivedListener() {
                        @Override
                        public void onRegionDataLatestReceivedListener(Region reg) {
                            getActivity();
                        }
                    });
                    region.index.getLatestIndexAllByRegionId(region, ApplicationMy.getAppContext().getResources().getInteger(R.integer.HoursBackLatestData_IndexStation), new Region.RegionIndexLatestReceivedListener() {
                        @Override
                        public void onRegionIndexLatestReceivedListener(Region regReceived) {
                            progressStatusIncrement();

                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) return;
                                    progressBar.setProgress(progressStatusValue());
                                    tvProgressBar.setText(progressStatusValue() + "/" + progressBar.getMax() + " " + getString(R.string.regions));
                                    if (regionListGlobal.size() == progressStatusValue()) {
                                        progressBar.setVisibility(View.GONE);
                                        tvProgressBar.setVisibility(View.GONE);
                                    }
                                }
                            });

                            if (regReceived != null) {
                                int regionReceived = regReceived.getRegionId();
                                int regionOriginal = region.getRegionId();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }

                        }
                    });
                    stationLocationDbAdapter.open();
                    for (Station s : region.getStationsList()) {
                        stationLocationDbAdapter.createStationLocation(s.getStationId(), s.getName(), s.getLocation().getLatitude(), s.getLocation().getLongitude(), s.getRegionId());
                    }
                    stationLocationDbAdapter.close();
                }
            }
        };

        new Subscriber<Regions>() {
            @Override public void onCompleted() {
                LogUtil.e("regionsSubscriber Observer");
            }
            @Override public void onError(Throwable e) {
                LogUtil.e("regionsSubscriber Observer " + e.toString());
                e.printStackTrace();
            }
            @Override public void onNext(Regions regions) {
                onRegionsReceived(regions);
            }
        };
        if (regionDataIndexSubscriber == null) {
            Log.d("pttt","call drawRegion() from regionDataIndexSubscriber == null");
            // Created once and reused until a refresh nulls it. Each onNext runs on the main
            // thread, counts one region and redraws it for the current monPollIdDraw. Example:
            // with 12 regions the twelfth region makes the progress 12 of 12, hides the progress
            // views and posts true to isAllRegionsUploadML.
            regionDataIndexSubscriber = new Subscriber<Region>() {
                @Override public void onCompleted() {
                    LogUtil.e("regionDataIndexSubscriber "
                            + MultitaskingUtils.printIsMainThread());
                }
                @Override public void onError(Throwable e) {
                    LogUtil.e("regionDataIndexSubscriber "  + MultitaskingUtils.printIsMainThread() +  e.toString());
                    e.printStackTrace();
                }
                @Override public void onStart() {
                    super.onStart();
                    LogUtil.e("regionDataIndexSubscriber onStart "  + MultitaskingUtils.printIsMainThread());
                }
                @Override public void onNext(Region region) {
                    progressStatusIncrement();
                    progressBar.setProgress(progressStatusValue());
                    tvProgressBar.setText(progressStatusValue() + "/" + progressBar.getMax() + " " + getString(R.string.regions));
                    LogUtil.e("regionDataIndexSubscriber "
                            + MultitaskingUtils.printIsMainThread() + progressStatusValue() + "/" + progressBar.getMax() + " " + getString(R.string.regions)
                            + " " + region.toString());
                    if (regionListGlobal.size() <= progressStatusValue()) {
                        progressBar.setVisibility(View.GONE);
                        tvProgressBar.setVisibility(View.GONE);
                        MapGoogleFragment.isAllRegionsUploadML.postValue(true);
                    }
                    drawRegion(monPollIdDraw, region);
                }
            };
        }
        // Both the subscriber and the pipeline go into rxSubscriptions, so onStop and the refresh
        // tap can cancel them together.
        rxSubscriptions.add(regionDataIndexSubscriber);
        if (intervalSubscription == null) {
            // The interval fires at once and then every IntervalDataIndexRequest minutes on the io
            // scheduler. A resubscription by retryWhen restarts the ticks at 0.
            intervalSubscription = Observable
                    .interval(0L, getResources().getInteger(R.integer.IntervalDataIndexRequest), TimeUnit.MINUTES, Schedulers.io())
                    .flatMap(tick -> {
                        LogUtil.e(" MAX ticker call # " + tick + " "
                                + MultitaskingUtils.printIsMainThread());
                        // Tick 0 requests the regions with loadFromPush false; every later tick,
                        // such as 1 or 2, passes true.
                        Boolean loadFromPush = (tick >= 1) ? true : false;
                        return EnvistaDataManager.getInstance().getRegions(loadFromPush, null);
                    })
                    .retryWhen(
                            new RetryWithDelay(20, (int) TimeUnit.MINUTES.toMillis(1)))
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Regions>>() {
                        @Override
                        public Observable<Regions> call(Throwable throwable) {
                            // RetryWithDelay is built with 20 and one minute in milliseconds; once
                            // it gives up, the error becomes an empty stream, which completes the
                            // whole upstream including the interval, so periodic refresh stops
                            // until loadRegions builds a new pipeline.
                            LogUtil.e("afterGetRegions " + throwable.toString());
                            throwable.printStackTrace();
                            return Observable.empty();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap((regions) -> {
                        // we've got the regions; now we need individual Region data

                        LogUtil.e("onRegionsReceived "
                                + MultitaskingUtils.printIsMainThread() + " " + regions.toString());

                        // This runs on the main thread (observeOn above): it touches views and the map.
                        onRegionsReceived(regions);

                        // The region list is split into single regions on the io scheduler; each
                        // is refreshed with updateDataIndexForRegion and delivered to
                        // regionDataIndexSubscriber on the main thread.
                        return Observable.from(regions.getRegions())
                                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
                    })
                    .retryWhen(
                            new RetryWithDelay(20, (int) TimeUnit.MINUTES.toMillis(1)))
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Region>>() {
                        @Override
                        public Observable<Region> call(Throwable throwable) {
                            LogUtil.e("afterOnRegionsReceived " + throwable.toString());
                            throwable.printStackTrace();
                            return Observable.empty();
                        }
                    })
                    .flatMap((Region region) -> {
                        LogUtil.i("onBeforeRegion DataIndex Update " +
                                MultitaskingUtils.printIsMainThread() + region.toString());
                        // Each region's latest data and indexes are fetched separately; an error
                        // here, once retries run out, ends the whole stream the same way as the
                        // earlier stages.
                        return EnvistaDataManager.getInstance().updateDataIndexForRegion(region);
                    })
                    .retryWhen(new RetryWithDelay(20, (int) TimeUnit.MINUTES.toMillis(1)))
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Region>>() {
                        @Override
                        public Observable<Region> call(Throwable throwable) {
                            LogUtil.e("afterUpdateDataIndexForRegion " + throwable.toString());
                            throwable.printStackTrace();
                            return Observable.empty();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(regionDataIndexSubscriber);
        }
        rxSubscriptions.add(intervalSubscription);
    }

    @Override
    public void onBackPressedFromSettings(){
        // The settings screen's back press triggers the same reload as onBackPressed.
        onBackPressed();
    }

    /**
     * Runs on the main thread for each fetched region list: it caches the list in regionListGlobal
     * and in EnvistaDataManager, resets progress to 0 of the new size, rebuilds the
     * station-location table, clears the map, draws every region with the data it came with, adds
     * advisory hatching and stamps the update time. The per-region refreshes that follow redraw
     * each region again through regionDataIndexSubscriber.
     */
    private void onRegionsReceived(Regions regions) {
        Log.d("pttt","onRegionsReceived regions " + regions.getRegions().size());
        LogUtil.e("regionsSubscriber Observer " + regions.source + " " + Thread.currentThread());
        regionListGlobal = regions.getRegions();
        LogUtil.e("received regionList size:" + regions.getRegions().size() + " =" + regions.getRegions());
        progressBar.setVisibility(View.VISIBLE);
        tvProgressBar.setVisibility(View.VISIBLE);
        progressStatusInit();
        progressBar.setMax(regionListGlobal.size());
        tvProgressBar.setText((progressStatusValue() + "/" + progressBar.getMax() + " " + getString(R.string.regions)));
        EnvistaDataManager.getInstance().setRegions(regions);

        //update db of sqlite
        StationLocationDbAdapter dbHelper = new StationLocationDbAdapter(getActivity());
        // All stored station locations are deleted before the new list is written, so the table
        // mirrors only the latest regions; the adapter is opened and closed around each region's
        // inserts.
        dbHelper.open();
        dbHelper.deleteAllStationLocations();
        dbHelper.close();
        mapClear();
        Log.d("pttt","call drawRegion() from onRegionsReceived");
        // The value map is emptied so polygon colors come only from this list's stations.
        regionValueMap.clear();
        for (Region region: regions.getRegions()) {
            dbHelper.open();
            for (Station s : region.getStationsList()) {
                dbHelper.createStationLocation(s.getStationId(), s.getName(), s.getLocation().getLatitude(), s.getLocation().getLongitude(),s.getRegionId());
            }
            dbHelper.close();
            fillRegionUidArea(region);
            drawRegion(monPollIdDraw,region);
        }
        drawRegionCrossLine();
        if(tvUpdatedAt!=null){
            String tmpDate = DateUtil.calendarToString(Calendar.getInstance(),"dd MMM yyyy HH:mm" );
            Log.d("pttt","in onRegionsReceived ->" + " date = " + tmpDate);
            boolean isTimeEnding =  ApplicationMy.getAppContext().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE).getBoolean("DataTimeRepresentation_isTimeEnding", true);
            Log.d("pttt","isTimeEnding = " + isTimeEnding);
            // When DataTimeRepresentation_isTimeEnding is false (default true) the shown hour
            // moves forward by one: 13:45 becomes 14:45, 23:10 becomes 00:10, and 08:30 becomes
            // 9:30 because parseInt drops the leading zero. The day, month and year fields are
            // copied unchanged. Splitting on whitespace expects the month abbreviation to be one
            // word.
            if (!isTimeEnding){
                String [] splitTmDate  = tmpDate.split("\\s+");
                String [] splitTime = splitTmDate[splitTmDate.length - 1].split(":");
                int newHour = Integer.parseInt(splitTime[0]);
                newHour = newHour + 1;
                splitTime[0] = String.valueOf(newHour);
                if(splitTime[0].equals("24")){
                    splitTime[0] = "00";
                }
                tmpDate = splitTmDate[0] + " " + splitTmDate[1] + " " + splitTmDate[2] + " " + splitTime[0] + ":" + splitTime[1] ;
            }
            tvUpdatedAt.setText(tmpDate);
            Log.d("pttt","onRegionsReceived -> tvUpdatedAt.setText(tmpDate) = " + tmpDate);
        }
    }

    @Override
    void mapClear() {
        // Acts only after load: clears station markers and region graphics and reapplies the scale
        // rule; area polygons stay in areaLayer and crossLayer is not touched.
        Log.d("pttt","in mapClear");
        LogUtil.e("");
        if(isMapLoaded) {
            Log.d("pttt","in mapClear -> isMapLoaded");
            stationLayer.getGraphics().clear();
            regionLayer.getGraphics().clear();
            updateLayersVisibility();
            int color = Color.parseColor("#00FFFFFF");
            SimpleFillSymbol areaStrSymbol = new SimpleFillSymbol();
            areaStrSymbol.setColor(color);
            for (Region region: regionListGlobal) {
                Graphic areaGraphic = findGraphicByName(areaLayer, region.getName());
                if(areaGraphic != null){
                    Graphic areaAttr = new Graphic(areaGraphic.getGeometry(), areaGraphic.getAttributes(), areaStrSymbol);
                    areaAttr.setSymbol(areaStrSymbol);
                }
            }
        }
    }
    //endregion

    //region map actions
    public Graphic findClosestGraphic(final Float x, final Float y, final GraphicsOverlay layer, final int tolerance,
                                      final OnGraphicFindListener onGraphicFindListener) {
        // Screen coordinates are truncated to whole pixels, so 120.7 becomes 120. The identify
        // asks for at most 2 graphics, not popups only; just the first reaches the listener,
        // nothing is called on no hit, and null is passed when the future fails. The method itself
        // returns null at once, so the result arrives only through the listener.
        final android.graphics.Point screenPoint = new android.graphics.Point(x.intValue(), y.intValue());

        final ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphic = mMapView.identifyGraphicsOverlayAsync(layer, screenPoint, tolerance, false, 2);
        identifyGraphic.addDoneListener(new Runnable() {
            @Override
            public void run() {
                try {
                    IdentifyGraphicsOverlayResult results = identifyGraphic.get();
                    List<Graphic> graphics = results.getGraphics();
                    int l = graphics.size();
                    if (!graphics.isEmpty()) {
                        onGraphicFindListener.onGraphicFind(graphics.get(0));
                    }
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                    onGraphicFindListener.onGraphicFind(null);
                }
            }
        });
        return null;
    }


    /**
     * Centers the map on the location, showing an area of the given radius in kilometers around it.
     */
    protected void zoomToLocation(Location location, double radiusKm) {

        // Projects the location to WGS84 and converts the kilometer radius into the map view's own
        // linear unit, then centers an envelope there whose width and height both equal that
        // distance: with a meter-based view, 10 km gives a 10000 by 10000 meter envelope. A view
        // unit that is not linear, or a view without a spatial reference, throws inside the try
        // and is only logged.
        double locationY = location.getLatitude();
        double locationX = location.getLongitude();

        Point mapPoint = (Point) GeometryEngine.project(new Point(locationX, locationY), SpatialReferences.getWgs84());
        try {
            Unit unitOldM = mMapView.getSpatialReference().getUnit();
            Unit unitOld = (Unit) unitOldM;
            LinearUnit unitOldMet = (LinearUnit) Unit.fromUnitId(unitOld.getUnitId());
            LinearUnit unitKm = new LinearUnit(LinearUnitId.KILOMETERS);
            double distanceForDraw = unitKm.convertTo(unitOldMet, radiusKm);

            Envelope envelope = new Envelope(mapPoint, distanceForDraw, distanceForDraw);
            Viewpoint viewpoint = new Viewpoint(envelope);
            mMapView.setViewpointAsync(viewpoint);
        } catch (Exception e) {
            LogUtil.e("EsriQuickStartLib zoomToLocation() + " + e.toString());
        }
    }

    public CompositeSymbol drawCircleText(String label, int color) {
        //draw circle
        CompositeSymbol cpSymbol = new CompositeSymbol();
        // The size-40 circle is added before the black size-20 text, so the text is drawn on top,
        // centered on the point.
        SimpleMarkerSymbol circleSymbol = new SimpleMarkerSymbol(SimpleMarkerSymbol.Style.CIRCLE, color, 40);

        //use TextSymbol to draw a text on top of the graphic.
        TextSymbol textSymbol = new TextSymbol();
        textSymbol.setColor(Color.BLACK);
        textSymbol.setSize(20);
        textSymbol.setText(label);
        textSymbol.setHorizontalAlignment(TextSymbol.HorizontalAlignment.CENTER);
        textSymbol.setVerticalAlignment(TextSymbol.VerticalAlignment.MIDDLE);

        cpSymbol.getSymbols().add(circleSymbol);
        cpSymbol.getSymbols().add(textSymbol);
        return cpSymbol;
    }

    public PictureMarkerSymbol drawSmile(final int id) {
        // The drawable resource must be a BitmapDrawable, or the cast fails.
        return new PictureMarkerSymbol((BitmapDrawable) getResources().getDrawable(id));
    }

    public PictureMarkerSymbol drawSmile(final SmileGradientDrawable sm) {
        // The gradient drawable is rasterized once; the symbol keeps that fixed bitmap.
        Bitmap b = sm.toBitmap();
        BitmapDrawable bm = new BitmapDrawable(b);
        return new PictureMarkerSymbol(bm);
    }

    //endregion

    //region helpers
    public Graphic mLastShownInfoWindowMarker;

    public boolean onMarkerClick(Graphic graphic, Point point) {
        Log.d("pttt","MapArcgisFragment -> onMarkerClick");
        // Remembers the marker for the favorites menu and the popup click and marks the popup as
        // shown, then recenters: the target sits one third of the map view's height above the
        // marker, so a 900-pixel view and a marker at y 600 give a target at y 300, moving the
        // marker toward the lower part of the screen.
        mLastShownInfoWindowMarker = graphic;
        chbIsMrkerDism.setChecked(true);

        // height of the map view element
        final int viewHeight = ( (RelativeLayout) getView().findViewById(R.id.fragment_map) ).getHeight();
        // project the marker coordinates to a screen point
        android.graphics.Point markerScreenPoint = mMapView.locationToScreen(point);
        // determine the y of the spot you'd like to center on
        int y = markerScreenPoint.y-viewHeight/3;
        //create a new screen point offset from the marker point
        android.graphics.Point targetPoint = new android.graphics.Point(markerScreenPoint.x,y);
        //convert the screen point to geo cooordinates
        Point targetLoc = mMapView.screenToLocation(targetPoint);
        //center on the spot you'd like to center on
        mMapView.setViewpointCenterAsync(targetLoc);
        LogUtil.e("mCallout.isShowing:"+ mCallout.isShowing());

        showInfoWindow( mCallout,  graphic,  point);
        return true;
    }



    public void onInfoWindowClick(View v) {
        // The station id is read now from the marker's ID attribute; the click listener set on the
        // popup view asks the activity, which must implement OnInfoWindowMarkerClickListener, to
        // open that station as found in regionListGlobal.
        Integer markerId = Integer.valueOf(mLastShownInfoWindowMarker.getAttributes().get("ID").toString());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MapBaseFragment.OnInfoWindowMarkerClickListener) getActivity()).
                        OnInfoWindowMarkerClick(
                                Station.getStationFromRegionsList( regionListGlobal,null,markerId));
            }
        });
    }

    private void showInfoWindow(Callout mCallout, Graphic marker, Point point) {

        //GET StaName from Marker
        LogUtil.e("marker stId "+marker.getAttributes().get("ID"));
        // The station is found by parsing the ID attribute and scanning every region's station
        // list; when none matches, an empty Station fills the popup.
        String stName = (String) marker.getAttributes().get("NAME");
        String stId = (String) marker.getAttributes().get("ID");
        Station mSta = new Station();
        for(Station sta: Station.getStationsFromRegions(regionListGlobal)){
            if(sta.getStationId()==Integer.parseInt(stId)){
                mSta = sta;
                break;
            }
        }

        mLastShownInfoWindowMarker=marker;

        View view = buildStationPopupInfo(mSta, true);

        onInfoWindowClick(view);
        mCallout.setLocation(point);
        // The popup style comes from an XML resource, and recentering is off; onMarkerClick has
        // already moved the map.
        mCallout.setStyle(new Callout.Style(getActivity(), R.xml.identify_calloutstyle));
        Callout.ShowOptions showOptions = new Callout.ShowOptions();
        showOptions.setAnimateCallout(true);
        showOptions.setRecenterMap(false);
        showOptions.setAnimateRecenter(true);
        mCallout.setShowOptions(showOptions);
        mCallout.setContent(view);
        mCallout.show();
        // The flag is set again after showing, and the activity, which must implement
        // OnMarkerMyClickListener, is then told that a marker was clicked.
        chbIsMrkerDism.setChecked(true);
        this.mCallout = mCallout;
        LogUtil.e("mCallout.isShowing:"+ this.mCallout.isShowing());

        ((MapBaseFragment.OnMarkerMyClickListener) getActivity()).OnMarkerMyClick();
    }

    private void setUpMap() {
    }

    public float convert(int value, int valueMin, int valueMax, int max) {
        // Rescales linearly from valueMin..valueMax to 0..max: 50 in 0..100 with max 255 gives
        // 127.5. The cast makes the division float, so equal bounds give Infinity or NaN rather
        // than an exception.
        return (float) (value - valueMin) / (valueMax - valueMin) * max;
    }
    //endregion

    //region Base Fragment
    @Override
    protected int getLayoutId() {
        // The layout onCreateView inflates; it must contain the map, the three mode buttons, the
        // mode-button bar and the pollutant info icon looked up there.
        return R.layout.fragment_map_arcgis;
    }

    @Override
    protected boolean updateMyLoc() {
        return true;
    }

    /**
     * Callback for a host; onButtonPressed forwards a Uri to it when one is set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    //endregion

}
