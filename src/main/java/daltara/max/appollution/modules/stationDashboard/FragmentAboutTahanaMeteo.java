/*
 * Shows a weather station's dashboard: it binds the layout's views, splits the station's monitors
 * into two lists by pollutant id, and fills a grid of monitor tiles whose taps open a chart. Data
 * arrives in two stages: a station the base class already holds is drawn at once in
 * onActivityCreated, then Station.getStation fetches the station again, and its latest readings
 * re-sort and rebind the grid on the UI thread. A step-by-step user guide walks through the
 * toolbar, station info, favourites menu item and monitor grid. The steps share one builder and
 * the currentTargetViewId field, and a shared-preferences flag turns the guide off when it is
 * skipped or finished.
 */
package daltara.max.appollution.modules.stationDashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import daltara.max.apiadapter.models.Data;
import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.Const;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.managers.SharedPreferencesManager;
import daltara.max.appollution.models.Madad;
import daltara.max.appollution.models.PollutantModeDrawMap;
import daltara.max.appollution.utils.LanguageUtils;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.utils.ResourceUtils;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.MyViews.RangeGraph;
import daltara.max.appollution.views.MyViews.SpeedometerGauge;
import daltara.max.appollution.views.Pickers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.GuideViewSequence;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * The fragment is its own grid item listener, so every rebind of gvMonitors can pass this instance
 * as the click handler.
 */
public class FragmentAboutTahanaMeteo extends StationDashboardBaseFragment implements AdapterView.OnItemClickListener {

    TextView tvIndex, tvIndText, tvTemp, tvRain, tvWind, tvTempTitle, tvRainTitle, tvWindTitle, tvAirQualityTitle, tvMeasurementDate;
    SpeedometerGauge speedometer;
    RangeGraph rangeGraph;
    Button btIndImg;
    ListView lvMez, lvMet;
    LinearLayout linearLayoutTemp, linearLayoutWind, linearLayoutRain_Srad, linearLayout_llStationInfo;
    /**
     * Filled by sortMadads with monitors whose id is in its second id table; that method only ever
     * appends to it.
     */
    List<Monitor> listMez = new ArrayList<>();
    /**
     * Filled by sortMadads with monitors whose id is in its first id table, and read by
     * buildMeteorologyViews.
     */
    List<Monitor> listMet = new ArrayList<>();
    /**
     * Position, within the station's monitor list, of the last monitor with pollutant id 15 that
     * sortMadads found.
     */
    int tempMon;
    /**
     * Latest value of the id 15 monitor, or -9999F, which sortMadads stores when that monitor has
     * no valid latest reading.
     */
    Float temp = -9999F;
    AdapterMonitor adapterMez, adapterMet;
    GridView gvMonitors;
    AdapterGridMonitors adapterGridMonitors;


    /**
     * Delegates to the base factory with raw ids; the cast holds because the base factory is
     * handed this class's instance.
     */
    private static FragmentAboutTahanaMeteo newInstance(int stId, Integer regionID, PollutantModeDrawMap pollutantModeDrawMap) {
        return (FragmentAboutTahanaMeteo) StationDashboardBaseFragment.newInstance(new FragmentAboutTahanaMeteo(), stId, regionID, pollutantModeDrawMap);
    }

    public static FragmentAboutTahanaMeteo newInstance(Station station, PollutantModeDrawMap pollutantModeDrawMap) {
        // Takes the station and region ids from a loaded Station so callers need not unpack them.
        return (FragmentAboutTahanaMeteo) StationDashboardBaseFragment.newInstance(new FragmentAboutTahanaMeteo(), station.getStationId(), station.getRegionId(), pollutantModeDrawMap);
    }

    /**
     * Unlike the other factories, this one bypasses the base factory and stores only the station
     * id, under the key "stId_ARG", without a region or draw mode.
     */
    public static FragmentAboutTahanaMeteo newInstance(int stId) {
        FragmentAboutTahanaMeteo fragment = new FragmentAboutTahanaMeteo();
        Bundle args = new Bundle();
        args.putInt("stId_ARG", stId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        speedometer = rootView.findViewById(R.id.speedometer);
        rangeGraph = rootView.findViewById(R.id.rangeGraph);
        tvMeasurementDate = rootView.findViewById(R.id.tvMeasurementDate);
        tvMeasurementDate.setVisibility(View.GONE);

        gvMonitors = rootView.findViewById(R.id.gvMonitors);

        linearLayoutTemp = rootView.findViewById(R.id.linearLayoutTemp);
        tvTemp = rootView.findViewById(R.id.tvTemp);
        tvTempTitle = rootView.findViewById(R.id.tvTempTitle);

        tvWind = rootView.findViewById(R.id.tvWind);
        tvWindTitle = rootView.findViewById(R.id.tvWindTitle);

        linearLayoutRain_Srad = rootView.findViewById(R.id.linearLayoutRain_Srad);
        linearLayout_llStationInfo = rootView.findViewById(R.id.linearLayout_llStationInfo);

        tvRain = rootView.findViewById(R.id.tvRain);
        tvRainTitle = rootView.findViewById(R.id.tvRainTitle);

        tvIndText = rootView.findViewById(R.id.tvIndText);
        btIndImg = rootView.findViewById(R.id.btIndImg);

        tvAirQualityTitle = rootView.findViewById(R.id.tvAirQualityTitle);

        tvTahName = rootView.findViewById(R.id.tvTahanaName);
        // The station name's text colour is derived from the title background colour; the helper
        // returns a hex string, which Color.parseColor turns into an int.
        String colorOnForeground = HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, getContext().getColor(R.color.Title_background_color));
        tvTahName.setTextColor(Color.parseColor(colorOnForeground));

        tvStationOwner = rootView.findViewById(R.id.tvStationOwner);
        tvStationRegion = rootView.findViewById(R.id.tvStationRegion);
        tvDateTime = rootView.findViewById(R.id.tvDateTime);
        btTahInfo = rootView.findViewById(R.id.btNameTahInf);
        // The info button starts hidden; its click handler is set later, once the fetched station
        // is available.
        btTahInfo.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    protected int getLayoutId() {
        // onCreateView inflates this layout through getLayoutId, so the view ids looked up there
        // must exist in it.
        return R.layout.fragment_about_tahana_meteo;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setRetainInstance keeps this instance, and therefore the station and the monitor lists,
        // across configuration changes.
        setHasOptionsMenu(true);
        setRetainInstance(true);
        // A station already present from the base class is drawn at once, before the network fetch
        // below returns.
        if (station != null) {
            LogUtil.e("station= " + station);
            sortMadads(station);
            buildDateTimeViews(station);
            adapterGridMonitors = new AdapterGridMonitors(getActivity(), station);
            gvMonitors.setAdapter(adapterGridMonitors);
            gvMonitors.setOnItemClickListener(this);
        }

        // The listener may run off the main thread, which is why each view update inside it is
        // posted with runOnUiThread.
        Station.getStation(stId, new Station.StationReceivedListener() {
            @Override
            public void onStationReceivedListener(Station station) {
                // Stops if the fragment has been detached from its activity or the fetch produced
                // no station.
                if (getActivity() == null || station == null) {
                    return;
                }

                getActivity().runOnUiThread(() ->
                        tvTahName.setText(station.getTitle()));
                // Replaces the field so that the dialog and later grid rebinds use the freshly
                // fetched station.
                FragmentAboutTahanaMeteo.this.station = station;
                btTahInfo.setOnClickListener(view -> {
                    // The message is built at click time from the owner, a readable time base, and
                    // the latitude and longitude, one per line.
                    String infoMsg =
                            getActivity().getResources().getString(R.string.station_owner) + station.getOwner() +
                                    "\n" + getActivity().getResources().getString(R.string.timebase) + LanguageUtils.timeBaseFriendlyString(FragmentAboutTahanaMeteo.this.station.getTimeBase(true)) +
                                    "\n" + getActivity().getResources().getString(R.string.Latitude) + station.getLocation().getLatitude() +
                                    "\n" + getActivity().getResources().getString(R.string.Longitude) + station.getLocation().getLongitude() +
                                    "\n";
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FragmentAboutTahanaMeteo.this.getActivity());
                    alertDialogBuilder.setTitle(station.getName());
                    alertDialogBuilder.setMessage(infoMsg);
                    alertDialogBuilder.setPositiveButton(R.string.continuee, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                });

                // Once the latest readings arrive, the date, sort order and grid are all rebuilt
                // from the updated station.
                station.data.getLatest(new Data.DataLatestReceivedListener() {

                    @Override
                    public void onDataLatestReceivedListener(List<Monitor> monitors) {
                        if (getActivity() == null) {
                            return;
                        }

                        getActivity().runOnUiThread(() -> {
                            buildDateTimeViews(station);
                            sortMadads(station);
                            sortMadads(FragmentAboutTahanaMeteo.this.station);
                            // A new adapter is created on each update instead of refreshing the
                            // old one, so the item listener is set again right after.
                            adapterGridMonitors = new AdapterGridMonitors(getActivity(), FragmentAboutTahanaMeteo.this.station);
                            gvMonitors.setAdapter(adapterGridMonitors);
                            gvMonitors.setOnItemClickListener(FragmentAboutTahanaMeteo.this);
                        });
                        String stationName = station.getName();
                        int monitorCount = monitors.size();
                    }
                });

                Data.DataDailyReceivedListener dataDailyReceivedListener = new Data.DataDailyReceivedListener() {
                    @Override
                    public void onDataDailyReceivedListener(List<Monitor> monitors) {
                        if (getActivity() == null) {
                            return;
                        }

                        getActivity().runOnUiThread(() -> {
                            sortMadads(FragmentAboutTahanaMeteo.this.station);
                            adapterGridMonitors = new AdapterGridMonitors(getActivity(), FragmentAboutTahanaMeteo.this.station);
                            gvMonitors.setAdapter(adapterGridMonitors);
                            gvMonitors.setOnItemClickListener(FragmentAboutTahanaMeteo.this);
                            buildChartsViews(station);
                        });
                    }
                };
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("pttt", "onStart FragmentAboutTahanaMeteo");
        // The guide runs only while the preference flag is set; skipping it or reaching its final
        // step clears the flag.
        if (SharedPreferencesManager.Companion.getInstance().isShowUserGuide()) {
            Log.d("pttt", "call to showUserGuide");
            showUserGuide();
        }
    }

    /**
     * Id of the guide step being shown; -1 marks the end of the sequence.
     */
    int currentTargetViewId;

    @Override
    public void showUserGuide() {
        currentTargetViewId = R.id.toolbar;
        final GuideViewSequence guideViewSequence = new GuideViewSequence();
        // Queue order for the steps; the trailing -1 means that moving past the grid step leads to
        // the closing case in generateGuideViewByViewId.
        guideViewSequence.setShowcaseQueue(Arrays.asList(R.id.toolbar, R.id.linearLayout_llStationInfo, R.id.menu_StationFav, R.id.linearLayoutgvMonitors, -1));
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        GuideView.ArrowClickListener arrowClickListener;
        GuideView.SkipTapped skipTapped;

        // Called when a step is dismissed: it asks the sequence for the id next to the dismissed
        // view in the given direction, retargets the shared builder, and shows a new GuideView, or
        // closes the guide when it reaches -1 or the last id.
        GuideListener guideListener = (v, direction) -> {
            String strAux = " to show-> " + ResourceUtils.getResourceNameById(guideViewSequence.getShowcaseByTargetId_Direction(v.getId(), direction));
            currentTargetViewId = guideViewSequence.getShowcaseByTargetId_Direction(v.getId(), direction);
            LogUtil.e("DismissedTargetView: " + ResourceUtils.getResourceNameById(v.getId()) + " direction: " + direction + strAux);
            if (currentTargetViewId == -1 || guideViewSequence.isLast(currentTargetViewId)) {
                // For -1, this call is where the preference is cleared; the current view is then
                // dismissed with a null direction, so no further step follows.
                generateGuideViewByViewId(currentTargetViewId);
                guideView.dismiss(null);
                LogUtil.e("currentTargetViewId------1111");
            } else {
                generateGuideViewByViewId(currentTargetViewId);
                // A fresh GuideView is built from the reconfigured builder each time, because a
                // built view keeps the target it was given.
                guideView = builderGuideView.build();
                guideView.show();
            }
        };


        // An arrow tap dismisses with its direction, which routes through guideListener to choose
        // the neighbouring step.
        arrowClickListener = direction -> {
            LogUtil.e("ArrowClickListener:" + direction.name() + " currentTargetView: " + ResourceUtils.getResourceNameById(currentTargetViewId));
            guideView.dismiss(direction);
        };
        // Clears the flag so later visits do not show the guide, then dismisses with no direction.
        skipTapped = () -> {
            // Skip tapped: turn the guide off for later visits
            LogUtil.e("onSkipTapped: currentTargetView: " + ResourceUtils.getResourceNameById(currentTargetViewId));
            SharedPreferencesManager.Companion.getInstance().setShowUserGuide(false);
            guideView.dismiss(null);
        };

        // The builder is kept in a field so generateGuideViewByViewId can retarget it; the first
        // step points at the toolbar.
        builderGuideView = new GuideView.Builder(getActivity())
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setArrowClickListener(arrowClickListener)
                .setOnSkipTapped(skipTapped)
                .setGuideListener(guideListener)
                .setTitle(getString(R.string.user_guide_dashboard_screen_title))
                .setContentText(getString(R.string.user_guide_dashboard_screen))
                .setTargetView(toolbar.findViewById(R.id.toolbar));

        guideView = builderGuideView.build();
        guideView.show();
    }

    /**
     * Reconfigures the shared builder in place and returns it; the parameter shadows the field, so
     * the field is written through this. in every case.
     */
    private GuideView.Builder generateGuideViewByViewId(int currentTargetViewId) {
        Log.d("pttt", "FragmentAboutTahanaMeteo -> generateGuideViewByViewId");
        LogUtil.e("generateGuideView for:" + ResourceUtils.getResourceNameById(currentTargetViewId) + "            targetViewId:" + currentTargetViewId);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        View view = getView();
        switch (currentTargetViewId) {
            case R.id.toolbar: {
                Log.d("pttt", "FragmentAboutTahanaMeteo -> generateGuideViewByViewId -> R.id.toolbar");
                this.currentTargetViewId = R.id.toolbar;
                // View.findViewById returns the view itself when its own id matches, so this
                // yields the toolbar.
                View target = toolbar.findViewById(R.id.toolbar);
                builderGuideView.setTargetView(target);
                builderGuideView.setTitle(getString(R.string.user_guide_dashboard_screen_title));
                builderGuideView.setContentText(getString(R.string.user_guide_dashboard_screen));
                break;
            }
            case R.id.linearLayout_llStationInfo: {
                this.currentTargetViewId = R.id.linearLayout_llStationInfo;
                // The station info and grid steps look in the fragment's view, while the toolbar
                // and favourite steps look in the activity's toolbar.
                View target = view.findViewById(this.currentTargetViewId);
                builderGuideView.setTargetView(target);
                builderGuideView.setTitle(getString(R.string.user_guide_dashboard_screen_title_station_name));
                builderGuideView.setContentText(getString(R.string.user_guide_dashboard_screen_station_name));
                break;
            }
            case R.id.menu_StationFav: {
                this.currentTargetViewId = R.id.menu_StationFav;
                // The favourite menu item is found inside the toolbar, so this step needs that
                // menu to be inflated already.
                View target = toolbar.findViewById(R.id.menu_StationFav);
                builderGuideView.setTargetView(target);
                builderGuideView.setTitle(getString(R.string.add_to_Favorites));
                builderGuideView.setContentText(getString(R.string.user_guide_upper_menu_AddToFavorites));
                break;
            }
            case R.id.linearLayoutgvMonitors: {
                this.currentTargetViewId = R.id.linearLayoutgvMonitors;
                View target = view.findViewById(this.currentTargetViewId);
                builderGuideView.setTargetView(target);
                builderGuideView.setTitle(getString(R.string.charts));
                builderGuideView.setContentText(getString(R.string.user_guide_dashboard_screen_show_charts));
                break;
            }
            // Closing step: a detached placeholder view with id -1 becomes the target, and the
            // guide flag is cleared here.
            case -1: {
                Log.d("pttt", "in case R.id.stationDashboard:");
                this.currentTargetViewId = -1;
                View target = new View(getActivity());
                target.setId(-1);
                builderGuideView.setTargetView(target);
                builderGuideView.setTitle("!!!");
                builderGuideView.setContentText("");
                Log.d("pttt", "SharedPreferencesManager.Companion.getInstance().isShowUserGuide() = " + SharedPreferencesManager.Companion.getInstance().isShowUserGuide());
                SharedPreferencesManager.Companion.getInstance().setShowUserGuide(false);
                Log.d("pttt", "SharedPreferencesManager.Companion.getInstance().isShowUserGuide() = " + SharedPreferencesManager.Companion.getInstance().isShowUserGuide());
                LogUtil.e("Close!!!!");
                break;
            }
            // An unrecognised id also ends the guide, but leaves the builder and the preference
            // flag unchanged.
            default: {
                this.currentTargetViewId = -1;
                LogUtil.e(" default Close!!!!");
                break;
            }
        }
        return builderGuideView;
    }


    public void buildIndexViews(Station station) {
        // Gauge labels are the rounded progress, shown on a 0–100 scale with a major tick every
        // 20.
        speedometer.setLabelConverter((progress, maxProgress) -> String.valueOf((int) Math.round(progress)));
        speedometer.setMaxSpeed(100);
        speedometer.setMajorTickStep(20);
        int[] arysFromRsrc_RANGE = getResources().getIntArray(R.array.ranges_IND);
        int arysFromRsrc_COLOR = getResources().getStringArray(R.array.colors_IND).length;

        for (int ii = 0; ii < arysFromRsrc_RANGE.length; ii++) {
        }
        // Hides the index widgets and stops when there is no latest index or its worst value is
        // the -9999 marker.
        if (station.getIndexLatest() == null || station.getIndexLatest().getWorstIndex().getValue().floatValue() == -9999F) {
            btIndImg.setVisibility(View.GONE);
            tvIndText.setVisibility(View.GONE);
            tvAirQualityTitle.setVisibility(View.GONE);
            speedometer.setVisibility(View.GONE);
            return;
        }

        IndexValue indexValue = station.getIndexLatest().getWorstIndex();
        // The range is read from the first and last entries of ranges_IND, whichever order they
        // are in.
        int rangEnd = (arysFromRsrc_RANGE[arysFromRsrc_RANGE.length - 1]);
        int rangSrt = (arysFromRsrc_RANGE[0]);
        int startInterval = 0, endInterval = 100;

        double aux = rangSrt > rangEnd ? (rangSrt - rangEnd) : (rangEnd - rangSrt);
        // Gives |value - last| / |first - last| * 100; for example, with entries 100 and 0 and an
        // index of 30: (30 - 0) / 100 * 100 = 30. The sign flip below keeps the result
        // non-negative.
        aux = (indexValue.getIndexValue() - rangEnd) / aux * (endInterval - startInterval);
        if (aux < 0) {
            aux = aux * -1;
        }

        speedometer.setSpeed(aux, true);
        tvIndText.setVisibility(View.VISIBLE);
        btIndImg.setVisibility(View.VISIBLE);
        // The smiley image and the description text are both chosen from the same worst index
        // value.
        btIndImg.setBackgroundResource(Pickers.smileByValue(indexValue.getIndexValue(), true));
        rangeGraph.setMin(0);
        rangeGraph.setMax(50);
        // The range graph spans 0 to 50; Integer.parseInt needs plain integer text, and a value
        // such as "12.5" would throw NumberFormatException.
        rangeGraph.setValue(Integer.parseInt(indexValue.getIndexValue("IsraelMeteorology").toString()));

        tvIndText.setText(Pickers.getIndexDescriptionResource(indexValue));
    }

    public double convertToNolSto(int indexWanted) {
        int[] arysFromRsrc_RANGE = getResources().getIntArray(R.array.ranges_IND);
        double rangEnd, rangSrt;

        int startInterval = 0, endInterval = 100;
        int first = (arysFromRsrc_RANGE[0]);
        if (first > (arysFromRsrc_RANGE.length - 1)) {
            rangEnd = first;
            rangSrt = (arysFromRsrc_RANGE[arysFromRsrc_RANGE.length - 1]);
        } else {
            rangSrt = first;
            rangEnd = (arysFromRsrc_RANGE[arysFromRsrc_RANGE.length - 1]);
        }
        // Linear map onto 0–100: (indexWanted - rangSrt) / (rangEnd - rangSrt) * 100; for example,
        // with rangSrt 0 and rangEnd 200, an index of 50 gives 25.0. Equal ends make the float
        // division give infinity or NaN rather than throw.
        return (indexWanted - rangSrt) / (float) (rangEnd - rangSrt) * (double) (endInterval - startInterval);
    }

    public double convertToValue(int num) {
        int[] arysFromRsrc_RANGE = getResources().getIntArray(R.array.ranges_IND);
        double rangEnd;
        int rangSrt;
        rangEnd = (arysFromRsrc_RANGE[arysFromRsrc_RANGE.length - 1]);
        rangSrt = (arysFromRsrc_RANGE[0]);
        int startInterval = 0, endInterval = 100;
        // Computes num * (first - last) / 100 + last; for example, with a first entry of 0 and a
        // last entry of 200, num 25 gives 25 * -200 / 100 + 200 = 150.
        return (float) num * (float) (rangSrt - rangEnd) / (float) (endInterval - startInterval) + rangEnd;
    }


    /**
     * Reads listMet, so sortMadads must have filled it first; the only view this method changes is
     * the rain title.
     */
    public void buildMeteorologyViews(Station station) {
        temp.floatValue();
        for (Monitor monitor : listMet) {
            switch (monitor.getPollutantId()) {
                case Const.Pollutants.WS: {
                    if (monitor.getMonitorLatestValue() != null
                        && monitor.getMonitorLatestValue().getValue().floatValue() != -9999F
                        && monitor.getMonitorLatestValue().isValid()) {

                        SharedPreferences pref = ApplicationMy.getContext().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
                        for (int i = 0; i < listMet.size(); i++) {
                            if (listMet.get(i).getMonitorLatestValue() != null && listMet.get(i).getPollutantId() == Const.Pollutants.WD && listMet.get(i).getMonitorLatestValue().isValid()) {
                                if ("0".equals(pref.getString("Coming From", ""))) {
                                    Math.round(listMet.get(i).getMonitorLatestValue().getValue());
                                } else {
                                    Math.round(listMet.get(i).getMonitorLatestValue().getValue());
                                }
                                break;
                            }
                        }
                    }
                }
                break;
                // A monitor with id 37 that has a valid reading of at least 0.5 stops here;
                // otherwise, a valid monitor with id 38 in listMet relabels the rain title as
                // "Srad".
                case 37: {
                    if (monitor.getMonitorLatestValue() != null && monitor.getMonitorLatestValue().isValid()
                        && monitor.getMonitorLatestValue().getValue().floatValue() != -9999F
                        && !(monitor.getMonitorLatestValue().getValue().floatValue() < 0.5)) {
                        break;
                    }
                    for (int i = 0; i < listMet.size(); i++) {
                        if (listMet.get(i).getMonitorLatestValue() != null && listMet.get(i).getPollutantId() == 38 && listMet.get(i).getMonitorLatestValue().isValid()) {
                            TextView tv = getView().findViewById(R.id.tvRainTitle);
                            tv.setText("Srad");
                            break;
                        }
                    }
                }
                break;
            }
        }
    }


    public void sortMadads(Station station) {
        // First reorders the station's own monitor list by the ids configured for the current draw
        // mode, so the index i below refers to that new order.
        station.sortMonitorsByPollIdsList(null, Madad.getPollIdList(AppConfig.Companion.getMeteoModeMenu(pollutantModeDrawMap)));
        int[] arrayPoliMet = {15, 18, 20, 19, 36, 38, 37};
        int[] arrayPoliMez = {9, 8, 1, 3, 2, 4, 22, 21, 98, 99, 24};
        List<Monitor> all = station.getMonitors();

        // Each monitor goes into at most one list: the second table is checked first, and found
        // stops the first table's loop. Ids in neither table are left out.
        for (int i = 0; i < all.size(); i++) {
            boolean found = false;
            for (int j = 0; !found && j < arrayPoliMez.length; j++) {
                // getPollutantId returns an object, so equals with an int literal boxes it and
                // compares the values.
                if (all.get(i).getPollutantId().equals(arrayPoliMez[j])) {
                    listMez.add(all.get(i));
                    found = true;
                }
            }
            for (int j = 0; !found && j < arrayPoliMet.length; j++) {

                if (all.get(i).getPollutantId().equals(arrayPoliMet[j])) {
                    listMet.add(all.get(i));
                    if (arrayPoliMet[j] == 15) {
                        tempMon = i;
                        // If several monitors have id 15, the last one scanned sets tempMon and
                        // temp.
                        if (all.get(i).getMonitorLatestValue() != null && all.get(i).getMonitorLatestValue().isValid())
                            temp = all.get(i).getMonitorLatestValue().getValue();
                        else
                            temp = -9999F;
                    }
                    found = true;
                }
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int index = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position maps straight to the adapter item, which the base class opens as a
        // chart.
        openMonitorChartFragment(adapterGridMonitors.getItem(position));
    }

    public void buildChartsViews(Station station) {

    }
}
