/*
 * Base map screen: binds the overlay widgets, tracks the device location, polls region data on a
 * timer and draws legends, advisory tickers and station popup tables, while subclasses supply the
 * map through setMapType, isInfoWindowShown, hideInfoWindow and the drawRegion and mapClear hooks.
 * onCreate selects the default pollutant, initViews binds views and requests advisories, onStart
 * and onResume connect location services, and onStop and onDestroy disconnect and unsubscribe.
 * loadRegions builds one RxJava chain whose per-region results reach drawRegion on the main
 * thread, while the shared progressStatus counter drives the progress bar. The static
 * monPollIdDraw and pollutantModeDrawMap hold the selected pollutant, and btnlastPressed decides
 * how popup tables are laid out.
 */
package daltara.max.appollution.modules.map;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.data.EnvistaDataManager;
import daltara.max.apiadapter.data.PollutantsInfoManager;
import daltara.max.apiadapter.models.Advisory;
import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.PollutantInfo;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Regions;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.models.layers.Layer;
import daltara.max.apiadapter.models.layers.Legend.tags;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.apiadapter.utils.PollutantUtils;
import daltara.max.apiadapter.utils.RetryWithDelay;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.data.StationFavDbAdapter;
import daltara.max.appollution.managers.SharedPreferencesManager;
import daltara.max.appollution.models.DrawMapMode;
import daltara.max.appollution.models.Madad;
import daltara.max.appollution.models.PollutantModeDrawMap;
import daltara.max.appollution.modules.BaseFragment;
import daltara.max.appollution.modules.favoriteLocations.AddFavoriteLocationFragment;
import daltara.max.appollution.modules.monitorChart.FragmentMonitorChart;
import daltara.max.appollution.modules.policy.PolicyFragment;
import daltara.max.appollution.modules.pollutantInfo.PollutantInfoFragment;
import daltara.max.appollution.modules.userGuideSimple.UserGuideSimpleFragment;
import daltara.max.appollution.utils.AppStartProfiles;
import daltara.max.appollution.utils.ConstAppollution;
import daltara.max.appollution.utils.DateUtil;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.utils.MultitaskingUtils;
import daltara.max.appollution.utils.PermissionUtils;
import daltara.max.appollution.utils.UiUtils;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.MyViews.LegendView;
import daltara.max.appollution.views.MyViews.MapModeButton;
import daltara.max.appollution.views.Pickers;
import daltara.max.appollution.views.adapters.AdapterMadad;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

/**
 * Abstract, because the concrete map, its info window and region drawing come from subclasses;
 * this class implements the GoogleApiClient callbacks and the location listener so it can register
 * itself in buildGoogleApiClient and receive fixes in onLocationChanged.
 */
public abstract class MapBaseFragment extends BaseFragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Log tag used when fused location updates start.
     */
    public static final String TAG = "FragmentMap";
    /**
     * Static, so every instance of the fragment shares one drawing mode; setDefaultPollutant
     * re-initialises it, buildStationPopupESCIL reads it to get the madad menu, and it is handed
     * to the monitor chart when a popup row is clicked.
     */
    public static PollutantModeDrawMap pollutantModeDrawMap = new PollutantModeDrawMap(321, "");
    TextView tvProgressBar;
    TextView tvUpdatedAt;
    /**
     * Static pollutant id currently drawn; setDefaultPollutant sets it to 15 on creation, and
     * loadRegions, drawRegion, buildMapModeText, buildPollutantInfoView and the popup sort order
     * all read it.
     */
    public static int monPollIdDraw = 321;
    /**
     * Legend range entries whose integer value equals this sentinel are printed as the text "No
     * Current Data" instead of a number.
     */
    private static final int NO_CURRENT_DATA = -10000;//used for legend
    /**
     * Legend range entries whose integer value equals this sentinel are printed as the text
     * "Current Data" instead of a number.
     */
    private static final int CURRENT_DATA = -10001;//used for legend
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    public ToggleButton chbWind;
    public CheckBox chbIsMrkerDism;
    /**
     * Count of regions whose data has arrived in the current polling round; static, so all
     * instances share it, and it is read and written only through the three synchronized
     * progressStatus methods below.
     */
    protected static int progressStatus = 0;
    /**
     * Replaced wholesale each time regions arrive (onRegionsReceived); read by the legends and the
     * pollutant info button to find a monitor description, by addStationToFavorites, and by the
     * progress bar to know when every region has reported.
     */
    public List<Region> regionListGlobal = new ArrayList<>();
    protected Advisory advisoryGlobal = new Advisory();
    /**
     * Stays null on a fresh start and becomes true once onCreate or onActivityCreated receives a
     * saved state; nothing in this class sets it back to false.
     */
    protected Boolean isSavedInstanceState = null;
    /**
     * One-element array so the anonymous listeners in buildNewAdvisory can flip it; false shows
     * one flipper page per advisory item, true splits every comment into lines of about 30
     * characters.
     */
    final boolean[] isMaximize = {false};
    /**
     * Recreated in onResume because onStop unsubscribes it, and an RxJava CompositeSubscription
     * that is already unsubscribed immediately unsubscribes anything added to it later.
     */
    protected CompositeSubscription rxSubscriptions = new CompositeSubscription();
    /**
     * Kept so loadRegions starts the polling chain at most once; onStop and onDestroy reset it to
     * null so the next loadRegions call builds a fresh chain.
     */
    Subscription intervalSubscription;
    /**
     * Subscriber at the end of the polling chain; reused across loadRegions calls until onStop or
     * onDestroy sets it to null.
     */
    Subscriber<Region> regionDataIndexSubscriber;
    protected String mParam1;
    protected String mParam2;
    protected GoogleApiClient googleApiClient;
    ProgressBar progressBar;
    LinearLayout llStationsModButtons;
    ConstraintLayout horizontalNoCutingScrollView;
    ListPopupWindow listPopupWindow;
    AdapterMadad adapterMadad;
    MapBaseActivity mapBaseActivity;
    Layer[] responseLayers;
    SharedPreferences prefs;
    GuideView guideView;
    GuideView.Builder builderGuideView;
    List<Integer> filterStations = new ArrayList<>();
    /**
     * When true, buildMonitorTableRow pads value and units cells to two lines for long parameter
     * names and leaves out the coloured row border.
     */
    boolean isNewDesign = true;
    /**
     * Per-region value kept by buildRegionValueMap: the largest reading, or for index pollutants
     * the worst one according to the direction of the index scale.
     */
    protected Map<Integer, Float> regionValueMap = new HashMap<>();

    /**
     * Shared by every instance: updates about every 20 s, never faster than every 5 s, balanced
     * power accuracy, and only after the device has moved at least 500 m.
     */
    private static final LocationRequest locationRequest = LocationRequest.create()
            .setInterval(20 * 1000)
            .setFastestInterval(5 * 1000)
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setSmallestDisplacement(500);

    /**
     * Latest device fix, written by onLocationChanged and by the fused location callback; the
     * add-favourite buttons read it and fall back to no location while it is still null.
     */
    protected Location locationMyLast;
    private LocationCallback locationCallback;
    /**
     * Set to 1 by setUpLocationClientIfNeeded, which starts updates only in that mode.
     */
    protected int mTrackingMode;
    protected LocationManager locationManager;
    protected LocationListener locationListener;
    TextView tvMapMode;
    RelativeLayout advisoryLayout;
    /**
     * Last map-mode button pressed; popup builders and table helpers compare its id with btIndex,
     * btMeteo, btMezahmim, btWater and btDailySummary, so it must be assigned before any of them
     * runs.
     */
    MapModeButton btnlastPressed;

    /**
     * Implemented by the host activity; buildStationPopupESCIL calls it with the station whose
     * table row was tapped, before the monitor chart opens.
     */
    public interface OnTableRowClickListenerESCIL {
        void OnTableRowClickListenerESCIL(Station station);
    }

    OnTableRowClickListenerESCIL onTableRowClickListenerESCIL;

    /**
     * The cast throws ClassCastException when the host activity does not implement
     * OnTableRowClickListenerESCIL, so any activity hosting this fragment must implement it.
     */
    @Override
    public void onAttach(Context context) {
        LogUtil.i("");
        onTableRowClickListenerESCIL = (OnTableRowClickListenerESCIL) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i("savedInstanceState.isNull=" + savedInstanceState);
        super.onCreate(savedInstanceState);
        // The retained instance survives activity recreation, so fields such as regionListGlobal,
        // isMaximize and the location state keep their values across rotations.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Used by updateMyLoc to read the last known fix from the gps and network providers.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // Define a listener that responds to location updates
        locationListener = location -> {
            locationMyLast = location;
            locationMyLast.setLatitude(location.getLatitude());
            locationMyLast.setLongitude(location.getLongitude());
        };
        // Marks a restore so code that runs later can tell it apart from a first launch.
        if (savedInstanceState != null) {
            isSavedInstanceState = true;
        }
        // Runs before initViews, so tvMapMode is still null on the first creation and the label
        // update inside setDefaultPollutant is skipped.
        setDefaultPollutant();
        LogUtil.e("getRegions=" + String.valueOf(EnvistaDataManager.getInstance().getRegions()) + " regionListGlobal=" + regionListGlobal);
        Log.d("pttt", "getRegions=" + String.valueOf(EnvistaDataManager.getInstance().getRegions()) + " regionListGlobal=" + regionListGlobal);
        // The policy dialog is offered only on a fresh creation, so a restored fragment does not
        // show it again.
        if (savedInstanceState == null) {
            PolicyFragment.Companion.showPolicyFragmentDialog(getActivity().getSupportFragmentManager(), false);
        }
    }

    /**
     * Selects the startup mode: pollutant 15, btMeteo as the default mode button, and a
     * Meteorology drawing mode initialised with the fixed arguments shown; once views exist it
     * also rewrites the mode label from btnlastPressed, which then must not be null.
     */
    private void setDefaultPollutant() {
        monPollIdDraw = 15;
        mapModeButtonDefaultResId = R.id.btMeteo;
        pollutantModeDrawMap.initialise(monPollIdDraw, getString(R.string.Temp), DrawMapMode.Meteorology, "1", "3", "0", "9");
        if (this.tvMapMode != null)
            tvMapMode.setText(buildMapModeText(btnlastPressed.getText().toString()));
    }

    /**
     * Binds the overlay widgets of an already inflated layout and returns the same view;
     * subclasses call it from their view creation. Views reached without a null check (checkboxes,
     * legend toggle, progress bar, map-mode label, advisory layout, update time, floating buttons)
     * must exist in that layout, while the user-guide button and the time-displayed label are
     * optional.
     */
    protected View initViews(View definedView, Bundle savedInstanceState) {
        llStationsModButtons = definedView.findViewById(R.id.llStationsModButtons);
        horizontalNoCutingScrollView = definedView.findViewById(R.id.svStationsModButtonsBar);

        chbIsMrkerDism = definedView.findViewById(R.id.chbIsMrkerDism);
        // Invalidating the options menu makes onPrepareOptionsMenu run again, so the menu follows
        // the marker checkbox.
        chbIsMrkerDism.setOnCheckedChangeListener((buttonView, isChecked) -> getActivity().invalidateOptionsMenu());

        chbWind = definedView.findViewById(R.id.chbWind);
        // Starts checked; onPrepareOptionsMenu shows windd_off while it is checked and windd_on
        // otherwise.
        chbWind.setChecked(true);
        chbWind.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });

        ConstraintLayout llLegend = definedView.findViewById(R.id.llTempWindIndicatorContainer);

        LinearLayout llayoutDownloadProgress = definedView.findViewById(R.id.llDownloadProgress);

        LinearLayout llayoutLegend = definedView.findViewById(R.id.llayoutLegend);
        btLegendToggle = definedView.findViewById(R.id.btLegendToggle);
        // IsSlideToLeft true means the legend is in view; a click slides it out to the right with
        // toggle_no, or back in with toggle_yes, then flips the flag so the next click reverses
        // the move.
        btLegendToggle.setOnClickListener(v -> {
            if (IsSlideToLeft) {
                btLegendToggle.setBackgroundResource(R.drawable.toggle_no);
                slideToRight(llayoutLegend);
            } else {
                btLegendToggle.setBackgroundResource(R.drawable.toggle_yes);
                slideToLeft(llayoutLegend);
            }
            IsSlideToLeft = !IsSlideToLeft;
        });

        // The pollutant info button opens its dialog with a monitor looked up at click time, so it
        // reflects the regions loaded by then.
        buildPollutantInfoView(definedView);

        progressBar = definedView.findViewById(R.id.progressBar);
        tvProgressBar = definedView.findViewById(R.id.tvProgressBar);
        progressBar.setProgress(0);
        // The progress bar stays hidden until onRegionsReceived shows it for a polling round.
        progressBar.setVisibility(View.GONE);
        tvProgressBar.setVisibility(View.GONE);

        tvMapMode = definedView.findViewById(R.id.tvMapMode);

        advisoryLayout = definedView.findViewById(R.id.advisoryLayout);
        // Hidden until an advisory builder has data; both builders fetch asynchronously and set
        // the final visibility themselves.
        advisoryLayout.setVisibility(View.GONE);
        if (AppConfig.Companion.isUseNewBuildAdvisory()) {
            buildNewAdvisoryPagerView();
        } else {
            buildAdvisoryPagerView();
        }

        tvMapMode = definedView.findViewById(R.id.tvMapMode);
        // With the popup option on, the label gets the customizable border drawable filled white
        // at alpha 150 of 255 (about 59% opaque); otherwise it is made invisible but keeps its
        // space.
        if (AppConfig.Companion.isShowMapModePopup()) {
            GradientDrawable bgShape = (GradientDrawable) ApplicationMy.getAppContext().getResources().getDrawable(R.drawable.background_border_customizable);
            bgShape.setColor(getResources().getColor(R.color.white));
            bgShape.setAlpha(150);
            tvMapMode.setBackground(bgShape);
        } else {
            tvMapMode.setVisibility(View.INVISIBLE);
        }

        tvUpdatedAt = definedView.findViewById(R.id.tvUpdatedAt);
        if (AppConfig.Companion.isShowMapLastUpdate()) {
            // The time shown is the moment the view is built; onRegionsReceived later replaces it
            // with the time each polling round arrives.
            String tmpDate = DateUtil.dateToString(Calendar.getInstance().getTime(), ApplicationMy.getContext());
            if (!ApplicationMy.getAppContext().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE).getBoolean("DataTimeRepresentation_isTimeEnding", true)) {
                // Show the end of the hour instead of its start
                String[] dateTime = tmpDate.split("\\s");
                // Assumes dateToString gives a date part and an "HH:mm" part separated by
                // whitespace; only the hour field is changed, e.g. "D 09:15" becomes "D 10:15" and
                // "D 23:40" becomes "D 00:40", while the date part D is left as it was.
                String[] dateTimeSplit = dateTime[1].split(":");
                String hours = dateTimeSplit[0];
                String minutes = dateTimeSplit[1];
                // Integer parsing drops a leading zero, so "08" becomes "9" rather than "09".
                int hoursIncremented = Integer.parseInt(hours) + 1;
                hours = String.valueOf(hoursIncremented);
                if (hours.equals("24"))
                    hours = "00";
                tmpDate = dateTime[0] + " " + hours + ":" + minutes;
            }
            tvUpdatedAt.setText(tmpDate);
            Log.d("pttt", "in initViews -> tvUpdatedAt.setText(tmpDate) = " + tmpDate);
        } else {
            tvUpdatedAt.setVisibility(View.GONE);
        }

        ImageButton btUserGuideSimple = (ImageButton) definedView.findViewById(R.id.btUserGuideSimple);
        // The simple user guide button is optional in the layout, hence the null checks on both
        // branches.
        if (AppConfig.Companion.isShowUserGuideSimple() && btUserGuideSimple != null) {
            btUserGuideSimple.setOnClickListener(v -> UserGuideSimpleFragment.Companion.showFragment(getActivity().getSupportFragmentManager()));
        } else if (btUserGuideSimple != null) {
            btUserGuideSimple.setVisibility(View.GONE);
        }

        TextView tvTimeDisplayedByXTime = (TextView) definedView.findViewById(R.id.tvTimeDisplayedByXTime);
        if (AppConfig.Companion.isShowTimeDisplayedByXTime() && tvTimeDisplayedByXTime != null) {
            String tmpStrTx = getString(R.string.time_displayed_by_X_time);
            tvTimeDisplayedByXTime.setText(tmpStrTx);
            // An empty translation collapses the label to zero size while it is still marked
            // visible.
            if (tmpStrTx.isEmpty()) {
                tvTimeDisplayedByXTime.setWidth(0);
                tvTimeDisplayedByXTime.setHeight(0);
            }
            tvTimeDisplayedByXTime.setVisibility(View.VISIBLE);
        } else if (tvTimeDisplayedByXTime != null) {
            tvTimeDisplayedByXTime.setVisibility(View.GONE);
        }

        FloatingActionMenu fabMenuAddToFavorites = definedView.findViewById(R.id.fabMenuAddToFavorites);

        fabMenuAddToFavorites.setOnMenuToggleListener(opened -> {
        });

        // One handler for every add-to-favourites button; whichever case runs, the floating menu
        // is closed afterwards. fabByMapClick has no case of its own, so tapping it only closes
        // the menu.
        View.OnClickListener fabMenuClickListener = v -> {
            LogUtil.e("fabMenuClickListener");

            switch (v.getId()) {
                case R.id.fabCurrentLocationOnly:
                case R.id.fabCurrentLocation:
                    // With a known fix the dialog opens pre-filled with that position; without one
                    // a short snackbar is shown and the dialog opens empty, the same as the
                    // by-address choice.
                    if (locationMyLast != null) {
                        AddFavoriteLocationFragment.showDialog(getActivity().getSupportFragmentManager(),
                                new daltara.max.apiadapter.models.Location(locationMyLast.getLatitude(), locationMyLast.getLongitude()));
                    } else {
                        Snackbar.make(definedView, "Can't take your location", Snackbar.LENGTH_SHORT).show();
                        AddFavoriteLocationFragment.showDialog(getActivity().getSupportFragmentManager(), null);
                    }
                    break;
                case R.id.fabByAddressOnly:
                case R.id.fabByAddress:
                    AddFavoriteLocationFragment.showDialog(getActivity().getSupportFragmentManager(), null);
                    break;
                case R.id.fabMenuAddToFavorites:
                    fabMenuAddToFavorites.toggle(true);
                    break;
            }
            fabMenuAddToFavorites.close(true);
        };

        FloatingActionButton fabCurrentLocation = definedView.findViewById(R.id.fabCurrentLocation);
        FloatingActionButton fabByAddress = definedView.findViewById(R.id.fabByAddress);
        FloatingActionButton fabByMapClick = definedView.findViewById(R.id.fabByMapClick);

        fabCurrentLocation.setOnClickListener(fabMenuClickListener);
        fabByAddress.setOnClickListener(fabMenuClickListener);
        fabByMapClick.setOnClickListener(fabMenuClickListener);

        // Attaches the same handler to the three matching buttons again when they are direct
        // children of the menu.
        for (int i = 0; i < fabMenuAddToFavorites.getChildCount(); i++) {
            if (fabMenuAddToFavorites.getChildAt(i) instanceof FloatingActionButton) {
                FloatingActionButton button = (FloatingActionButton) (fabMenuAddToFavorites.getChildAt(i));

                if (button.getId() == R.id.fabCurrentLocation
                        || button.getId() == R.id.fabByAddress
                        || button.getId() == R.id.fabByMapClick) {
                    button.setOnClickListener(fabMenuClickListener);
                }
            }
        }

        FloatingActionButton fabCurrentLocationOnly = definedView.findViewById(R.id.fabCurrentLocationOnly);
        FloatingActionButton fabByAddressOnly = definedView.findViewById(R.id.fabByAddressOnly);
        fabCurrentLocationOnly.setOnClickListener(fabMenuClickListener);
        fabByAddressOnly.setOnClickListener(fabMenuClickListener);

        // The two stand-alone buttons are hidden but already wired, so showing them later needs no
        // further setup.
        fabCurrentLocationOnly.setVisibility(View.GONE);
        fabByAddressOnly.setVisibility(View.GONE);

        return definedView;
    }

    /**
     * Default layout for subclasses that do not supply their own.
     */
    protected int getLayoutId() {
        return R.layout.fragment_map_google;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.i("");
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        LogUtil.i("");
        savePrefs();
        super.onSaveInstanceState(outState);
    }

    void savePrefs() {
        SharedPreferences.Editor e = getActivity().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE).edit();
        e.apply();
    }

    private void loadPref() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean testPref = sharedPref.getBoolean("checkbox_preference", false);
        String fileNamePref = sharedPref.getString("edittext_preference", "");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtil.i("savedInstanceState=" + savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            isSavedInstanceState = true;
        }
    }

    /**
     * checkGooglePlayServices returns false (and may finish the activity) when Play services are
     * missing, in which case no new client is built; a client left from an earlier start is still
     * connected.
     */
    @Override
    public void onStart() {
        LogUtil.i("");
        super.onStart();

        if (checkGooglePlayServices())
            buildGoogleApiClient();
        if (null != googleApiClient)
            googleApiClient.connect();
    }

    /**
     * Order matters: location setup runs first, then a fresh CompositeSubscription replaces the
     * one onStop unsubscribed, so later loadRegions calls can add to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("");
        setUpLocationClientIfNeeded();
        rxSubscriptions = new CompositeSubscription();
        if (AppConfig.Companion.isShowUserGuide() || AppConfig.Companion.isShowUserGuideSimple()) {
            AppStartProfiles appStartProfiles = new AppStartProfiles();
            // On a normal start the user guide flag is cleared; on a first start, or the first
            // start of a new version, the simple guide is shown once per fragment instance,
            // because mapBaseActivity is set on that first pass and the break on the next line
            // skips later resumes.
            switch (appStartProfiles.checkAppStart()) {
                case NORMAL:
                    SharedPreferencesManager.Companion.getInstance().setShowUserGuide(false);
                    break;
                case FIRST_TIME_VERSION:
                case FIRST_TIME:
                    if (mapBaseActivity != null) break;
                    mapBaseActivity = ((MapBaseActivity) getActivity());
                    if (AppConfig.Companion.isShowUserGuideSimple()) {
                        UserGuideSimpleFragment.Companion.showFragment(getActivity().getSupportFragmentManager());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        LogUtil.i("");
        super.onPause();
    }

    /**
     * Disconnects location services and tears down polling; nulling the two subscription fields
     * lets the next loadRegions call rebuild the chain instead of keeping a dead one.
     */
    @Override
    public void onStop() {
        LogUtil.i("");
        if (null != googleApiClient)
            googleApiClient.disconnect();

        if (rxSubscriptions != null) {
            rxSubscriptions.unsubscribe();
            rxSubscriptions.clear();
            intervalSubscription = null;
            regionDataIndexSubscriber = null;
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        LogUtil.i("");
        super.onDetach();
    }

    /**
     * Removes the fused location callback and repeats the onStop teardown; unsubscribing an
     * already unsubscribed RxJava composite has no further effect.
     */
    @Override
    public void onDestroy() {
        LogUtil.i("");
        super.onDestroy();
        if (locationCallback != null && getContext() != null) {
            LocationServices.getFusedLocationProviderClient(getContext()).removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
        if (null != googleApiClient)
            googleApiClient.disconnect();
        if (rxSubscriptions != null) {
            rxSubscriptions.unsubscribe();
            rxSubscriptions.clear();
            intervalSubscription = null;
            regionDataIndexSubscriber = null;
        }
    }

    @Override
    public void onLowMemory() {
        LogUtil.i("");
        super.onLowMemory();
    }

    /**
     * Returns true when the press was consumed: first by closing an open guide view, then by
     * hiding an open map info window; false lets the caller handle the press normally.
     */
    @Override
    public boolean onBackPressed() {
        LogUtil.i("");
        if (guideView != null && guideView.isShowing()) {
            guideView.dismiss(null);
            return true;
        }
        if (isInfoWindowShown()) {
            LogUtil.i("mLastShownInfoWindowMarker.isShowing:" + isInfoWindowShown());
            hideInfoWindow();
            return true;
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        LogUtil.i("");
    }

    /**
     * Casts the host to MapBaseActivity and changes nothing while its navigation drawer is open.
     * The reports item is hidden when there are no reports or the option is off, and the
     * favourite-station item is visible only while an info window is shown.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        LogUtil.i("");
        if (!((MapBaseActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
            if (chbWind.isChecked()) {
                menu.findItem(R.id.menu_Wind).setIcon(R.drawable.windd_off);
            } else {
                menu.findItem(R.id.menu_Wind).setIcon(R.drawable.windd_on);
            }

            menu.findItem(R.id.menu_MyStations).setEnabled(true);
            menu.findItem(R.id.menu_List).setEnabled(true);
            if (ConstAppollution.Reports.getAllReports().size() != 0 && AppConfig.Companion.isShowReports()) {
                menu.findItem(R.id.menu_Reports).setEnabled(true);
            } else {
                menu.findItem(R.id.menu_Reports).setVisible(false);
            }
            menu.findItem(R.id.menu_Map).setEnabled(true);

            menu.findItem(R.id.menu_StationFav).setVisible(isInfoWindowShown());

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.i(item.getTitle().toString());
        // These three items are consumed here without further action; any other item goes to the
        // base class.
        switch (item.getItemId()) {
            case R.id.menu_Map:
                return true;
            case R.id.menu_StationFav:
                LogUtil.i("menu_StationFav");
                return true;
            case R.id.menu_Wind:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onMenuSettingsClick() {
        //Opens the popup Settings menu while still removing the other menus
        getActivity().openOptionsMenu();
    }

    public void onMenu(View v) {
        //Opens the popup Settings menu while still removing the other menus
        getActivity().openOptionsMenu();
    }

    /**
     * Returns true only when Play services report SUCCESS. A resolvable problem shows the
     * platform's update dialog with request code 100; an unresolvable one shows a dialog and a
     * toast and finishes the activity. Both failures return false so onStart skips building a
     * client.
     */
    public boolean checkGooglePlayServices() {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int status = googleApiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (status != ConnectionResult.SUCCESS) {
            LogUtil.e(googleApiAvailability.getErrorString(status));
            if (googleApiAvailability.isUserResolvableError(status)) {
                // ask user to update google play services.
                final Dialog dialog = googleApiAvailability.getErrorDialog(getActivity(), status, 100);
                dialog.show();
            } else {
                LogUtil.e("This device is not supported.");
                HelperMyViews.showDialog(getActivity(), "This device is not supported.");
                HelperMyViews.showToast(getActivity(), "This device is not supported.");
                getActivity().finish();
            }
            return false;
        } else {
            LogUtil.e("googleApiAvailability Error:\n" + googleApiAvailability.getErrorString(status));
        }
        return true;
    }

    private void showErrorDialog(int code) {
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        // Pass Google Play error code to the fragment
        Bundle args = new Bundle();
        args.putInt("ERROR_CODE", code);
        dialogFragment.setArguments(args);
    }

    /**
     * Looks up the station by id in the latest region data so the saved name and location come
     * from that data, falling back to the station passed in when no id matches. The confirmation
     * dialog is shown first, the database row is then written on the calling thread, and the
     * dialog closes itself after 2000 ms.
     */
    public void addStationToFavorites(Station stationForInfoWin) {
        List<Region> regionList = regionListGlobal;
        List<Station> stations = Station.getStationsFromRegions(regionList);
        for (Station station : stations) {
            if (station.getStationId().equals(stationForInfoWin.getStationId())) {
                stationForInfoWin = station;
                break;
            }
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(getResources().getString(R.string.added_to_my_stations) + stationForInfoWin.getName());
        alertDialog.setPositiveButton(R.string.continuee, (dialog, which) -> {
            dialog.dismiss();
        });
        final AlertDialog dialog = alertDialog.create();

        dialog.show();
        //insert into DB
        StationFavDbAdapter dbAdapter;
        dbAdapter = new StationFavDbAdapter(ApplicationMy.getAppContext());
        dbAdapter.open();
        dbAdapter.createStationFav(stationForInfoWin.getStationId(), stationForInfoWin.getName(), stationForInfoWin.getLocation());
        dbAdapter.close();

        // A 2000 ms countdown with 1000 ms ticks whose ticks do nothing; only onFinish matters,
        // where it dismisses the confirmation dialog.
        new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                dialog.dismiss();
            }

        }.start();
    }

    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the
     * LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        // Registers this fragment for connection callbacks and failures and connects immediately,
        // so callers do not need to call connect themselves.
        LogUtil.i("");
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        LogUtil.e("cause: " + cause);
    }

    /**
     * Only logs; location updates start from setUpLocationClientIfNeeded, which runs them only
     * when it finds the client already connected during onResume.
     */
    @Override
    public void onConnected(Bundle arg0) {
        LogUtil.e("");
    }

    @Override
    public void onConnectionFailed(@androidx.annotation.NonNull ConnectionResult connectionResult) {
        LogUtil.e("connectionResult: " + connectionResult);
    }

    /**
     * Called by updateMyLoc with the last known fix; stores it for the favourites buttons.
     */
    @Override
    public void onLocationChanged(Location location) {
        LogUtil.e("");
        locationMyLast = location;
    }

    /**
     * Needs a built client and the fine location permission, otherwise nothing happens. Any
     * earlier callback is removed first, so at most one fused callback is registered. Updates are
     * delivered on the looper of the calling thread, which is the main thread when called from
     * onResume.
     */
    protected void startLocationUpdates() {
        LogUtil.e("");
        if (googleApiClient == null) return;

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationCallback != null) {
                LocationServices.getFusedLocationProviderClient(getContext()).removeLocationUpdates(locationCallback);
            }
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    if (locationResult == null) {
                        return;
                    }
                    // A result can carry several fixes; the loop leaves the last one in
                    // locationMyLast.
                    for (Location location : locationResult.getLocations()) {
                        locationMyLast = location;
                    }
                }

            };

            LocationServices.getFusedLocationProviderClient(getContext())
                    .requestLocationUpdates(locationRequest, locationCallback,
                            Looper.myLooper());

            Log.d(TAG, "Started requesting location updates");
        }
    }

    /**
     * Called from onResume: builds a client when none exists, then starts updates only if the
     * client is already connected.
     */
    private void setUpLocationClientIfNeeded() {
        LogUtil.i("");
        mTrackingMode = 1;
        if (googleApiClient == null) {
            buildGoogleApiClient();
        }
        if (googleApiClient != null && googleApiClient.isConnected() && mTrackingMode == 1) {
            startLocationUpdates();
        }
    }

    public boolean onMyLocationButtonClick() {
        return updateMyLoc();
    }

    /**
     * Reads the last known fix from the gps provider and falls back to the network provider; a fix
     * found either way goes through onLocationChanged. The return value is true whether or not a
     * fix was found.
     */
    protected boolean updateMyLoc() {
        LogUtil.e(" MapBaseFragment");

        // Get location from location manager
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        }
        String provider = "gps";
        Location location = locationManager.getLastKnownLocation(provider);
        if (location == null) {
            provider = "network";
            location = locationManager.getLastKnownLocation(provider);
        }

        if (location != null) {
            onLocationChanged(location);
            LogUtil.e("MyLocation MY");
        } else {
            LogUtil.e("MyLocation DEF");
        }

        return true;
    }

    /**
     * Returns true when fine location is granted. While it is denied it returns false, and the
     * first call on this instance also shows an explanation dialog whose OK button requests the
     * permission with request code 33; hasShowDialog stops the dialog from appearing again.
     */
    public Boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            if (!hasShowDialog) {
                hasShowDialog = true;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                builder.setTitle(ApplicationMy.getAppContext().getResources().getString(R.string.BackGroundLocationTitle));
                builder.setMessage(ApplicationMy.getAppContext().getResources().getString(R.string.BackGroundLocation));
                builder.setPositiveButton(ApplicationMy.getAppContext().getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 33);
                        } else {
                            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 33);
                        }
                    }
                });
                builder.create().show();
            }

            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 33 matches the request made from checkLocationPermission; the my-location layer is
        // enabled only when the subclass is MapGoogleFragment.
        if (requestCode == 33 && PermissionUtils.INSTANCE.isPermissionGranted(permissions, grantResults, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (this instanceof MapGoogleFragment) ((MapGoogleFragment) this).enableMyLocation();
        }
    }

    /**
     * Resets the shared counter at the start of each polling round; returns the new value, 0.
     */
    public synchronized int progressStatusInit() {
        progressStatus = 0;
        return progressStatus;
    }

    /**
     * Post-increment: returns the count before adding one, so callers that need the new count read
     * progressStatusValue afterwards.
     */
    public synchronized int progressStatusIncrement() {
        return progressStatus++;
    }

    public synchronized int progressStatusValue() {
        return progressStatus;
    }

    /**
     * Original advisory ticker: shows the advisory layout at once, fetches advisories, then builds
     * the pager on the UI thread because the listener may be called from another thread. Pages are
     * added to whatever the flipper already holds, one TextView per advisory item.
     */
    protected void buildAdvisoryPagerView() {
        String pageUrl = getString(R.string.site_table);

        Log.e("Advisory", " meteo coming here");
        advisoryLayout.setVisibility(View.VISIBLE);
        EnvistaDataManager.getInstanceUsingDoubleLocking().getAdvisoryGlobal(false, pageUrl, new Advisory.AdvisoryReceivedListener() {
            @Override
            public void onAdvisoryReceivedListener(Advisory advisory) {

                Log.d("pttt", "onAdvisoryReceivedListener");
                // The fragment may be detached by the time advisories arrive; without an activity
                // there is no UI thread to post to.
                if (getActivity() == null) return;
                advisoryGlobal = advisory;
                Log.d("pttt", "advisoryGlobal = " + advisoryGlobal.toString());
                getActivity().runOnUiThread(() -> {
                    Button btPagerPrev = (Button) advisoryLayout.findViewById(R.id.btPagerPrev);
                    Button btPagerPlayPause = (Button) advisoryLayout.findViewById(R.id.btPagerPlay_Pause);
                    Button btPagerNext = (Button) advisoryLayout.findViewById(R.id.btPagerNext);
                    TextView tvTitleAdvisory = (TextView) advisoryLayout.findViewById(R.id.advisory_title);
                    ViewFlipper viewFlipperAdvisory = (ViewFlipper) advisoryLayout.findViewById(R.id.viewFlipperAdvisory);
                    viewFlipperAdvisory.setInAnimation(AnimationUtils.loadAnimation(ApplicationMy.getAppContext(), R.anim.slide_in_from_left));
                    viewFlipperAdvisory.setOutAnimation(AnimationUtils.loadAnimation(ApplicationMy.getAppContext(), R.anim.slide_out_to_right));
                    if (advisoryGlobal != null && advisoryGlobal.getAdvisoryItemList() != null && advisoryGlobal.getAdvisoryItemList().size() > 0) {
                        viewFlipperAdvisory.setVisibility(View.VISIBLE);

                        for (Advisory.AdvisoryItem item : advisoryGlobal.getAdvisoryItemList()) {
                            //Initialize a new TextView to put in viewFlipper
                            TextView advisory_tv_inflipper = new TextView(getActivity());
                            int dpValue = 3; // padding in dips
                            int pad = UiUtils.convertToPixels(ApplicationMy.getAppContext(), dpValue);
                            advisory_tv_inflipper.setPadding(pad, pad / 2, pad, pad / 2);

                            advisory_tv_inflipper.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            advisory_tv_inflipper.setGravity(View.TEXT_ALIGNMENT_CENTER);
                            advisory_tv_inflipper.setText(item.getComments(false));
                            advisory_tv_inflipper.setBackgroundColor(getResources().getColor(R.color.gray_dark));
                            advisory_tv_inflipper.setAlpha(0.9f);
                            advisory_tv_inflipper.setTextColor(Color.YELLOW);
                            viewFlipperAdvisory.addView(advisory_tv_inflipper);
                        }

                        // A single advisory with an empty title hides the title view.
                        if (advisoryGlobal.getAdvisoryItemList().size() == 1 && advisoryGlobal.getAdvisoryItemList().get(0).getTitleAdvisory().isEmpty()) {
                            tvTitleAdvisory.setVisibility(View.GONE);
                        }
                        // Two or more items flip automatically every 5000 ms; a single item stays
                        // still and the button shows the play icon.
                        if (advisoryGlobal.getAdvisoryItemList().size() >= 2) {
                            viewFlipperAdvisory.setAutoStart(true);
                            viewFlipperAdvisory.setFlipInterval(5000);
                            viewFlipperAdvisory.startFlipping();


                        } else {
                            viewFlipperAdvisory.setAutoStart(false);
                            viewFlipperAdvisory.setFlipInterval(5000);
                            btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));

                        }

                    } else {
                        //Initialize a new TextView to put in viewFlipper
                        TextView advisory_tv_inflipper = new TextView(getActivity());
                        int dpValue = 3; // padding in dips
                        int pad = UiUtils.convertToPixels(ApplicationMy.getAppContext(), dpValue);
                        advisory_tv_inflipper.setPadding(pad, pad / 2, pad, pad / 2);

                        advisory_tv_inflipper.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        advisory_tv_inflipper.setGravity(View.TEXT_ALIGNMENT_CENTER);
                        // With no advisories a placeholder page is still added, but the whole
                        // advisory layout is hidden right after.
                        advisory_tv_inflipper.setText(R.string.No_Current_Advisories);
                        advisory_tv_inflipper.setBackgroundColor(getResources().getColor(R.color.gray_dark));
                        advisory_tv_inflipper.setAlpha(0.5f);
                        advisory_tv_inflipper.setTextColor(Color.YELLOW);
                        viewFlipperAdvisory.addView(advisory_tv_inflipper);

                        viewFlipperAdvisory.setAutoStart(false);
                        viewFlipperAdvisory.setFlipInterval(5000);
                        btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));
                        btPagerPlayPause.setVisibility(View.INVISIBLE);
                        advisoryLayout.setVisibility(View.GONE);

                    }

                    // Next and previous move one page with slide animations in opposite directions
                    // and stop automatic flipping, leaving the play icon; play/pause toggles
                    // automatic flipping and swaps its icon.
                    View.OnClickListener pager = (View v) -> {
                        switch (v.getId()) {
                            case R.id.btPagerNext:
                                Log.e("kjojkold", "meteo coming here");
                                viewFlipperAdvisory.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_left));
                                viewFlipperAdvisory.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_right));
                                viewFlipperAdvisory.showNext();
                                viewFlipperAdvisory.stopFlipping();
                                btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));
                                break;
                            case R.id.btPagerPlay_Pause:
                                if (viewFlipperAdvisory.isFlipping()) {
                                    viewFlipperAdvisory.stopFlipping();
                                    btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));
                                } else {
                                    viewFlipperAdvisory.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_left));
                                    viewFlipperAdvisory.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_right));
                                    viewFlipperAdvisory.startFlipping();
                                    btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_pause));
                                }
                                break;
                            case R.id.btPagerPrev:
                                Log.e("kjojkold", "meteo coming here 2");
                                viewFlipperAdvisory.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_from_right));
                                viewFlipperAdvisory.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_to_left));
                                viewFlipperAdvisory.showPrevious();
                                viewFlipperAdvisory.stopFlipping();
                                btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));
                                break;
                        }


                    };

                    btPagerNext.setOnClickListener(pager);
                    btPagerPrev.setOnClickListener(pager);
                    btPagerPlayPause.setOnClickListener(pager);

                    Button btAdvisory = (Button) advisoryLayout.findViewById(R.id.btAdvisory);
                    // The advisory button collapses or expands the control row: when the row is
                    // visible the flipper rolls out over 500 ms and the row is hidden when the
                    // animation ends; otherwise both are shown and the flipper rolls in over 700
                    // ms.
                    btAdvisory.setOnClickListener(v -> {
                        LinearLayout llAdvisoryControlButtons = (LinearLayout) advisoryLayout.findViewById(R.id.llAdvisoryControlButtons);
                        if (llAdvisoryControlButtons.getVisibility() == View.VISIBLE) {// Already visible
                            YoYo.with(Techniques.RollOut).duration(500).withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    llAdvisoryControlButtons.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationCancel(Animator arg0) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator arg0) {
                                }
                            })
                                    .playOn(viewFlipperAdvisory);

                        } else {
                            viewFlipperAdvisory.setVisibility(View.VISIBLE);
                            llAdvisoryControlButtons.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.RollIn).duration(700).playOn(viewFlipperAdvisory);
                        }
                    });
                });
            }
        });


    }

    /**
     * Newer advisory ticker: fetches advisories and hands them to buildNewAdvisory; a detached
     * fragment ignores the result.
     */
    protected void buildNewAdvisoryPagerView() {
        String pageUrl = getString(R.string.site_table);
        Log.e("kjojk", "meteo coming here");
        EnvistaDataManager.getInstanceUsingDoubleLocking().getAdvisoryGlobal(false, pageUrl, new Advisory.AdvisoryReceivedListener() {

            @Override
            public void onAdvisoryReceivedListener(Advisory advisory) {
                if (getActivity() == null) return;
                advisoryGlobal = advisory;
                buildNewAdvisory();
            }

        });
    }

    /**
     * Builds the newer ticker on the UI thread. The two local lists are captured by every listener
     * below; advisoryTitleList is filled only in the normal (not maximised) build, so in
     * split-line mode the title lookups use whatever it held, or nothing.
     */
    protected void buildNewAdvisory() {
        List<String> advisoryTitleList = new ArrayList<>();
        List<String> advisoryCommentsList = new ArrayList<>();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                advisoryLayout.setVisibility(View.VISIBLE);
                Button btPagerPrev = (Button) advisoryLayout.findViewById(R.id.btPagerPrev);
                Button btPagerPlayPause = (Button) advisoryLayout.findViewById(R.id.btPagerPlay_Pause);
                Button btPagerNext = (Button) advisoryLayout.findViewById(R.id.btPagerNext);
                TextView tvTitleAdvisory = (TextView) advisoryLayout.findViewById(R.id.advisory_title);
                ViewFlipper viewFlipperAdvisory = (ViewFlipper) advisoryLayout.findViewById(R.id.viewFlipperAdvisory);
                viewFlipperAdvisory.setInAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left));
                viewFlipperAdvisory.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_out_right));
                // Every slide-in start, end and repeat updates the title to match the displayed
                // page, so titles follow automatic flipping too. The page index is clamped to the
                // last title: with 3 titles and page 5 displayed, index 2 is used.
                viewFlipperAdvisory.getInAnimation().setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        int position = viewFlipperAdvisory.getDisplayedChild();
                        if (advisoryTitleList != null && advisoryTitleList.size() > 0) {
                            if (position >= advisoryTitleList.size()) {
                                position = advisoryTitleList.size() - 1;
                            }
                            tvTitleAdvisory.setText(advisoryTitleList.get(position));
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        int position = viewFlipperAdvisory.getDisplayedChild();
                        if (advisoryTitleList != null && advisoryTitleList.size() > 0) {
                            if (position >= advisoryTitleList.size()) {
                                position = advisoryTitleList.size() - 1;
                            }
                            tvTitleAdvisory.setText(advisoryTitleList.get(position));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        int position = viewFlipperAdvisory.getDisplayedChild();
                        if (advisoryTitleList != null && advisoryTitleList.size() > 0) {
                            if (position >= advisoryTitleList.size()) {
                                position = advisoryTitleList.size() - 1;
                            }
                            tvTitleAdvisory.setText(advisoryTitleList.get(position));
                        }

                    }
                });
                // With advisories present the ticker takes the map-mode label's place, so that
                // label is hidden.
                if (advisoryGlobal != null && advisoryGlobal.getAdvisoryItemList() != null && advisoryGlobal.getAdvisoryItemList().size() > 0) {
                    viewFlipperAdvisory.setVisibility(View.VISIBLE);
                    tvMapMode.setVisibility(View.GONE);

                    // Normal mode: one page per advisory item with its full comment. The title
                    // view is rewritten on each pass, so after the loop it shows the last item's
                    // title, or is hidden when that title is empty.
                    if (!isMaximize[0]) {

                        for (Advisory.AdvisoryItem item : advisoryGlobal.getAdvisoryItemList()) {
                            advisoryTitleList.add(item.getTitleAdvisory() != null ? item.getTitleAdvisory() : "");
                            advisoryCommentsList.add(item.getComments(false));
                            if (item.getTitleAdvisory() != null && !item.getTitleAdvisory().isEmpty()) {
                                tvTitleAdvisory.setVisibility(View.VISIBLE);
                                tvTitleAdvisory.setText(item.getTitleAdvisory());
                                tvTitleAdvisory.setBackgroundColor(Color.parseColor("#615D5D"));
                                tvTitleAdvisory.setAlpha(0.9f);
                                tvTitleAdvisory.setTextColor(Color.YELLOW);
                            } else {
                                tvTitleAdvisory.setVisibility(View.GONE);
                            }
                            //Initialize a new TextView to put in viewFlipper
                            TextView advisory_tv_inflipper = new TextView(getActivity());
                            int dpValue = 3; // padding in dips
                            int pad = UiUtils.convertToPixels(ApplicationMy.getAppContext(), dpValue);
                            advisory_tv_inflipper.setPadding(pad, pad / 2, pad, pad / 2);

                            advisory_tv_inflipper.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            advisory_tv_inflipper.setGravity(View.TEXT_ALIGNMENT_CENTER);
                            advisory_tv_inflipper.setText(item.getComments(false));
                            advisory_tv_inflipper.setBackgroundColor(Color.parseColor("#615D5D"));
                            advisory_tv_inflipper.setAlpha(0.9f);
                            advisory_tv_inflipper.setTextColor(Color.YELLOW);

                            viewFlipperAdvisory.addView(advisory_tv_inflipper);
                        }
                        // Two or more items turn on all three buttons and flip every 10000 ms; a
                        // single item shows the buttons disabled and shows the play icon.
                        if (advisoryGlobal.getAdvisoryItemList().size() >= 2) {
                            btPagerPrev.setVisibility(View.VISIBLE);
                            btPagerNext.setVisibility(View.VISIBLE);
                            btPagerNext.setEnabled(true);
                            btPagerPrev.setEnabled(true);
                            btPagerPlayPause.setVisibility(View.VISIBLE);
                            btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_pause));
                            viewFlipperAdvisory.setAutoStart(true);
                            viewFlipperAdvisory.setFlipInterval(10000);
                            viewFlipperAdvisory.startFlipping();

                        } else {
                            btPagerPrev.setVisibility(View.VISIBLE);
                            btPagerNext.setVisibility(View.VISIBLE);
                            btPagerNext.setEnabled(false);
                            btPagerPrev.setEnabled(false);
                            btPagerPlayPause.setVisibility(View.VISIBLE);
                            viewFlipperAdvisory.stopFlipping();
                            viewFlipperAdvisory.setAutoStart(false);
                            viewFlipperAdvisory.setFlipInterval(10000);
                            btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));
                        }
                    } else {
                        // Maximised mode: each comment is split by subStringCommentsToOneLine and
                        // each line becomes a page. The list keeps only the split of the last
                        // item; this branch runs only with a non-empty advisory list, so it is
                        // never null at the check below.
                        List<String> advisoryCommentsWithLineBreakList = null;
                        for (Advisory.AdvisoryItem item : advisoryGlobal.getAdvisoryItemList()) {
                            if (item.getTitleAdvisory() != null && !item.getTitleAdvisory().isEmpty()) {
                                tvTitleAdvisory.setVisibility(View.VISIBLE);
                                tvTitleAdvisory.setText(item.getTitleAdvisory());
                                tvTitleAdvisory.setBackgroundColor(Color.parseColor("#615D5D"));
                                tvTitleAdvisory.setAlpha(0.9f);
                                tvTitleAdvisory.setTextColor(Color.YELLOW);
                            } else {
                                tvTitleAdvisory.setVisibility(View.GONE);
                            }

                            advisoryCommentsWithLineBreakList = subStringCommentsToOneLine(item.getComments(false));
                            for (String advisoryComment : advisoryCommentsWithLineBreakList) {
                                TextView advisory_tv_inflipper = new TextView(getActivity());
                                int dpValue = 3; // padding in dips
                                int pad = UiUtils.convertToPixels(ApplicationMy.getAppContext(), dpValue);
                                advisory_tv_inflipper.setPadding(pad, pad / 2, pad, pad / 2);

                                advisory_tv_inflipper.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                advisory_tv_inflipper.setGravity(View.TEXT_ALIGNMENT_CENTER);
                                advisory_tv_inflipper.setText(advisoryComment);
                                advisory_tv_inflipper.setBackgroundColor(Color.parseColor("#615D5D"));
                                advisory_tv_inflipper.setAlpha(0.9f);
                                advisory_tv_inflipper.setTextColor(Color.YELLOW);

                                viewFlipperAdvisory.addView(advisory_tv_inflipper);
                            }

                        }
                        // Flipping turns on unless there is a single advisory whose comment fits
                        // in one line; e.g. one 70-character comment splits into about three lines
                        // and flips every 5000 ms.
                        if (advisoryGlobal.getAdvisoryItemList().size() < 2 && advisoryCommentsWithLineBreakList.size() < 2) {
                            viewFlipperAdvisory.stopFlipping();
                            btPagerPrev.setVisibility(View.VISIBLE);
                            btPagerNext.setVisibility(View.VISIBLE);
                            btPagerNext.setEnabled(false);
                            btPagerPrev.setEnabled(false);
                            btPagerPlayPause.setVisibility(View.VISIBLE);

                            viewFlipperAdvisory.setAutoStart(false);
                            viewFlipperAdvisory.setFlipInterval(5000);

                            btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));
                        } else {
                            btPagerPrev.setVisibility(View.VISIBLE);
                            btPagerNext.setVisibility(View.VISIBLE);
                            btPagerNext.setEnabled(true);
                            btPagerPrev.setEnabled(true);
                            btPagerPlayPause.setVisibility(View.VISIBLE);
                            btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_pause));
                            viewFlipperAdvisory.setAutoStart(true);
                            viewFlipperAdvisory.setFlipInterval(5000);
                            viewFlipperAdvisory.startFlipping();
                        }
                    }

                } else {

                    //Initialize a new TextView to put in viewFlipper
                    TextView advisory_tv_inflipper = new TextView(getActivity());
                    int dpValue = 3; // padding in dips
                    int pad = UiUtils.convertToPixels(ApplicationMy.getAppContext(), dpValue);
                    advisory_tv_inflipper.setPadding(pad, pad / 2, pad, pad / 2);

                    advisory_tv_inflipper.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    advisory_tv_inflipper.setGravity(View.TEXT_ALIGNMENT_CENTER);
                    advisory_tv_inflipper.setText(R.string.No_Current_Advisories);
                    advisory_tv_inflipper.setBackgroundColor(Color.parseColor("#615D5D"));
                    advisory_tv_inflipper.setAlpha(0.5f);
                    advisory_tv_inflipper.setTextColor(Color.YELLOW);
                    viewFlipperAdvisory.addView(advisory_tv_inflipper);

                    viewFlipperAdvisory.setAutoStart(false);
                    viewFlipperAdvisory.setFlipInterval(5000);

                    btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));
                    btPagerPlayPause.setVisibility(View.INVISIBLE);
                    advisoryLayout.setVisibility(View.GONE);

                }

                // Shared by the flipper and the three pager buttons, so a tap on the flipper
                // itself toggles between the two modes.
                View.OnClickListener pager = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {

                            case R.id.btPagerNext:
                                Log.e("kjojk", "meteo coming here");
                                // Navigation is ignored when there is nothing to move to: one item
                                // in normal mode, or one item in maximised mode whose comment is
                                // at most 30 characters and so fits on a single page.
                                if (isMaximize[0] == false && advisoryGlobal.getAdvisoryItemList().size() == 1 || (isMaximize[0] == true && advisoryGlobal.getAdvisoryItemList().size() == 1 &&
                                        advisoryGlobal.getAdvisoryItemList().get(0).getComments(false).length() <= 30)) {
                                    return;
                                }
                                viewFlipperAdvisory.showNext();
                                viewFlipperAdvisory.stopFlipping();
                                // Declared inside this case but visible in the whole switch body;
                                // the later cases assign it before reading it, so wrapping this
                                // case in braces would break them.
                                int position = viewFlipperAdvisory.getDisplayedChild();

                                if (advisoryTitleList != null && advisoryTitleList.size() > 0) {
                                    if (position >= advisoryTitleList.size()) {
                                        position = advisoryTitleList.size() - 1;
                                    }

                                    tvTitleAdvisory.setText(advisoryTitleList.get(position));
                                }
                                btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));

                                Log.d("viewFlipperAdvisory", "viewFlipperAdvisory.position = " + viewFlipperAdvisory.getDisplayedChild());

                                break;
                            case R.id.btPagerPlay_Pause:
                                if (isMaximize[0] == false && advisoryGlobal.getAdvisoryItemList().size() == 1 || (isMaximize[0] == true && advisoryGlobal.getAdvisoryItemList().size() == 1 &&
                                        advisoryGlobal.getAdvisoryItemList().get(0).getComments(false).length() <= 30)) {
                                    return;
                                }
                                if (viewFlipperAdvisory.isFlipping()) {
                                    viewFlipperAdvisory.stopFlipping();
                                    btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));
                                } else {
                                    viewFlipperAdvisory.startFlipping();
                                    btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_pause));

                                    position = viewFlipperAdvisory.getDisplayedChild();

                                    if (advisoryTitleList != null && advisoryTitleList.size() > 0) {
                                        if (position >= advisoryTitleList.size()) {
                                            position = advisoryTitleList.size() - 1;
                                        }

                                        tvTitleAdvisory.setText(advisoryTitleList.get(position));
                                    }
                                }
                                Log.d("viewFlipperAdvisory", "viewFlipperAdvisory.position = " + viewFlipperAdvisory.getDisplayedChild());
                                break;
                            case R.id.btPagerPrev:
                                Log.e("kjojk", "meteo coming here 2");

                                if (isMaximize[0] == false && advisoryGlobal.getAdvisoryItemList().size() == 1 || (isMaximize[0] == true && advisoryGlobal.getAdvisoryItemList().size() == 1 &&
                                        advisoryGlobal.getAdvisoryItemList().get(0).getComments(false).length() <= 30)) {
                                    return;
                                }
                                viewFlipperAdvisory.showPrevious();
                                viewFlipperAdvisory.stopFlipping();

                                position = viewFlipperAdvisory.getDisplayedChild();
                                if (advisoryTitleList != null && advisoryTitleList.size() > 0) {
                                    if (position >= advisoryTitleList.size()) {
                                        position = advisoryTitleList.size() - 1;
                                    }
                                    tvTitleAdvisory.setText(advisoryTitleList.get(position));
                                }
                                btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));

                                Log.d("viewFlipperAdvisory", "viewFlipperAdvisory.position = " + viewFlipperAdvisory.getDisplayedChild());
                                break;
                            // The rebuild clears every page and stops flipping, then refills in
                            // the other mode: normal mode flips every 10000 ms and split-line mode
                            // every 5000 ms. The flipper stays hidden during the rebuild and is
                            // shown again at the end.
                            case R.id.viewFlipperAdvisory:
                                // Toggle between whole comments and comments split into single lines
                                viewFlipperAdvisory.getCurrentView().setVisibility(View.GONE);
                                viewFlipperAdvisory.setVisibility(View.GONE);
                                viewFlipperAdvisory.removeViewAt(0);

                                viewFlipperAdvisory.removeAllViews();
                                viewFlipperAdvisory.stopFlipping();
                                if (isMaximize[0]) {
                                    isMaximize[0] = false;
                                    for (Advisory.AdvisoryItem item : advisoryGlobal.getAdvisoryItemList()) {
                                        if (item.getTitleAdvisory() != null && !item.getTitleAdvisory().isEmpty()) {
                                            tvTitleAdvisory.setVisibility(View.VISIBLE);
                                            tvTitleAdvisory.setText(item.getTitleAdvisory());
                                            tvTitleAdvisory.setBackgroundColor(Color.parseColor("#615D5D"));
                                            tvTitleAdvisory.setAlpha(0.9f);
                                            tvTitleAdvisory.setTextColor(Color.YELLOW);
                                        } else {
                                            tvTitleAdvisory.setVisibility(View.GONE);
                                        }
                                        TextView advisory_tv_inflipper = new TextView(getActivity());
                                        int dpValue = 3; // padding in dips
                                        int pad = UiUtils.convertToPixels(ApplicationMy.getAppContext(), dpValue);
                                        advisory_tv_inflipper.setPadding(pad, pad / 2, pad, pad / 2);

                                        advisory_tv_inflipper.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                        advisory_tv_inflipper.setGravity(View.TEXT_ALIGNMENT_CENTER);
                                        advisory_tv_inflipper.setText(item.getComments(false));
                                        advisory_tv_inflipper.setBackgroundColor(Color.parseColor("#615D5D"));
                                        advisory_tv_inflipper.setAlpha(0.9f);
                                        advisory_tv_inflipper.setTextColor(Color.YELLOW);

                                        viewFlipperAdvisory.addView(advisory_tv_inflipper);
                                    }
                                    if (advisoryGlobal.getAdvisoryItemList().size() >= 2) {
                                        btPagerPrev.setVisibility(View.VISIBLE);
                                        btPagerNext.setVisibility(View.VISIBLE);
                                        btPagerNext.setEnabled(true);
                                        btPagerPrev.setEnabled(true);
                                        btPagerPlayPause.setVisibility(View.VISIBLE);
                                        btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_pause));
                                        viewFlipperAdvisory.setAutoStart(true);
                                        viewFlipperAdvisory.setFlipInterval(10000);
                                        viewFlipperAdvisory.startFlipping();
                                    } else {
                                        viewFlipperAdvisory.stopFlipping();
                                        btPagerNext.setEnabled(false);
                                        btPagerPrev.setEnabled(false);
                                        btPagerPrev.setVisibility(View.VISIBLE);
                                        btPagerNext.setVisibility(View.VISIBLE);
                                        btPagerPlayPause.setVisibility(View.VISIBLE);
                                        viewFlipperAdvisory.setAutoStart(false);
                                        viewFlipperAdvisory.setFlipInterval(10000);
                                        btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));
                                    }
                                } else {
                                    isMaximize[0] = true;
                                    List<String> advisoryCommentsWithLineBreakList = null;
                                    for (Advisory.AdvisoryItem item : advisoryGlobal.getAdvisoryItemList()) {
                                        if (item.getTitleAdvisory() != null && !item.getTitleAdvisory().isEmpty()) {
                                            tvTitleAdvisory.setVisibility(View.VISIBLE);
                                            tvTitleAdvisory.setText(item.getTitleAdvisory());
                                            tvTitleAdvisory.setBackgroundColor(Color.parseColor("#615D5D"));
                                            tvTitleAdvisory.setAlpha(0.9f);
                                            tvTitleAdvisory.setTextColor(Color.YELLOW);
                                        } else {
                                            tvTitleAdvisory.setVisibility(View.GONE);
                                        }
                                        advisoryCommentsWithLineBreakList = subStringCommentsToOneLine(item.getComments(false));
                                        for (String advisoryComment : advisoryCommentsWithLineBreakList) {
                                            TextView advisory_tv_inflipper = new TextView(getActivity());
                                            int dpValue = 3; // padding in dips
                                            int pad = UiUtils.convertToPixels(ApplicationMy.getAppContext(), dpValue);
                                            advisory_tv_inflipper.setPadding(pad, pad / 2, pad, pad / 2);

                                            advisory_tv_inflipper.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                            advisory_tv_inflipper.setGravity(View.TEXT_ALIGNMENT_CENTER);
                                            advisory_tv_inflipper.setText(advisoryComment);
                                            advisory_tv_inflipper.setBackgroundColor(Color.parseColor("#615D5D"));
                                            advisory_tv_inflipper.setAlpha(0.9f);
                                            advisory_tv_inflipper.setTextColor(Color.YELLOW);

                                            viewFlipperAdvisory.addView(advisory_tv_inflipper);
                                        }
                                    }
                                    // Flipping stays off only for a single advisory whose last
                                    // split has fewer than two lines.
                                    if (advisoryGlobal.getAdvisoryItemList().size() < 2
                                            && (advisoryCommentsWithLineBreakList == null || advisoryCommentsWithLineBreakList.size() < 2)) {
                                        viewFlipperAdvisory.stopFlipping();
                                        btPagerPrev.setVisibility(View.VISIBLE);
                                        btPagerNext.setVisibility(View.VISIBLE);
                                        btPagerNext.setEnabled(false);
                                        btPagerPrev.setEnabled(false);
                                        btPagerPlayPause.setVisibility(View.VISIBLE);
                                        viewFlipperAdvisory.setAutoStart(false);
                                        viewFlipperAdvisory.setFlipInterval(5000);
                                        btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_play));
                                    } else {
                                        btPagerPrev.setVisibility(View.VISIBLE);
                                        btPagerNext.setVisibility(View.VISIBLE);
                                        btPagerNext.setEnabled(true);
                                        btPagerPrev.setEnabled(true);
                                        btPagerPlayPause.setVisibility(View.VISIBLE);
                                        btPagerPlayPause.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_pager_pause));
                                        viewFlipperAdvisory.setAutoStart(true);
                                        viewFlipperAdvisory.setFlipInterval(5000);
                                        viewFlipperAdvisory.startFlipping();
                                    }
                                }
                                viewFlipperAdvisory.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                };
                viewFlipperAdvisory.setOnClickListener(pager);

                btPagerNext.setOnClickListener(pager);
                btPagerPrev.setOnClickListener(pager);
                btPagerPlayPause.setOnClickListener(pager);

                // Same collapse and expand behaviour as the original ticker, but the title is also
                // brought in line with the displayed page afterwards.
                Button btAdvisory = (Button) advisoryLayout.findViewById(R.id.btAdvisory);
                btAdvisory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinearLayout llAdvisoryControlButtons = (LinearLayout) advisoryLayout.findViewById(R.id.llAdvisoryControlButtons);
                        if (llAdvisoryControlButtons.getVisibility() == View.VISIBLE) {// Already visible


                            YoYo.with(Techniques.RollOut).duration(500).withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    llAdvisoryControlButtons.setVisibility(View.INVISIBLE);

                                    int position = viewFlipperAdvisory.getDisplayedChild();
                                    if (advisoryTitleList != null && advisoryTitleList.size() > 0) {

                                        if (position >= advisoryTitleList.size()) {
                                            position = advisoryTitleList.size() - 1;
                                        }
                                        tvTitleAdvisory.setText(advisoryTitleList.get(position));
                                    }

                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            })
                                    .playOn(viewFlipperAdvisory);


                        } else {

                            viewFlipperAdvisory.setVisibility(View.VISIBLE);


                            llAdvisoryControlButtons.setVisibility(View.VISIBLE);

                            int position = viewFlipperAdvisory.getDisplayedChild();
                            if (advisoryTitleList != null && advisoryTitleList.size() > 0) {

                                if (position >= advisoryTitleList.size()) {
                                    position = advisoryTitleList.size() - 1;
                                }
                                tvTitleAdvisory.setText(advisoryTitleList.get(position));
                            }

                            YoYo.with(Techniques.RollIn).duration(700).playOn(viewFlipperAdvisory);
                        }
                    }
                });
            }
        });

    }

    /**
     * Splits a comment into display lines of roughly 30 characters. A space is first added after
     * every comma, and text of 30 characters or fewer is returned whole. Otherwise words are
     * packed greedily, each followed by a space: "alpha beta gamma delta epsilon zeta eta" (39
     * characters) gives "alpha beta gamma delta epsilon " (31 characters) and "zeta eta ". The
     * input must not be null.
     */
    public List<String> subStringCommentsToOneLine(String advisoryComments) {
        String advisoryCommentsWithoutStartLineBreak = advisoryComments.replace(",", ", ");
        String[] advisoryCommentsWithoutStartLineBreakArray = advisoryCommentsWithoutStartLineBreak.split(" ");

        List<String> advisoryCommentsWithLineBreakList = new ArrayList<String>();

        if ((advisoryCommentsWithoutStartLineBreak.length() <= 30)) {
            advisoryCommentsWithLineBreakList.add(advisoryCommentsWithoutStartLineBreak);
            return advisoryCommentsWithLineBreakList;
        } else {
            int location = 0;
            int comment_seq = 0;
            while (location < advisoryCommentsWithoutStartLineBreak.length()) {
                String advisoryCommentsSubStringLine = new String();
                // A word is added only while the line plus that word stays within 30 characters;
                // because the check runs before the trailing space is added, a finished line can
                // be 31 characters long.
                while ((advisoryCommentsSubStringLine.length() <= 30) && (advisoryCommentsSubStringLine.length() + location <= advisoryCommentsWithoutStartLineBreak.length()) && (advisoryCommentsWithoutStartLineBreakArray.length > comment_seq) &&
                        (advisoryCommentsSubStringLine.length() + advisoryCommentsWithoutStartLineBreakArray[comment_seq].length() <= 30)) {
                    advisoryCommentsSubStringLine += advisoryCommentsWithoutStartLineBreakArray[comment_seq] + " ";
                    comment_seq = comment_seq + 1;
                }
                // A word longer than a line, or running out of words, must not stall the loop
                if (advisoryCommentsSubStringLine.isEmpty()) {
                    if (comment_seq >= advisoryCommentsWithoutStartLineBreakArray.length) break;
                    advisoryCommentsSubStringLine = advisoryCommentsWithoutStartLineBreakArray[comment_seq] + " ";
                    comment_seq = comment_seq + 1;
                }
                advisoryCommentsWithLineBreakList.add(advisoryCommentsSubStringLine);
                // location counts characters consumed, trailing spaces included, so the outer loop
                // ends once every word has been placed.
                location = location + advisoryCommentsSubStringLine.length();
            }
        }
        return advisoryCommentsWithLineBreakList;
    }

    /**
     * Draws the alternative legend: the main legend is hidden, IsStrAns switches the slide helpers
     * to their wider offsets, and a 100×100 dp white bitmap is painted with one coloured box and
     * label per range, then set as the panel background.
     */
    protected void drawLegendByPollIdForAlternative(Integer pollutantId) {
        String[] colorsArray;
        Float[] rangesArray;
        IsStrAns = true;
        LinearLayout llayoutLegend = (LinearLayout) getView().findViewById(R.id.llayoutLegend);
        llayoutLegend.clearAnimation();

        llayoutLegend.setVisibility(View.INVISIBLE);

        LinearLayout llayoutLegendAlternative = (LinearLayout) getView().findViewById(R.id.llayoutLegendAlternative);
        llayoutLegendAlternative.setVisibility(View.VISIBLE);

        llayoutLegendAlternative.setOnClickListener(v -> {
            if (IsSlideToLeft == true) {

                slideToRight(v);
                IsSlideToLeft = false;
            } else {
                slideToLeft(v); // Because it is already slided to right
                IsSlideToLeft = true;
            }

        });

        // The returned colour is discarded; the two array getters that follow take no pollutant
        // id.
        Pickers.getColorHexByValAndPollId(10f, pollutantId);
        colorsArray = Pickers.getColorsArrayByPollId();
        rangesArray = Pickers.getRangesArrayByPollId();
        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(UiUtils.convertToPixels(getActivity(), 100), UiUtils.convertToPixels(getActivity(), 100), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawARGB(255, 255, 255, 255);
        Paint paint;
        int margin;
        float textSize = UiUtils.convertToPixels(getActivity(), 15);

        // The margin is 0.8 of the text size: 15 dp at density 2 is 30 px, giving a 24 px margin.
        margin = Float.valueOf(textSize * 0.8f).intValue(); // Defines the margin
        // The first time, or while the legend is in view, the panel is moved off to the right at
        // once with no animation, and the flags record that it is out.
        if (IsSlideToLeft || !IsAltSlide) {

            slideToRightRapidly(llayoutLegendAlternative);
            IsSlideToLeft = false;
            IsAltSlide = true;
        }
        ViewGroup.LayoutParams layoutParams = llayoutLegendAlternative.getLayoutParams();
        // These layout sizes are raw pixels, not dp.
        layoutParams.height = 250;
        layoutParams.width = 400;
        llayoutLegendAlternative.setLayoutParams(layoutParams);
        if (colorsArray.length > 0 && rangesArray.length > 0) {
            // Worked layout at density 2: the 200 px canvas less 3×24 px of margin leaves 128 px;
            // with 4 colours each box is 32 px high, steps is 32.0, and with a 10 px gap per row
            // plus a 36 px bias the box at index 1 runs from 78 to 110 px.
            int heightOfDrawArea = canvas.getHeight() - 3 * margin;
            int widthOfDrawArea = canvas.getWidth() / colorsArray.length;
            float steps = heightOfDrawArea / colorsArray.length;

            String units;
            String pollutant;
            PollutantInfo tmppollutantInfo;
            Monitor monitorForDescription = Monitor.getMonitorForDescription(regionListGlobal, pollutantId);
            units = monitorForDescription.getUnitsWithOutBrackets();

            switch (pollutantId) {
                case 61:
                case 62:
                case 69:
                case 75:
                    pollutant = getResources().getString(R.string.index) + "  ";
                    break;
                case 910:
                case 911:
                    tmppollutantInfo = PollutantsInfoManager.Companion.getInstance().getPollutantsInfo().getPollutantInfoByPolId(37);
                    if (tmppollutantInfo != null) {
                        units = tmppollutantInfo.getPollutantLocalInfoByLocale(Locale.getDefault().getLanguage()).getUnits() + "  ";
                    }
                    break;
                default:
                    if (PollutantUtils.isIndexPollutant(pollutantId)) {
                        tmppollutantInfo = PollutantsInfoManager.Companion.getInstance().getPollutantsInfo().getPollutantInfoByPolId(321);

                        if (tmppollutantInfo != null && tmppollutantInfo.getPollutantLocalInfos() != null && tmppollutantInfo.getPollutantLocalInfoByLocale(Locale.getDefault().getLanguage()) != null) {
                            LogUtil.d(Locale.getDefault().getLanguage() + " -- " + tmppollutantInfo.getPollutantLocalInfos());
                            units = tmppollutantInfo.getPollutantLocalInfoByLocale(Locale.getDefault().getLanguage()).getUnits();
                        }
                    }
                    break;
            }
            // Draw color rects
            int doubleMargin = 2 * margin;
            float bias = doubleMargin * 0.75f;
            int rectHeight = heightOfDrawArea / colorsArray.length;

            for (int ii = 0; ii < rangesArray.length && ii < colorsArray.length; ii++) {

                Float rangeValue = rangesArray[ii];

                int rangeValueInt = rangeValue.intValue();

                int rowOffset = ii * 10;
                float stepsOffset = ii * steps;
                float top = rectHeight * ii + rowOffset + bias;

                RectF r = new RectF(textSize * 0.1f, top, textSize, rectHeight + stepsOffset + bias + rowOffset);

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                paint.setColor(Color.parseColor(colorsArray[ii]));

                canvas.drawRect(r, paint);

                paint.setColor(Color.BLACK);
                paint.setTextSize(30);

                String stdAns;
                // Whole-number ranges print without decimals: 50.0 shows "50", while 12.5 shows
                // "12.5".
                if (rangeValue.floatValue() == rangeValue.intValue()) {
                    stdAns = "" + rangeValue.intValue();
                } else {
                    stdAns = rangeValue.toString();
                }
                if (rangeValueInt == NO_CURRENT_DATA) {
                    stdAns = "No Current Data";
                }
                if (rangeValueInt == CURRENT_DATA) {
                    stdAns = "Current Data";
                }

                // Equal lengths mean one label per box; otherwise the ranges are boundaries, and a
                // box repeating the previous colour gets no label so a shared colour band is
                // labelled once.
                if (colorsArray.length == rangesArray.length) {
                    canvas.drawText(stdAns, stdAns.length() / 2 + textSize, top + paint.getTextSize() + 0.2f * steps, paint);
                } else {
                    if (ii >= 1 && colorsArray[ii - 1].equals(colorsArray[ii])) {
                        stdAns = "";
                    }

                    canvas.drawText(stdAns, textSize * 1.1f, rectHeight * ii + doubleMargin + paint.getTextSize() / 3f, paint);

                }
                // For the last box the next boundary value is printed below it; when the arrays
                // are the same length there is no such value and the exception is only logged.
                if (ii == colorsArray.length - 1) {
                    try {
                        rangeValue = rangesArray[ii + 1];

                        String ans = rangeValue.floatValue() == rangeValue.intValue() ? "" + rangeValue.intValue() : rangeValue.toString();

                        if (rangeValueInt == NO_CURRENT_DATA) {
                            ans = "No Current Data";
                        }
                        if (rangeValueInt == CURRENT_DATA) {
                            ans = "Current Data";
                        }
                        canvas.drawText(ans, textSize * 1.1f, rectHeight + stepsOffset + doubleMargin + paint.getTextSize() / 3f, paint);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                        if (!pollutantId.toString().contains("321"))
                            rangeValue = rangesArray[ii] * 1.3f;

                        String tmpStr = "NOT DRAWING -- ArrayIndexOutOfBoundsException rangesArray " + rangesArray[ii] + " <-> " + rangeValue +
                                "(" + rangesArray[ii] + "*1.3)";
                        LogUtil.e(tmpStr);

                    }
                }
            }
        }
        llayoutLegendAlternative.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * Slide state shared by the legends: IsStrAns is true while the alternative or ESCIL legend is
     * active and adds 65 px to slide distances, IsAltSlide records that the alternative legend has
     * been slid, IsSlideToLeft is true while a legend is in view, and isFirstTime marks the first
     * slide.
     */
    boolean IsStrAns = false, IsAltSlide = false;
    boolean IsSlideToLeft = true;
    boolean isFirstTime = true;

    /**
     * Draws the main legend as a 50×250 dp translucent grey bitmap. Colours and ranges come from
     * the pollutant's palette unless the layer carries a non-continuous legend. A non-null layer
     * without a legend hides the panel, though the bitmap is still drawn. A null layer also prints
     * the units title at the top right.
     */
    protected void drawLegendByPollId(Integer pollutantId, Layer layer) {

        String[] colorsArray;
        Float[] rangesArray;
        LinearLayout llayoutLegend = (LinearLayout) getView().findViewById(R.id.llayoutLegend);
        llayoutLegend.setVisibility(View.VISIBLE);
        LinearLayout llayoutLegendAlternative = (LinearLayout) getView().findViewById(R.id.llayoutLegendAlternative);
        // Switching back from the alternative legend hides that panel and stops its animation.
        if (IsStrAns) {
            llayoutLegendAlternative.setVisibility(View.GONE);
            llayoutLegendAlternative.clearAnimation();
        }
        IsStrAns = false;
        llayoutLegend.setOnClickListener(v -> {
            if (IsSlideToLeft == true) {

                slideToRight(v);
                IsAltSlide = IsSlideToLeft = false;
                btLegendToggle.setBackgroundResource(R.drawable.toggle_no);

            } else {
                slideToLeft(v); // Because it is already slided to right
                IsAltSlide = IsSlideToLeft = true;
                btLegendToggle.setBackgroundResource(R.drawable.toggle_yes);
            }

        });

        Pickers.getColorHexByValAndPollId(10f, pollutantId);
        colorsArray = Pickers.getColorsArrayByPollId();
        rangesArray = Pickers.getRangesArrayByPollId();

        if (layer != null)
            if (layer.getLegend() != null) {
                // Type 2 legends are built from their tags: n colours and n+1 boundaries.
                // Ascending legends take each tag's minimum and end with the last maximum,
                // descending ones the reverse; ascending tags 0–10 green and 10–20 yellow give
                // colours [green, yellow] and ranges [0, 10, 20].
                if (layer.getLegend().getLegendType() == 2) // Not continues
                {
                    colorsArray = new String[layer.getLegend().getTags().size()];
                    rangesArray = new Float[layer.getLegend().getTags().size() + 1];
                    int i = 0;
                    for (tags tag : layer.getLegend().getTags()) {
                        colorsArray[i] = tag.getColor();
                        if (layer.getLegend().getAscending() == false)
                            rangesArray[i] = tag.getMaxValue();
                        else
                            rangesArray[i] = tag.getMinValue();
                        i++;
                        if (i == layer.getLegend().getTags().size()) {
                            if (layer.getLegend().getAscending() == false)
                                rangesArray[i] = tag.getMinValue();
                            else
                                rangesArray[i] = tag.getMaxValue();
                        }
                    }
                }
                llayoutLegend.setVisibility(View.VISIBLE);

            } else {
                llayoutLegend.setVisibility(View.GONE); // We don't want to show legend
            }


        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(UiUtils.convertToPixels(getActivity(), 50), UiUtils.convertToPixels(getActivity(), 250), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Alpha 180 of 255 leaves the map partly visible behind the legend.
        canvas.drawARGB(180, 200, 200, 200);
        Paint paint;
        int margin;
        float textSize = UiUtils.convertToPixels(getActivity(), 15);

        margin = Float.valueOf(textSize * 0.8f).intValue(); // Defines the margin

        // Brings the legend back into view before redrawing, so the toggle state matches what is
        // shown.
        if (IsSlideToLeft == false) {
            slideToLeft(llayoutLegend);
            IsSlideToLeft = true;
            btLegendToggle.setBackgroundResource(R.drawable.toggle_yes);
        }

        if (colorsArray.length > 0 && rangesArray.length > 0) {
            // Worked layout at density 2: 500 px tall, margin 24 px, so 428 px to draw in; 5
            // colours give 85 px boxes and steps 85.0, and the box at index 2 runs from 218 to 303
            // px, because steps equals the box height after integer division.
            int heightOfDrawArea = canvas.getHeight() - 3 * margin;
            int width = canvas.getWidth();
            int widthOfDrawArea = width / colorsArray.length;
            float steps = heightOfDrawArea / colorsArray.length;

            String units;
            PollutantInfo tmppollutantInfo;
            Monitor monitorForDescription = Monitor.getMonitorForDescription(regionListGlobal, pollutantId);
            units = monitorForDescription.getUnitsWithOutBrackets();

            // Index ids 61, 62, 69 and 75 show the index label as units; 910 and 911 borrow the
            // localized units of pollutant 37; other index pollutants use the localized units of
            // 321 when they exist. Anything else keeps the monitor's own units without brackets.
            switch (pollutantId) {
                case 61:
                case 62:
                case 69:
                case 75:
                    monitorForDescription.isRedirectMonitor();
                    units = getResources().getString(R.string.index) + "  ";
                    break;
                case 910:
                case 911:
                    tmppollutantInfo = PollutantsInfoManager.Companion.getInstance().getPollutantsInfo().getPollutantInfoByPolId(37);
                    if (tmppollutantInfo != null) {
                        units = tmppollutantInfo.getPollutantLocalInfoByLocale(Locale.getDefault().getLanguage()).getUnits() + "  ";
                    }
                    break;
                default:
                    if (PollutantUtils.isIndexPollutant(pollutantId)) {
                        tmppollutantInfo = PollutantsInfoManager.Companion.getInstance().getPollutantsInfo().getPollutantInfoByPolId(321);

                        if (tmppollutantInfo != null && tmppollutantInfo.getPollutantLocalInfos() != null && tmppollutantInfo.getPollutantLocalInfoByLocale(Locale.getDefault().getLanguage()) != null) {
                            LogUtil.d(Locale.getDefault().getLanguage() + " -- " + tmppollutantInfo.getPollutantLocalInfos());
                            units = tmppollutantInfo.getPollutantLocalInfoByLocale(Locale.getDefault().getLanguage()).getUnits();
                        }
                    }
                    break;
            }

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLUE);
            paint.setTextSize(textSize * 0.9f);
            paint.setTextAlign(Paint.Align.RIGHT);
            // Units are printed right-aligned against the canvas width, one margin down, and only
            // for palette legends, not layer legends.
            if (layer == null)
                canvas.drawText(" " + units + " ", width, margin, paint);

            // Draw color rects
            int doubleMargin = 2 * margin;
            int rectHeight = heightOfDrawArea / colorsArray.length;

            for (int ii = 0; ii < rangesArray.length && ii < colorsArray.length; ii++) {

                Float rangeValue = rangesArray[ii];

                int rangeValueInt = rangeValue.intValue();

                float stepsOffset = ii * steps;
                float marginOffset = doubleMargin;

                RectF r = new RectF(0.1f * textSize, rectHeight * ii + doubleMargin, textSize, rectHeight + stepsOffset + marginOffset);

                Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                rectPaint.setColor(Color.parseColor(colorsArray[ii]));

                canvas.drawRect(r, rectPaint);

                rectPaint.setColor(Color.BLUE);
                rectPaint.setTextSize(0.85f * textSize);

                String strAns = rangeValue.floatValue() == rangeValue.intValue() ? "" + rangeValue.intValue() : rangeValue.toString();

                String stdNoCurrent = "No Current Data";
                String stdAns = rangeValueInt == NO_CURRENT_DATA ? "No Current Data" : strAns;
                if (rangeValueInt == CURRENT_DATA) {
                    stdAns = "Current Data";
                }

                // Same labelling rule as the alternative legend: one label per box when the counts
                // match; otherwise boundary labels with repeated colours left blank.
                if (colorsArray.length == rangesArray.length) {
                    canvas.drawText(stdAns, textSize * 1.1f + stdAns.length(), rectHeight * ii + doubleMargin + rectPaint.getTextSize() + 0.2f * steps, rectPaint);
                } else {
                    if (ii >= 1 && colorsArray[ii - 1].equals(colorsArray[ii])) {
                        stdAns = "";
                    }

                    canvas.drawText(stdAns, textSize * 1.1f, rectHeight * ii + doubleMargin + rectPaint.getTextSize() / 3f, rectPaint);

                }
                // With one more boundary than colours, the final boundary is printed under the
                // last box, unless the current value is the no-data sentinel, in which case "No
                // Current Data" stays; the catch only logs.
                if (ii == colorsArray.length - 1 && colorsArray.length != rangesArray.length) {
                    try {
                        rangeValue = rangesArray[ii + 1];

                        String ans = rangeValue.floatValue() == rangeValue.intValue() ? "" + rangeValue.intValue() : rangeValue.toString();

                        if (rangeValueInt != NO_CURRENT_DATA) {
                            stdNoCurrent = ans;
                        }
                        if (rangeValueInt == CURRENT_DATA) {
                            stdNoCurrent = "Current Data";
                        }
                        canvas.drawText(stdNoCurrent, textSize * 1.1f, rectHeight + stepsOffset + marginOffset + rectPaint.getTextSize() / 3f, rectPaint);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                        if (!pollutantId.toString().contains("321"))
                            rangeValue = rangesArray[ii] * 1.3f;

                        String tmpStr = "NOT DRAWING -- ArrayIndexOutOfBoundsException rangesArray " + rangesArray[ii] + " <-> " + rangeValue +
                                "(" + rangesArray[ii] + "*1.3)";
                        LogUtil.e(tmpStr);

                    }
                }
            }
        }
        llayoutLegend.setBackground(new BitmapDrawable(getResources(), bitmap));
    }


    LegendView legendView;
    /**
     * Whether the ESCIL legend is currently slid into view; each tap on the legend flips it.
     */
    private Boolean openCloseLegendESCIL = false;
    /**
     * Limits the location explanation dialog in checkLocationPermission to one showing per
     * fragment instance.
     */
    boolean hasShowDialog = false;

    /**
     * Shows the status legend: the main legend is hidden, the alternative panel is shown, and a
     * LegendView pairing five status colours with five labels by position is appended to it. Each
     * call adds another LegendView without removing earlier ones.
     */
    protected void drawLegendForESCIL(Integer pollutantId) {
        IsStrAns = true;
        LinearLayout llayoutLegend = (LinearLayout) getView().findViewById(R.id.llayoutLegend);
        llayoutLegend.clearAnimation();
        llayoutLegend.setVisibility(View.GONE);

        LinearLayout llayout = (LinearLayout) getView().findViewById(R.id.llayoutLegendAlternative);
        llayout.clearAnimation();
        llayout.setVisibility(View.VISIBLE);
        RelativeLayout relativeLayoutContainer = (RelativeLayout) getView().findViewById(R.id.fragment_map);


        Pickers.getColorHexByValAndPollId(10f, pollutantId);

        // Each colour resource has its alpha byte masked off and the rest formatted as hex after a
        // '#', giving the colour strings LegendView receives.
        String[] status = {
                "#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.legend_work_status_color) & 0xffffff),
                "#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.legend_malfunction_status_color) & 0xffffff),
                "#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.legend_testing_status_color) & 0xffffff),
                "#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.legend_silence_status_color) & 0xffffff),
                "#" + Integer.toHexString(ContextCompat.getColor(getContext(), R.color.legend_exception_status_color) & 0xffffff)
        };

        String[] legend = {getString(R.string.legend_job), getString(R.string.legend_malfunction), getString(R.string.legend_testing), getString(R.string.legend_silent), getString(R.string.legend_exception)};
        legendView = new LegendView(getContext(), status, legend);

        int animationMargin = legendView.getAnimationFactor();

        // Taps slide the legend between fully in view and pushed right by its width minus the
        // animation factor, over 500 ms.
        legendView.setOnClickListener(v -> {
            if (openCloseLegendESCIL) {
                ObjectAnimator animation = ObjectAnimator.ofFloat(v, "translationX", legendView.getWidth() - animationMargin);
                animation.setDuration(500);
                animation.start();
            } else {
                ObjectAnimator animation = ObjectAnimator.ofFloat(v, "translationX", 0f);
                animation.setDuration(500);
                animation.start();
            }
            openCloseLegendESCIL = !openCloseLegendESCIL;
        });
        // Posted so it runs after layout, when the legend's width is known; the first time, the
        // legend starts pushed out to the right.
        llayout.post(() -> {
            if (isFirstTime) {
                ObjectAnimator animation = ObjectAnimator.ofFloat(legendView, "translationX", (legendView.getWidth() - legendView.getAnimationFactor()));
                animation.setDuration(500);
                animation.start();
                isFirstTime = false;
            }

        });

        llayout.addView(legendView);

    }

    /**
     * The view is set to GONE as soon as the animation starts, and fill-after keeps the final
     * frame drawn.
     */
    public void slideToBottom(View v) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                v.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        v.startAnimation(animate);
        v.setVisibility(View.GONE);

    }

    public void slideToTop(View v) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                -v.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        v.startAnimation(animate);
        v.setVisibility(View.GONE);
    }

    /**
     * View animations move only the drawing, not the view's bounds. The slide is two thirds of the
     * width: 300 px gives 200 px, or 265 px while IsStrAns adds its 65 px.
     */
    public void slideToRight(View v) {
        if (IsStrAns == false) {
            TranslateAnimation animate = new TranslateAnimation(
                    0,
                    (v.getWidth() - (v.getWidth() / 3)),
                    0,
                    0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            v.startAnimation(animate);
        } else {
            TranslateAnimation animation = new TranslateAnimation(0, v.getWidth() - (v.getWidth() / 3) + 65, 0, 0);
            animation.setDuration(500);
            animation.setFillAfter(true);
            v.startAnimation(animation);
        }
    }

    /**
     * A zero-length slide that snaps the panel away at once: 130 px beyond two thirds of its width
     * the first time, 65 px after that. It clears isFirstTime, which also stops the ESCIL legend's
     * first-time slide.
     */
    public void slideToRightRapidly(View v) {
        if (isFirstTime) {
            TranslateAnimation animation = new TranslateAnimation(0, v.getWidth() - (v.getWidth() / 3) + 130, 0, 0);
            animation.setDuration(0);
            animation.setFillAfter(true);
            v.startAnimation(animation);
            isFirstTime = false;
        } else {
            TranslateAnimation animation = new TranslateAnimation(0, v.getWidth() - (v.getWidth() / 3) + 65, 0, 0);
            animation.setDuration(0);
            animation.setFillAfter(true);
            v.startAnimation(animation);

        }
    }

    /**
     * Reverses slideToRight from the same offsets, so the two must use matching IsStrAns states to
     * land back in place.
     */
    public void slideToLeft(View v) {
        if (!IsStrAns) {
            TranslateAnimation animate = new TranslateAnimation(
                    (v.getWidth() - (v.getWidth() / 3)),
                    0,
                    0,
                    0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            v.startAnimation(animate);
        } else {
            TranslateAnimation animate = new TranslateAnimation(
                    (v.getWidth() - (v.getWidth() / 3) + 65),
                    0,
                    0,
                    0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            v.startAnimation(animate);

        }
    }

    /**
     * Per-region drawing hook called from the polling subscriber on the main thread; empty here
     * for subclasses to override.
     */
    void drawRegion(Integer pollId, Region region) {

    }

    public abstract void setMapType(int mapType);

    private void moveViewToScreenCenter(View v) {
        RelativeLayout root = (RelativeLayout) getView().findViewById(R.id.fragment_map);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int statusBarOffset = dm.heightPixels - root.getMeasuredHeight();

        int originalPos[] = new int[2];
        v.getLocationOnScreen(originalPos);

        int xDest = dm.widthPixels / 2;
        xDest -= (v.getMeasuredWidth() / 2);
        int yDest = dm.heightPixels / 2 - (v.getMeasuredHeight() / 2) - statusBarOffset;

        TranslateAnimation anim = new TranslateAnimation(0, xDest - originalPos[0], 0, yDest - originalPos[1]);
        anim.setDuration(1000);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    /**
     * Used by onBackPressed and onPrepareOptionsMenu to tell whether a marker info window is open.
     */
    public abstract Boolean isInfoWindowShown();

    public abstract void hideInfoWindow();

    public interface OnMarkerMyDismissListener {
        void OnMarkerMyDismiss();
    }

    public interface OnMarkerMyClickListener {
        void OnMarkerMyClick();
    }

    /**
     * The map-mode button chosen at startup; setDefaultPollutant replaces btIndex with btMeteo.
     */
    protected int mapModeButtonDefaultResId = R.id.btIndex;
    protected Button btLegendToggle;

    public interface OnInfoWindowMarkerClickListener {
        void OnInfoWindowMarkerClick(Station station);
    }

    /**
     * Madad list that filters and orders popup table rows; buildStationPopupESCIL fills it from
     * configuration, and buildStationPopupInfo reads it and may find it still null.
     */
    List<Madad> listMadads;

    /**
     * Starts region polling: the legend is drawn for the current pollutant, the progress counter
     * is reset, and, unless a chain from an earlier call is still kept, an interval chain is built
     * and added to rxSubscriptions together with its subscriber. Calling it after onStop rebuilds
     * the chain, because onStop nulls both fields.
     */
    public void loadRegions() {
        Log.d("FragmentMap", "KKK NOT GET START LOAD REGIONS()");
        LogUtil.e("started");

        drawLegendByPollId(monPollIdDraw, null);


        progressStatusInit();

        LogUtil.e("Region.getRegions start request");

        Regions.RegionListReceivedListener regionListReceivedListener = new Regions.RegionListReceivedListener() {

            @Override
            public void onRegionListReceivedListener(List<Region> regionList) {
                if (getActivity() == null) return;
                if (regionList == null) {
                    return;
                }

                for (int i = 0; i < regionList.size(); i++) {
                    LogUtil.e("Region List response in MapBaseFragmant  => " + String.valueOf(regionList.get(i)));
                }
                progressStatusInit();
                regionListGlobal = regionList;
                Log.d("FragmentMap", "KKK NOT GET regionListGlobal UPDATED");
                LogUtil.e("received regionList.size=" + regionList.size());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setMax(regionListGlobal.size());
                        tvProgressBar.setText(progressStatusValue() + "/" + progressBar.getMax() + " " + getString(R.string.regions));

                    }
                });
                LogUtil.e("for regionList requests (region-indexLast stationsOfRegion-data)  ");
                for (Region region : regionList) {
                    region.data.getLatestDataAllByRegionId(region, regionData -> getActivity());
                    Region.RegionIndexLatestReceivedListener regionIndexListener = new Region.RegionIndexLatestReceivedListener() {
                        @Override
                        public void onRegionIndexLatestReceivedListener(Region regionNew) {
                            progressStatusIncrement();
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(() -> {
                                if (getActivity() == null) return;
                                progressBar.setProgress(progressStatusValue());
                                tvProgressBar.setText(progressStatusValue() + "/" + progressBar.getMax() + " " + getString(R.string.regions));
                                // Hides the bar once every region has arrived.
                                if (regionListGlobal.size() <= progressStatusValue()) {
                                    progressBar.setVisibility(View.GONE);
                                    tvProgressBar.setVisibility(View.GONE);
                                }
                            });

                            if (regionNew != null) {
                                LogUtil.e("" + region.getRegionId());
                                regionNew.getRegionId();
                                region.getRegionId();
                                getActivity().runOnUiThread(() -> LogUtil.e("drawRegion(" + region.toString() + ") WAS(not) called here"));
                            }

                        }


                    };

                    region.index.getLatestIndexAllByRegionId(region, ApplicationMy.getAppContext().getResources().getInteger(R.integer.HoursBackLatestData_IndexStation), regionIndexListener);
                }
            }
        };

        Subscriber<Regions> regionsSubscriber = new Subscriber<Regions>() {
            @Override
            public void onCompleted() {
                LogUtil.e("regionsSubscriber Observer");

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e("regionsSubscriber Observer " + e.toString());
                e.printStackTrace();


            }

            @Override
            public void onNext(Regions regions) {
                onRegionsReceived(regions);

            }


        };

        // Runs on the main thread for each region whose data and index were refreshed: it advances
        // the progress bar, hides it once the count reaches the number of regions, and passes the
        // region to drawRegion with the current pollutant.
        if (regionDataIndexSubscriber == null)
            regionDataIndexSubscriber = new Subscriber<Region>() {
                @Override
                public void onCompleted() {
                    LogUtil.e("regionDataIndexSubscriber " + MultitaskingUtils.printIsMainThread());
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.e("regionDataIndexSubscriber " + MultitaskingUtils.printIsMainThread() + e.toString());
                    e.printStackTrace();
                }

                @Override
                public void onNext(Region region) {
                    progressStatusIncrement();
                    progressBar.setProgress(progressStatusValue());
                    tvProgressBar.setText(progressStatusValue() + "/" + progressBar.getMax() + " " + getString(R.string.regions));

                    LogUtil.i("regionDataIndexSubscriber " + MultitaskingUtils.printIsMainThread() + progressStatusValue() + "/" + progressBar.getMax() + " " + getString(R.string.regions) + " " + region.toString());
                    if (regionListGlobal.size() <= progressStatusValue()) {
                        progressBar.setVisibility(View.GONE);
                        tvProgressBar.setVisibility(View.GONE);
                    }
                    drawRegion(monPollIdDraw, region);

                }
            };
        rxSubscriptions.add(regionDataIndexSubscriber);

        // First tick at once, then every IntervalDataIndexRequest minutes on an io thread. Tick 0
        // passes false to getRegions and later ticks pass true. retryWhen resubscribes the whole
        // upstream, interval included, so a retry restarts the ticks from 0.
        if (intervalSubscription == null)
            intervalSubscription = Observable.interval(
                            0,
                            getResources().getInteger(R.integer.IntervalDataIndexRequest),
                            TimeUnit.MINUTES,
                            Schedulers.io())
                    .flatMap(new Func1<Long, Observable<Regions>>() { // get regions from backend every N minutes
                        @Override
                        public Observable<Regions> call(Long tick) {
                            LogUtil.e(" MAX ticker call # " + tick + " " + MultitaskingUtils.printIsMainThread());
                            Boolean updateRegions = (tick >= 1) ? true : false;
                            return EnvistaDataManager.getInstance().getRegions(updateRegions, null);
                        }
                    })
                    .retryWhen(new RetryWithDelay(20, (int) TimeUnit.MINUTES.toMillis(1)))
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Regions>>() {
                        @Override
                        public Observable<? extends Regions> call(Throwable throwable) {
                            LogUtil.e("afterGetRegions " + throwable.toString());
                            throwable.printStackTrace();
                            return Observable.empty();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<Regions, Observable<Region>>() {
                        @Override
                        public Observable<Region> call(Regions regions) {
                            LogUtil.e("onRegionsReceived " + MultitaskingUtils.printIsMainThread() + " " + regions.toString());
                            onRegionsReceived(regions);
                            return Observable.from(regions.getRegions())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io());
                        }
                    }).retryWhen(new RetryWithDelay(20, (int) TimeUnit.MINUTES.toMillis(1)))
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends Region>>() {
                        @Override
                        public Observable<? extends Region> call(Throwable throwable) {
                            LogUtil.e("afterOnRegionsReceived " + throwable.toString());

                            throwable.printStackTrace();
                            return Observable.empty();
                        }
                    })
                    .flatMap(new Func1<Region, Observable<Region>>() {
                        @Override
                        public Observable<Region> call(Region ri) {
                            LogUtil.i("onBeforeRegion DataIndex Update " + MultitaskingUtils.printIsMainThread() + ri.toString());
                            return EnvistaDataManager.getInstance().updateDataIndexForRegion(ri);
                        }
                    }).retryWhen(new RetryWithDelay(20, (int) TimeUnit.MINUTES.toMillis(1))).onErrorResumeNext(new Func1<Throwable, Observable<? extends Region>>() {
                        @Override
                        public Observable<? extends Region> call(Throwable throwable) {
                            LogUtil.e("afterUpdateDataIndexForRegion " + throwable.toString());
                            throwable.printStackTrace();
                            return Observable.empty();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(regionDataIndexSubscriber);

        rxSubscriptions.add(intervalSubscription);
    }

    /**
     * Must run on the main thread. It starts a new progress round sized to the number of regions,
     * stores the regions in the data manager, lets the subclass clear the map, and stamps the
     * update time with the current clock without the hour-end shift used in initViews.
     */
    private void onRegionsReceived(Regions regions) {
        regionListGlobal = regions.getRegions();
        progressBar.setVisibility(View.VISIBLE);
        tvProgressBar.setVisibility(View.VISIBLE);

        progressStatusInit();
        progressBar.setMax(regionListGlobal.size());
        tvProgressBar.setText(progressStatusValue() + "/" + progressBar.getMax() + " " + getString(R.string.regions));
        EnvistaDataManager.getInstance().setRegions(regions);
        mapClear();

        if (tvUpdatedAt != null) {
            Log.d("pttt", "in MapBaseFragment -> onRegionsReceived -> tvUpdatedAt = " + DateUtil.dateToString(Calendar.getInstance().getTime(), ApplicationMy.getContext()));
            tvUpdatedAt.setText(DateUtil.dateToString(Calendar.getInstance().getTime(), ApplicationMy.getContext()));
        }

    }

    /**
     * Keeps one value per region across monitors, ignoring skipped readings. For non-index values
     * the largest wins: 3.0, then 7.5, then 2.0 leaves 7.5. For index values the comparison
     * follows the scale: when indexMaxValue is larger than indexMinValue the smaller value is kept
     * (80 then 45 keeps 45), otherwise the larger.
     */
    protected void buildRegionValueMap(int regionId, boolean isSkipped, Boolean isIndex, Float value) {
        if (isSkipped) {
            return;
        }
        if (regionValueMap.get(regionId) == null) {
            regionValueMap.put(regionId, value);
        } else if (isIndex) {
            // When the index scale is descending the lowest value is the worst one
            boolean isIndexDescending = getResources().getInteger(R.integer.indexMaxValue) > getResources().getInteger(R.integer.indexMinValue);
            Float currentValue = regionValueMap.get(regionId);
            if (isIndexDescending) {
                if (currentValue > value) {
                    regionValueMap.put(regionId, value);
                }
            } else if (currentValue < value) {
                regionValueMap.put(regionId, value);
            }
        } else if (regionValueMap.get(regionId).floatValue() < value) {
            regionValueMap.put(regionId, value);
        }
    }

    @Deprecated
    private void showUserGuideSimple() {
        UserGuideSimpleFragment.Companion.showFragment(getActivity().getSupportFragmentManager());
    }

    /**
     * Expects button text of at least two lines, "name\nshort"; a single line throws. The short
     * form is removed from the name, so "Ozone O3\nO3" yields the Map_of text followed by " Ozone
     * : O3"; index pollutants replace the name with the Air_Quality_Index string.
     */
    public String buildMapModeText(String mapModeButtonText) {
        String[] textParts = mapModeButtonText.split("\n");
        if (PollutantUtils.isIndexPollutant(monPollIdDraw)) {
            textParts[0] = getString(R.string.Air_Quality_Index);
        }
        if (textParts[0].contains(textParts[1])) {
            textParts[0] = textParts[0].replace(textParts[1], "");
        }
        return getString(R.string.Map_of) + " " + textParts[0] + ": " + textParts[1];
    }

    public void buildPollutantInfoView(View definedView) {
        View ivPollutantInfo = definedView.findViewById(R.id.ivPollutantInfo);
        // The info button is optional in the layout; when present it is made visible and opens the
        // description of the pollutant drawn at click time.
        if (ivPollutantInfo != null) {
            ivPollutantInfo.setOnClickListener(v -> {
                Monitor monitorForDescription = Monitor.getMonitorForDescription(regionListGlobal, monPollIdDraw);
                PollutantInfoFragment.Companion.showPollutantInfoFragmentDialog(monitorForDescription, getChildFragmentManager());
            });
            ivPollutantInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a forecast popup from station.values: the index value is rounded, and its colour sets
     * the circle, the caption background and a contrasting text colour. A header row is followed
     * by rows for day offsets 0 to 4, so values needs at least five entries.
     */
    protected View buildStationPopupInfoForecastStation(Station station, int valueIndex) {
        LogUtil.e(" stationForInfoWin:" + station.getName() + " " + station.getStationId());
        Log.d("pttt", "buildStationPopupInfoForecastStation stationForInfoWin = " + station.toString());
        View infoWindow = getActivity().getLayoutInflater().inflate(R.layout.layout_marker_info_window, null);
        ((TextView) infoWindow.findViewById(R.id.title)).setText(station.getName());
        LinearLayout stationCircleIndex = (LinearLayout) infoWindow.findViewById(R.id.station_circle_index);
        TextView tvInd = (TextView) infoWindow.findViewById(R.id.tvInd);
        tvInd.setText("" + Math.round(station.values[valueIndex]));
        tvInd.setTextColor(Color.parseColor(HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, LayerManage.getIndexColor(station.values[valueIndex]))));
        DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.circle)), LayerManage.getIndexColor(station.values[valueIndex]));
        stationCircleIndex.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle));
        TextView tvIndKoteret = (TextView) infoWindow.findViewById(R.id.tvIndKoteret);
        tvIndKoteret.setText(getResources().getString(R.string.Air_Quality) + "\n" + Pickers.getIndexDescriptionResourceByFloatVal(station.values[valueIndex]));
        tvIndKoteret.setBackgroundColor(LayerManage.getIndexColor(station.values[valueIndex]));
        ((TextView) infoWindow.findViewById(R.id.tvDateTime)).setText(station.lastUpdate);
        TableLayout tableLayout1 = (TableLayout) infoWindow.findViewById(R.id.tableLayout1);
        tableLayout1.addView(buildTableRowForecastLayer(tableLayout1, station, 0, true));
        for (int day = 0; day < 5; day++) {
            tableLayout1.addView(buildTableRowForecastLayer(tableLayout1, station, day, false));
        }
        return infoWindow;
    }

    /**
     * Builds one forecast table row. The header shows "Date"; a data row shows today plus
     * dayOffset as "EEEE, d MMM" beside values[dayOffset] on a light grey background. Units are
     * hidden, and the two remaining cells get weight 1.4 with 3 px side margins.
     */
    protected TableRow buildTableRowForecastLayer(TableLayout tableLayout, Station station, int dayOffset, boolean isHeader) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        int visibleCount = 0;
        TableRow tableRow = (TableRow) inflater.inflate(R.layout.row_table_monitor, tableLayout, false);
        TextView tvParameter = (TextView) tableRow.findViewById(R.id.tvParameter);
        TextView tvValue = (TextView) tableRow.findViewById(R.id.tvValue);
        TextView tvUnits = (TextView) tableRow.findViewById(R.id.tvUnits);
        tvUnits.setVisibility(View.GONE);
        if (isHeader) {
            tvParameter.setText("Date");
        } else {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, d MMM");
            calendar.add(Calendar.DAY_OF_YEAR, dayOffset);
            tvParameter.setText(dateFormat.format(new Date(calendar.getTimeInMillis())));
            tvValue.setText("" + station.values[dayOffset]);
            tvParameter.setTextColor(Color.BLACK);
            tvValue.setTextColor(Color.BLACK);
            tvUnits.setTextColor(Color.BLACK);
            int color = ContextCompat.getColor(getContext(), R.color.VeryLightGray);
            tvParameter.setBackgroundColor(color);
            tvValue.setBackgroundColor(color);
            tvUnits.setBackgroundColor(color);
        }
        tvUnits.setVisibility(View.GONE);
        if (tvParameter.getVisibility() != View.GONE) {
            visibleCount = 1;
        }
        if (tvValue.getVisibility() != View.GONE) {
            visibleCount++;
        }
        Log.d("FragmentMap", "PPPNMP visibleCount = " + (tvUnits.getVisibility() != View.GONE ? visibleCount + 1 : visibleCount));
        if (tvParameter.getVisibility() != View.GONE) {
            TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) tvParameter.getLayoutParams();
            layoutParams.weight = 1.4f;
            layoutParams.setMarginStart(3);
            layoutParams.setMarginEnd(3);
            tvParameter.setLayoutParams(layoutParams);
        }
        if (tvValue.getVisibility() != View.GONE) {
            TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) tvValue.getLayoutParams();
            layoutParams.weight = 1.4f;
            layoutParams.setMarginStart(3);
            layoutParams.setMarginEnd(3);
            tvValue.setLayoutParams(layoutParams);
        }
        return tableRow;
    }

    /**
     * Builds the marker popup for the current mode. Index mode shows the worst index in a coloured
     * circle with a caption and one table row per valid index value; meteorology, mezahmim and
     * water modes show one row per showable monitor that matches a madad. Other modes leave the
     * table empty. Hebrew locale switches the top layout to right-to-left.
     */
    protected View buildStationPopupInfo(Station station, boolean isRefresh) {
        LogUtil.e(" stationForInfoWin:" + station.getName() + " " + station.getStationId());
        View infoWindow = getActivity().getLayoutInflater().inflate(R.layout.layout_marker_info_window, null);
        TextView tvTitle = (TextView) infoWindow.findViewById(R.id.title);
        LinearLayout stationCircleIndex = (LinearLayout) infoWindow.findViewById(R.id.station_circle_index);
        if (Locale.getDefault().getLanguage().matches("iw")) {
            ((LinearLayout) infoWindow.findViewById(R.id.linearLayout1)).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        tvTitle.setText(station.getName());
        TextView tvInd = (TextView) infoWindow.findViewById(R.id.tvInd);
        TextView tvIndKoteret = (TextView) infoWindow.findViewById(R.id.tvIndKoteret);
        if (R.id.btIndex == btnlastPressed.getId()) {
            // -9999 is the no-value marker: the circle is filled only for a real worst index,
            // otherwise a loading hint is shown (or nothing on refresh) and the number is hidden.
            if (station.getIndexLatest() != null && station.getIndexLatest().getWorstIndex().getIndexValue().floatValue() != -9999.0f) {
                IndexValue worstIndex = new IndexValue(station.getIndexLatest().getWorstIndex());
                String color = worstIndex.getColor();
                boolean isOutdated;
                // An index dated outside the allowed minute range is drawn in
                // notValidMonitorColor.
                if (!DateUtils.isInRangeByMinutes(station.getIndexLatest().getDate())
                        && station.getIndexLatest().getWorstIndex().getValue().floatValue() != -9999.0f) {
                    color = getString(R.color.notValidMonitorColor);
                    isOutdated = true;
                } else {
                    isOutdated = false;
                }
                tvInd.setText(worstIndex.getIndexValue("IsraelMeteorology").toString());
                if (isOutdated) {
                    worstIndex.setColor(getString(R.color.notValidMonitorColor));
                }
                String airQualityText = getResources().getString(R.string.Air_Quality) + " " + Pickers.getIndexDescriptionResource(worstIndex);
                String[] airQualityWords = airQualityText.split(" ");
                StringBuilder builder = new StringBuilder();
                // Up to three words are split one per line; longer captions put the first two
                // words on their own lines and keep the rest together, so four words w1 w2 w3 w4
                // become "w1 \nw2 \nw3 w4 ".
                if (airQualityWords.length <= 3) {
                    builder.append(airQualityText.replaceAll(" ", "\n"));
                } else {
                    for (int i = 0; i < airQualityWords.length; i++) {
                        if (i < 2) {
                            builder.append(airQualityWords[i]).append(" \n");
                        } else {
                            builder.append(airQualityWords[i]).append(" ");
                        }
                    }
                }
                tvIndKoteret.setText(builder.toString());
                DrawableCompat.setTint(DrawableCompat.wrap(AppCompatResources.getDrawable(getContext(), R.drawable.circle)), Color.parseColor(color));
                stationCircleIndex.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle));
                int textColor = Color.parseColor(HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, color));
                Log.d("pttt", "hexColorBackground = " + color);
                // The contrast helper decides between white and black text on the circle's colour.
                if (textColor == Color.WHITE) {
                    tvInd.setTextColor(Color.WHITE);
                } else {
                    tvInd.setTextColor(Color.BLACK);
                }
            } else {
                if (!isRefresh) {
                    tvIndKoteret.setText("The information about\n station in Loading.\n Close the pop up and click again");
                } else {
                    tvIndKoteret.setVisibility(View.GONE);
                }
                tvInd.setVisibility(View.GONE);
            }
        } else {
            tvIndKoteret.setVisibility(View.GONE);
            tvInd.setVisibility(View.GONE);
            stationCircleIndex.setVisibility(View.GONE);
        }
        TableLayout tableLayout1 = (TableLayout) infoWindow.findViewById(R.id.tableLayout1);
        TextView tvDateTime = (TextView) infoWindow.findViewById(R.id.tvDateTime);
        switch (btnlastPressed.getId()) {
            case R.id.btIndex:
                if (listMadads == null) {
                    btnlastPressed.performClick();
                    listPopupWindow.dismiss();
                }
                // Monitors are ordered using the drawn pollutant id and the madad id list before
                // rows are added.
                station.sortMonitorsByPollIdsList(monPollIdDraw, Madad.getPollIdList(listMadads));
                if (station.getIndexLatest() != null) {
                    boolean isHeaderAdded = false;
                    // The header and the date are added just before the first valid index row, so
                    // a station with no valid index gets no header.
                    for (IndexValue indexValue : station.getIndexLatest().getIndexes()) {
                        if (indexValue.getIndexValue().floatValue() != -9999.0f) {
                            if (!isHeaderAdded) {
                                tvDateTime.setText(DateUtil.dateToString(station.getIndexLatest().getDate(), ApplicationMy.getContext()));
                                tableLayout1.addView(buildHeadersTableRow(tableLayout1, null, null, null));
                                isHeaderAdded = true;
                            }
                            tableLayout1.addView(buildMonitorTableRow(tableLayout1, station,
                                    station.getMonitorByPollutantId(indexValue.getPollutantId().intValue()), indexValue));
                        }
                    }
                }
                break;
            case R.id.btMeteo:
            case R.id.btMezahmim:
            case R.id.btWater: {
                btnlastPressed.performClick();
                listPopupWindow.dismiss();
                station.sortMonitorsByPollIdsList(monPollIdDraw, Madad.getPollIdList(listMadads));
                boolean isHeaderAdded = false;
                for (Monitor monitor : station.getMonitors()) {
                    if (monitor != null
                            && monitor.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())
                            && monitor.getMonitorLatestValue() != null) {
                        tvIndKoteret.setText("");
                        if (!isHeaderAdded) {
                            tvDateTime.setText(DateUtil.dateToString(monitor.getMonitorLatestValue().getDate(), ApplicationMy.getContext()));
                            tableLayout1.addView(buildHeadersTableRow(tableLayout1, null, null, null));
                            isHeaderAdded = true;
                        }
                        // A monitor gets one row for each madad with its pollutant id, so the
                        // madad list decides both which monitors appear and how often.
                        for (Madad madad : listMadads) {
                            if (madad.getMadadId().equals(monitor.getPollutantId())) {
                                tableLayout1.addView(buildMonitorTableRow(tableLayout1, station, monitor, null));
                            }
                        }
                        continue;
                    }
                    // A monitor that cannot be shown sets the loading hint unless this is a
                    // refresh.
                    if (!isRefresh) {
                        tvIndKoteret.setText("The information about\n station in Loading.\n Close the pop up and click again");
                    }
                }
                break;
            }
            default:
                break;
        }
        if (tvIndKoteret.getText() == "The information about\n station in Loading.\n Close the pop up and click again" && !isRefresh) {
            return null;
        }
        return infoWindow;
    }

    /**
     * Builds and shows the ESCIL popup as its own dialog and also returns its view. The madad list
     * is refreshed from configuration first; the header and date are added at the first showable
     * monitor when isFirstRow is true. The dialog is 80% of the screen width, with the dimming
     * behind it removed.
     */
    protected View buildStationPopupESCIL(Station station, boolean isFirstRow) {
        isDialogOpen = true;
        dialogBuilderESCIL = new AlertDialog.Builder(getContext());
        listMadads = AppConfig.Companion.getPollutantsModeMenu(pollutantModeDrawMap);
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.escil_custom_popup, null);
        ImageView btClose = (ImageView) popupView.findViewById(R.id.escil_popup_container_btn_close);
        ConstraintLayout popupContainer = (ConstraintLayout) popupView.findViewById(R.id.escil_popup_container);
        TextView tvTitle = (TextView) popupView.findViewById(R.id.escil_popup_container_title);
        TextView tvDate = (TextView) popupView.findViewById(R.id.tvDate);
        TableLayout tableLayout = (TableLayout) popupView.findViewById(R.id.escil_popup_container_table_layout);
        popupContainer.setBackgroundResource(R.drawable.description_login);
        btClose.setOnClickListener(v -> {
            isDialogOpen = false;
            dialogESCIL.dismiss();
        });
        for (Monitor monitor : station.getMonitors()) {
            if (monitor != null && monitor.isMonitorGoodToShowESCIL(AppConfig.Companion.isShowNotValidMonitors())) {
                if (isFirstRow) {
                    tvTitle.setText(getString(R.string.station_number) + " " + station.getName());
                    tvDate.setText(DateUtil.dateToString(monitor.getMonitorLatestValue().getDate(), getContext()));
                    TableRow headerRow = buildHeadersTableRowESCIL(tableLayout, null, null, null);
                    headerRow.setBackgroundColor(Color.WHITE);
                    tableLayout.addView(headerRow);
                    isFirstRow = false;
                }
                for (Madad madad : listMadads) {
                    if (madad.getMadadId().equals(monitor.getPollutantId())) {
                        TableRow monitorRow = buildMonitorTableRowESCIL(tableLayout, station, monitor, null);
                        if (monitorRow != null) {
                            monitorRow.setBackgroundColor(Color.WHITE);
                            // Tapping a row closes the dialog, tells the host activity which
                            // station was chosen, and then opens the monitor chart for that
                            // monitor.
                            monitorRow.setOnClickListener(v -> {
                                dialogESCIL.dismiss();
                                onTableRowClickListenerESCIL.OnTableRowClickListenerESCIL(station);
                                FragmentMonitorChart.openFragmentMonitorChart(station, monitor, pollutantModeDrawMap,
                                        getActivity().getSupportFragmentManager());
                            });
                            tableLayout.addView(monitorRow);
                        }
                    }
                }
            }
        }
        dialogBuilderESCIL.setView(popupView);
        dialogESCIL = dialogBuilderESCIL.create();
        dialogESCIL.show();
        dialogESCIL.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogESCIL.getWindow().getAttributes());
        layoutParams.width = (int) (widthPixels * 0.8f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogESCIL.getWindow().setAttributes(layoutParams);
        return popupView;
    }

    /**
     * Returns a colour int for a marker. A monitor with a value is coloured from its status; a
     * missing monitor or value gets the malfunction colour. A reading older than EnviApi's
     * old-station range, unless it is the -9999 no-value marker, is drawn in the malfunction
     * colour as well.
     */
    public int getMonitorMarkerBackgroundColorESCIL(Station station, Monitor monitor) {
        String colorForValueESCIL;
        if (monitor != null && monitor.getMonitorLatestValue().getValue() != null) {
            Monitor monitorByPollutantId = station.getMonitorByPollutantId(monitor.getPollutantId().intValue(), true);
            colorForValueESCIL = Pickers.getColorForValueESCIL(monitorByPollutantId != null
                            ? (float) monitorByPollutantId.getMonitorLatestValue().getStatus() : 0.0f, monitorByPollutantId,
                    getResources());
        } else {
            colorForValueESCIL = getResources().getString(R.color.legend_malfunction_status_color);
        }
        Integer oldStationRangeMinutes = EnviApi.getOldStationRangeMinutes();
        // A null monitor keeps the colour chosen above.
        return Color.parseColor(monitor != null && !DateUtils.isInRangeByMinutes(monitor.getMonitorLatestValue().getDate(), oldStationRangeMinutes)
                && monitor.getMonitorLatestValue().getValue().floatValue() != -9999.0f
                ? getResources().getString(R.color.legend_malfunction_status_color)
                : colorForValueESCIL);
    }

    /**
     * Returns a colour resource id, not a colour, which callers resolve through
     * getResources().getColor. The monitor must not be null. Fresh readings, and the -9999
     * no-value marker, keep their status colour; stale readings get the malfunction colour.
     */
    public int getRowTableItemBackgroundColorESCIL(Station station, Monitor monitor) {
        int colorResId = monitor != null && monitor.getMonitorLatestValue().getValue() != null
                ? Pickers.getColorForRowTableItemESCIL(monitor != null ? monitor.getMonitorLatestValue().getStatus() : 0.0f, monitor)
                : R.color.legend_malfunction_status_color;
        Integer oldStationRangeMinutes = EnviApi.getOldStationRangeMinutes();
        return DateUtils.isInRangeByMinutes(monitor.getMonitorLatestValue().getDate(), oldStationRangeMinutes)
                || monitor.getMonitorLatestValue().getValue().floatValue() == -9999.0f ? colorResId
                : R.color.legend_malfunction_status_color;
    }

    private View rowBuild(String value, String parameter, String units) {
        TableRow tableRow = new TableRow(getActivity());
        View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.row_table_monitor, tableRow, false);
        ((TextView) rowView.findViewById(R.id.tvParameter)).setText(parameter);
        ((TextView) rowView.findViewById(R.id.tvValue)).setText(value);
        ((TextView) rowView.findViewById(R.id.tvUnits)).setText(units);
        return rowView;
    }

    protected void createTableRow() {
        TableLayout tableLayout = (TableLayout) getView().findViewById(R.id.tableLayout1);
        TableRow tableRow = new TableRow(getActivity());
        TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(layoutParams);
        TextView textView1 = new TextView(getActivity());
        textView1.setLayoutParams(layoutParams);
        textView1.setBackgroundColor(Color.WHITE);
        textView1.setText("OMG");
        TextView textView2 = new TextView(getActivity());
        textView2.setLayoutParams(layoutParams);
        textView2.setBackgroundColor(Color.WHITE);
        textView2.setText("It");
        TextView textView3 = new TextView(getActivity());
        textView3.setLayoutParams(layoutParams);
        textView3.setBackgroundColor(Color.WHITE);
        textView3.setText("WORKED!!!");
        tableRow.addView(textView1);
        tableRow.addView(textView2);
        tableRow.addView(textView3);
        tableLayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    public void inputRow(TableLayout tableLayout, String label, int inputSize, int inputId) {
        TableRow inputRow = new TableRow(getActivity());
        TextView tvLabel = new TextView(getActivity());
        EditText etInput = new EditText(getActivity());
        inputRow.setPadding(20, 10, 20, 0);
        tvLabel.setText(label);
        int inputWidth = inputSize * 7;
        etInput.setMaxWidth(inputWidth);
        etInput.setMinimumWidth(inputWidth);
        etInput.setId(inputId);
        etInput.setGravity(Gravity.RIGHT);
        inputRow.addView(tvLabel);
        inputRow.addView(etInput);
        tableLayout.addView(inputRow);
    }

    public void drawScreen() {
        TableRow buttonsRow = new TableRow(getActivity());
        TableRow titleRow = new TableRow(getActivity());
        buttonsRow.setPadding(20, 10, 20, 10);
        titleRow.setPadding(20, 10, 20, 10);
        TextView tvTitle = new TextView(getActivity());
        tvTitle.setText("Data input form");
        tvTitle.setTextSize(14f);
        tvTitle.setTextColor(Color.YELLOW);
        tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        titleRow.addView(tvTitle);
        titleRow.setGravity(Gravity.CENTER);
        new TableLayout(getActivity()).addView(titleRow);
        TableLayout tableLayout = new TableLayout(getActivity());
        buttonsRow.setPadding(20, 50, 40, 0);
        Button btAccept = new Button(getActivity());
        btAccept.setText("Accept");
        Button btCancel = new Button(getActivity());
        btCancel.setText("Cancel");
        buttonsRow.addView(btAccept);
        buttonsRow.addView(btCancel);
        buttonsRow.setGravity(Gravity.RIGHT);
        tableLayout.addView(buttonsRow);
    }

    /**
     * Header row for the programmatic pollutant table: Pollutant, then Index or Value according to
     * the mode button, with a Units column added only in meteorology, mezahmim and water modes.
     */
    protected TableRow drawTableTitles() {
        TableRow tableRow = new TableRow(getActivity());
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 15;
        layoutParams.rightMargin = 15;
        tableRow.setBackgroundColor(getResources().getColor(R.color.violet_dark));
        TextView tvPollutant = new TextView(getActivity());
        tvPollutant.setLayoutParams(layoutParams);
        tvPollutant.setGravity(Gravity.CENTER_HORIZONTAL);
        tvPollutant.setPadding(5, 1, 5, 1);
        tvPollutant.setTextColor(Color.WHITE);
        tvPollutant.setText(getString(R.string.Pollutant));
        TextView tvValue = new TextView(getActivity());
        tvValue.setLayoutParams(layoutParams);
        tvValue.setGravity(Gravity.CENTER_HORIZONTAL);
        tvValue.setPadding(5, 1, 5, 1);
        tvValue.setTextColor(Color.WHITE);
        if (R.id.btIndex == btnlastPressed.getId()) {
            tvValue.setText(getString(R.string.index) + "  ");
        } else {
            tvValue.setText(getString(R.string.Value));
        }
        tableRow.addView(tvPollutant);
        tableRow.addView(tvValue);
        if (R.id.btMeteo == btnlastPressed.getId()
                || R.id.btMezahmim == btnlastPressed.getId()
                || R.id.btWater == btnlastPressed.getId()) {
            TextView tvUnits = new TextView(getActivity());
            tvUnits.setLayoutParams(layoutParams);
            tvUnits.setGravity(Gravity.CENTER_HORIZONTAL);
            tvUnits.setPadding(5, 1, 1, 1);
            tvUnits.setText(getString(R.string.Units));
            tvUnits.setTextColor(Color.WHITE);
            tableRow.addView(tvUnits);
        }
        return tableRow;
    }

    /**
     * ESCIL table header. The title arguments are not used, and the four fixed titles are always
     * used. Each cell is a shaped drawable tinted to the header colour with SRC_IN: start shape,
     * two middle cells, end shape, so the row reads as one rounded strip.
     */
    protected TableRow buildHeadersTableRowESCIL(TableLayout tableLayout, String parameterTitle, String valueTitle, String unitsTitle) {
        int textColor = getResources().getColor(R.color.primary_color);
        int headerBackgroundColor = getResources().getColor(R.color.popup_header_background_color);
        TableRow tableRow = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.row_table_monitor_cells, tableLayout, false);
        TextView tvParameter = (TextView) tableRow.findViewById(R.id.tvParameter);
        TextView tvValue = (TextView) tableRow.findViewById(R.id.tvValue);
        TextView tvUnits = (TextView) tableRow.findViewById(R.id.tvUnits);
        TextView tvThreshold = (TextView) tableRow.findViewById(R.id.tvThreshold);
        String pollutantText = getString(R.string.Pollutant);
        String valueText = getString(R.string.Value);
        String unitsText = getString(R.string.Units);
        String thresholdText = getString(R.string.Threshold);
        tvValue.setTextColor(textColor);
        tvUnits.setTextColor(textColor);
        tvThreshold.setTextColor(textColor);
        if (tvParameter != null && !pollutantText.isEmpty()) {
            Drawable startCell = ContextCompat.getDrawable(requireContext(), R.drawable.cell_shape_start);
            startCell.setColorFilter(new PorterDuffColorFilter(headerBackgroundColor, PorterDuff.Mode.SRC_IN));
            tvParameter.setTextColor(textColor);
            tvParameter.setBackground(startCell);
        }
        Drawable valueCell = ContextCompat.getDrawable(getContext(), R.drawable.cell_shape);
        valueCell.setColorFilter(new PorterDuffColorFilter(headerBackgroundColor, PorterDuff.Mode.SRC_IN));
        tvValue.setBackground(valueCell);
        Drawable unitsCell = ContextCompat.getDrawable(getContext(), R.drawable.cell_shape);
        unitsCell.setColorFilter(new PorterDuffColorFilter(headerBackgroundColor, PorterDuff.Mode.SRC_IN));
        tvUnits.setBackground(unitsCell);
        Drawable thresholdCell = ContextCompat.getDrawable(getContext(), R.drawable.cell_shape_end);
        thresholdCell.setColorFilter(new PorterDuffColorFilter(headerBackgroundColor, PorterDuff.Mode.SRC_IN));
        tvThreshold.setBackground(thresholdCell);
        if (!TextUtils.isEmpty(pollutantText)) {
            tvParameter.setText(pollutantText);
        }
        if (!TextUtils.isEmpty(valueText)) {
            tvValue.setText(valueText);
        }
        if (!TextUtils.isEmpty(unitsText)) {
            tvUnits.setText(unitsText);
        }
        if (!TextUtils.isEmpty(thresholdText)) {
            tvThreshold.setText(thresholdText);
        }
        return tableRow;
    }

    /**
     * Popup table header. With no parameter title it uses the Parameter string, then Index without
     * units in index mode, or Value and Units otherwise. An empty value title hides that cell; an
     * empty units title hides units and gives the remaining cells weight 1.4 with 3 px margins.
     */
    protected TableRow buildHeadersTableRow(TableLayout tableLayout, String parameterTitle, String valueTitle, String unitsTitle) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        int visibleCount = 0;
        TableRow tableRow = (TableRow) inflater.inflate(R.layout.row_table_monitor, tableLayout, false);
        TextView tvParameter = (TextView) tableRow.findViewById(R.id.tvParameter);
        TextView tvValue = (TextView) tableRow.findViewById(R.id.tvValue);
        TextView tvUnits = (TextView) tableRow.findViewById(R.id.tvUnits);
        tvParameter.setTypeface(Typeface.DEFAULT_BOLD);
        tvValue.setTypeface(Typeface.DEFAULT_BOLD);
        tvUnits.setTypeface(Typeface.DEFAULT_BOLD);
        if (TextUtils.isEmpty(parameterTitle)) {
            tvParameter.setText(getString(R.string.Pollutant));
            tvParameter.setText(getString(R.string.Parameter));
            if (R.id.btIndex == btnlastPressed.getId()) {
                valueTitle = getString(R.string.index);
                unitsTitle = null;
            } else {
                valueTitle = getString(R.string.Value);
                unitsTitle = getString(R.string.Units);
                if (R.id.btMeteo == btnlastPressed.getId()) {
                    tvParameter.setText(getString(R.string.Parameter));
                }
            }
        } else {
            tvParameter.setText(parameterTitle);
        }
        if (TextUtils.isEmpty(valueTitle)) {
            tvValue.setVisibility(View.GONE);
        } else {
            valueTitle.matches(getString(R.string.index));
            tvValue.setText(valueTitle);
        }
        if (TextUtils.isEmpty(unitsTitle)) {
            tvUnits.setVisibility(View.GONE);
            if (tvParameter.getVisibility() != View.GONE) {
                visibleCount = 1;
            }
            if (tvValue.getVisibility() != View.GONE) {
                visibleCount++;
            }
            Log.d("FragmentMap", "PPPNMP visibleCount = " + (tvUnits.getVisibility() != View.GONE ? visibleCount + 1 : visibleCount));
            if (tvParameter.getVisibility() != View.GONE) {
                TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) tvParameter.getLayoutParams();
                layoutParams.weight = 1.4f;
                layoutParams.setMarginStart(3);
                layoutParams.setMarginEnd(3);
                tvParameter.setLayoutParams(layoutParams);
            }
            if (tvValue.getVisibility() != View.GONE) {
                TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) tvValue.getLayoutParams();
                layoutParams.weight = 1.4f;
                layoutParams.setMarginStart(3);
                layoutParams.setMarginEnd(3);
                tvValue.setLayoutParams(layoutParams);
            }
        } else {
            tvUnits.setText(unitsTitle);
        }
        return tableRow;
    }

    /**
     * Builds one popup table row. In index mode the monitor may be null, in which case the index
     * value's pollutant name is used, and a null index value shows "Invalid". Other modes need a
     * non-null monitor for the value and units. The index is right-aligned in four characters, so
     * 42 becomes "  42".
     */
    protected TableRow buildMonitorTableRow(TableLayout tableLayout, Station station, Monitor monitor, IndexValue indexValue) {
        Boolean checkRedirect = true;
        String parameterName = "---";
        boolean hasMonitor;
        if (monitor == null) {
            if (indexValue.getPollutantName() != null && !indexValue.getPollutantName().isEmpty()) {
                parameterName = indexValue.getPollutantName();
            }
            hasMonitor = false;
        } else {
            hasMonitor = true;
        }
        TableRow tableRow = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.row_table_monitor, tableLayout, false);
        TextView tvParameter = (TextView) tableRow.findViewById(R.id.tvParameter);
        TextView tvValue = (TextView) tableRow.findViewById(R.id.tvValue);
        TextView tvUnits = (TextView) tableRow.findViewById(R.id.tvUnits);
        if (hasMonitor) {
            parameterName = monitor.getAlias();
        }
        tvParameter.setText(parameterName);
        String valueText;
        if (R.id.btIndex == btnlastPressed.getId()) {
            if (indexValue == null) {
                valueText = "Invalid";
            } else {
                valueText = String.format("%4d", indexValue.getIndexValue("IsraelMeteorology"));
            }
        } else {
            valueText = monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, checkRedirect);
        }
        tvValue.setText(valueText);
        String unitsWithBrackets;
        if (btnlastPressed.getId() != R.id.btIndex) {
            monitor.getUnitsWithOutBrackets();
            unitsWithBrackets = monitor.getUnitsWithBrackets();
            tvUnits.setText(unitsWithBrackets);
        } else {
            tvUnits.setVisibility(View.GONE);
            int visibleCount;
            if (tvParameter.getVisibility() != View.GONE) {
                visibleCount = 1;
            } else {
                visibleCount = 0;
            }
            if (tvValue.getVisibility() != View.GONE) {
                visibleCount++;
            }
            Log.d("FragmentMap", "PPPNMP visibleCount = " + (tvUnits.getVisibility() != View.GONE ? visibleCount + 1 : visibleCount));
            if (tvParameter.getVisibility() != View.GONE) {
                TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) tvParameter.getLayoutParams();
                layoutParams.weight = 1.4f;
                layoutParams.setMarginStart(3);
                layoutParams.setMarginEnd(3);
                tvParameter.setLayoutParams(layoutParams);
            }
            if (tvValue.getVisibility() != View.GONE) {
                TableRow.LayoutParams layoutParams = (TableRow.LayoutParams) tvValue.getLayoutParams();
                layoutParams.weight = 1.4f;
                layoutParams.setMarginStart(3);
                layoutParams.setMarginEnd(3);
                tvValue.setLayoutParams(layoutParams);
            }
            unitsWithBrackets = "";
        }
        if (isNewDesign) {
            // Keep value and units aligned with a parameter name that wraps to two lines
            if (parameterName.split(" ").length > 3 || parameterName.length() > 10) {
                valueText = valueText + "\n ";
                unitsWithBrackets = unitsWithBrackets + "\n ";
            }
            tvUnits.setText(unitsWithBrackets);
            tvValue.setText(valueText);
        }
        GradientDrawable border = (GradientDrawable) getResources().getDrawable(R.drawable.border);
        String backgroundColor;
        boolean isOutdated;
        if (R.id.btIndex == btnlastPressed.getId()) {
            if (indexValue == null) {
                backgroundColor = getString(R.color.notValidMonitorColor);
                isOutdated = false;
            } else {
                backgroundColor = indexValue.getColor();
                // Index rows are outdated when the station's index date is outside the default
                // range, unless the value is the -9999 marker.
                isOutdated = !(DateUtils.isInRangeByMinutes(station.getIndexLatest().getDate())
                        || indexValue.getValue().floatValue() == -9999.0f);
            }
        } else {
            if (monitor.isRedirectMonitor()) {
                Monitor monitorByPollutantId = station.getMonitorByPollutantId(monitor.getPollutantId().intValue(), checkRedirect);
                backgroundColor = Pickers.getColorHexByValAndPollId(monitorByPollutantId != null
                                ? monitorByPollutantId.getMonitorLatestValue().getValue().floatValue() : 0.0f,
                        monitor.getPollutantId());
            } else {
                backgroundColor = Pickers.getColorHexByValAndPollId(monitor.getMonitorLatestValue().getValue(),
                        monitor.getMonitorLatestValue().isValid(), monitor.getPollutantId());
            }
            Integer oldStationRangeMinutes = EnviApi.getOldStationRangeMinutes();
            // The daily summary mode allows 1440 minutes (one day) before a reading counts as
            // outdated; other modes use EnviApi's old-station range.
            Integer rangeMinutes = R.id.btDailySummary == btnlastPressed.getId()
                    ? Integer.valueOf(1440) : oldStationRangeMinutes;
            isOutdated = !(DateUtils.isInRangeByMinutes(monitor.getMonitorLatestValue().getDate(), rangeMinutes)
                    || monitor.getMonitorLatestValue().getValue().floatValue() == -9999.0f);
        }
        if (isOutdated) {
            backgroundColor = getString(R.color.notValidMonitorColor);
        }
        // With the new design the computed colour is not used for the row; every cell is filled
        // light grey instead.
        if (!isNewDesign) {
            border.setColor(Color.parseColor(backgroundColor));
            tableRow.setBackground(border);
        }
        Color.parseColor(HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, backgroundColor));
        tvParameter.setBackgroundColor(getContext().getColor(R.color.VeryLightGray));
        tvValue.setBackgroundColor(getContext().getColor(R.color.VeryLightGray));
        tvUnits.setBackgroundColor(getContext().getColor(R.color.VeryLightGray));
        return tableRow;
    }

    /**
     * ESCIL monitor row: name, value, units and alias fill the four cells, each tinted with the
     * colour resource from getRowTableItemBackgroundColorESCIL. Rows that match the excluded
     * names, aliases or units return null, and callers skip them.
     */
    protected TableRow buildMonitorTableRowESCIL(TableLayout tableLayout, Station station, Monitor monitor, IndexValue indexValue) {
        String name = monitor.getName();
        String valueText = monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true);
        String unitsWithBrackets = monitor.getUnitsWithBrackets();
        String alias = monitor.getAlias();
        // Wind direction and unit status monitors are not shown in the table
        if (!name.equals("WD") && !unitsWithBrackets.equals("[Deg]") && !alias.equals("WDD")
                && !name.equals("Unit Status") && !unitsWithBrackets.equals("[None]") && !alias.equals("Unit Status")) {
            int rowTableItemBackgroundColorESCIL = getRowTableItemBackgroundColorESCIL(station, monitor);
            TableRow tableRow = (TableRow) getActivity().getLayoutInflater().inflate(R.layout.row_table_monitor_cells, tableLayout, false);
            TextView tvParameter = (TextView) tableRow.findViewById(R.id.tvParameter);
            TextView tvValue = (TextView) tableRow.findViewById(R.id.tvValue);
            TextView tvUnits = (TextView) tableRow.findViewById(R.id.tvUnits);
            TextView tvThreshold = (TextView) tableRow.findViewById(R.id.tvThreshold);
            tvParameter.setTextColor(Color.WHITE);
            tvValue.setTextColor(Color.WHITE);
            tvUnits.setTextColor(Color.WHITE);
            tvThreshold.setTextColor(Color.WHITE);
            if (name != null && !name.isEmpty()) {
                tvParameter.setText(name);
            }
            if (valueText != null && !valueText.isEmpty()) {
                tvValue.setText(valueText);
            }
            if (unitsWithBrackets != null && !unitsWithBrackets.isEmpty()) {
                tvUnits.setText(unitsWithBrackets);
            }
            if (alias != null && !alias.isEmpty()) {
                tvThreshold.setText(alias);
            }
            Drawable startCell = ContextCompat.getDrawable(requireContext(), R.drawable.cell_shape_start);
            startCell.setColorFilter(new PorterDuffColorFilter(getResources().getColor(rowTableItemBackgroundColorESCIL), PorterDuff.Mode.SRC_IN));
            tvParameter.setBackground(startCell);
            Drawable valueCell = ContextCompat.getDrawable(getContext(), R.drawable.cell_shape);
            valueCell.setColorFilter(new PorterDuffColorFilter(getResources().getColor(rowTableItemBackgroundColorESCIL), PorterDuff.Mode.SRC_IN));
            tvValue.setBackground(valueCell);
            Drawable unitsCell = ContextCompat.getDrawable(getContext(), R.drawable.cell_shape);
            unitsCell.setColorFilter(new PorterDuffColorFilter(getResources().getColor(rowTableItemBackgroundColorESCIL), PorterDuff.Mode.SRC_IN));
            tvUnits.setBackground(unitsCell);
            Drawable thresholdCell = ContextCompat.getDrawable(getContext(), R.drawable.cell_shape_end);
            thresholdCell.setColorFilter(new PorterDuffColorFilter(getResources().getColor(rowTableItemBackgroundColorESCIL), PorterDuff.Mode.SRC_IN));
            tvThreshold.setBackground(thresholdCell);
            return tableRow;
        }
        return null;
    }

    /**
     * Builds a table row in code, not from a layout: parameter and value, plus units in
     * meteorology, mezahmim and water modes. The background is a border drawable filled with the
     * index or value colour, and the text colour is picked for contrast with it. In index mode
     * indexValue must be non-null; otherwise monitor must be.
     */
    protected TableRow drawTableRowPollutants(Station station, Monitor monitor, IndexValue indexValue) {
        String parameterName = "---";
        boolean hasMonitor;
        if (monitor == null) {
            String pollutantName = indexValue.getPollutantName();
            hasMonitor = false;
            if (pollutantName != null && !indexValue.getPollutantName().isEmpty()) {
                parameterName = indexValue.getPollutantName();
            }
        } else {
            hasMonitor = true;
        }
        TableRow tableRow = new TableRow(getActivity());
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(layoutParams);
        tableRow.setPadding(2, 2, 2, 2);
        TextView tvParameter = new TextView(getActivity());
        tvParameter.setLayoutParams(layoutParams);
        tvParameter.setGravity(Gravity.CENTER_HORIZONTAL);
        tvParameter.setPadding(5, 1, 5, 1);
        tvParameter.setTextColor(Color.BLACK);
        tvParameter.setText(hasMonitor ? monitor.getName() : parameterName);
        TextView tvValue = new TextView(getActivity());
        tvValue.setLayoutParams(layoutParams);
        tvValue.setGravity(Gravity.CENTER_HORIZONTAL);
        tvValue.setPadding(5, 1, 1, 1);
        tvValue.setTextColor(Color.BLACK);
        tvValue.setText(R.id.btIndex == btnlastPressed.getId()
                ? String.format("%4d", indexValue.getIndexValue("IsraelMeteorology"))
                : monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true));
        GradientDrawable border = (GradientDrawable) getResources().getDrawable(R.drawable.border);
        String color;
        if (R.id.btIndex == btnlastPressed.getId()) {
            color = indexValue.getColor();
        } else {
            color = Pickers.getColorHexByValAndPollId(monitor.getMonitorLatestValue().getValue(),
                    monitor.getMonitorLatestValue().isValid(), monitor.getPollutantId());
        }
        border.setColor(Color.parseColor(color));
        tableRow.setBackground(border);
        int textColor = Color.parseColor(HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, color));
        tvParameter.setTextColor(textColor);
        tvValue.setTextColor(textColor);
        tableRow.addView(tvParameter);
        tableRow.addView(tvValue);
        if (R.id.btMeteo == btnlastPressed.getId()
                || R.id.btMezahmim == btnlastPressed.getId()
                || R.id.btWater == btnlastPressed.getId()) {
            TextView tvUnits = new TextView(getActivity());
            tvUnits.setLayoutParams(layoutParams);
            tvUnits.setGravity(Gravity.CENTER_HORIZONTAL);
            tvUnits.setPadding(5, 1, 5, 1);
            tvUnits.setText(monitor.getUnitsWithBrackets());
            tvUnits.setTextColor(Color.BLACK);
            tableRow.addView(tvUnits);
        }
        return tableRow;
    }

    /**
     * Requests the layer list asynchronously from HostName plus the layer path, sending an
     * Authorization header and the DB_Source value in envi-data-source. On success the JSON array
     * is parsed into responseLayers on OkHttp's worker thread; failures are only logged, and
     * responseLayers stays as it was.
     */
    public void GetLayers() {
        OkHttpClient client = new OkHttpClient();
        String dataSource = getString(R.string.DB_Source);
        String url = getString(R.string.HostName) + "/v1/envista/Layer/mng/test";
        client.newCall(new Request.Builder().url(url).addHeader("Authorization", "Basic <BASIC_AUTH_CREDENTIALS>")
                .addHeader("envi-data-source", dataSource).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    responseLayers = gson.fromJson(response.body().string(), Layer[].class);
                }
            }
        });
    }

    /**
     * Linear search by id; returns null when no layer matches. The array must not be null, and
     * responseLayers stays null until GetLayers has succeeded.
     */
    public Layer getLayerByID(int layerId, Layer[] layers) {
        for (Layer layer : layers) {
            if (layerId == layer.getId().intValue()) {
                return layer;
            }
        }
        return null;
    }

    /**
     * Hook called by onRegionsReceived before each round of region data is drawn; empty here.
     */
    void mapClear() {
    }

    /**
     * Null until the first ESCIL popup; set to true when one opens and to false by its close
     * button.
     */
    Boolean isDialogOpen;
    AlertDialog dialogESCIL;
    AlertDialog.Builder dialogBuilderESCIL;

    public void showUserGuide() {
    }

}
