/*
 * Charts one station monitor's readings, or a pollutant forecast, in a combined chart with day or
 * month paging, a date picker and a first-run guide. The static factories pack a station id, the
 * monitor and the map draw mode into the arguments, and a station carrying the invalid id is
 * parked in DataManager. onActivityCreated turns these back into stationGlobal and monitorGlobal
 * and fills the header. Past data goes through updateGraph and forecasts through
 * Forecast.getForecastByLatLongTarget. Each callback hops to the UI thread and runs
 * updateDateTimeRangesForChart, initCombinedChart and setMyData in that order.
 * calendarForChartRequests is the shared requested date: the Prev and Next buttons move it, and
 * the picker replaces it before each reload.
 */
package daltara.max.appollution.modules.monitorChart;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;

import daltara.max.apiadapter.data.PollutantsInfoManager;
import daltara.max.apiadapter.models.Data;
import daltara.max.apiadapter.models.Forecast;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.MonitorValue;
import daltara.max.apiadapter.models.PollutantInfo;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.models.Units;
import daltara.max.apiadapter.models.bao.MonitorRangeInfo;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.data.DataManager;
import daltara.max.appollution.managers.SharedPreferencesManager;
import daltara.max.appollution.models.DrawMapMode;
import daltara.max.appollution.models.PollutantModeDrawMap;
import daltara.max.appollution.modules.BaseFragment;
import daltara.max.appollution.modules.DateTimeSublimePickerDialogFragment;
import daltara.max.appollution.modules.map.MapBaseActivity;
import daltara.max.appollution.modules.map.MapBaseFragment;
import daltara.max.appollution.utils.ConstAppollution;
import daltara.max.appollution.utils.DateUtil;
import daltara.max.appollution.utils.LanguageUtils;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.utils.ResourceUtils;
import daltara.max.appollution.utils.chart.ChartUtil;
import daltara.max.appollution.utils.chart.NumberValueFormatter;
import daltara.max.appollution.views.MyViews.ChartMarkerView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.subscriptions.CompositeSubscription;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.GuideViewSequence;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class FragmentMonitorChart extends BaseFragment implements DateTimeSublimePickerDialogFragment.OnDateTimePickerSetListener, OnChartGestureListener, OnChartValueSelectedListener {

    /**
     * Made visible by updateGraph when a request starts and hidden by setMyData once the chart is
     * filled, so it stays up until a callback draws.
     */
    ProgressBar progressBar;
    public static final String TAG = "FragmentMonitorChart";
    /**
     * Station whose data is charted, resolved in onActivityCreated or downloadStationInfo; data
     * requests fill the value lists of its monitors.
     */
    public Station stationGlobal;
    /**
     * Starts as the monitor parcelled into the arguments, then is swapped for the station's own
     * monitor with the same channel or pollutant, so values loaded into the station reach the
     * object this fragment reads.
     */
    public Monitor monitorGlobal;
    /**
     * Argument keys shared by the factories and onActivityCreated; a value stored under one key
     * must be read back under the same key.
     */
    private static final String STATION_ID_KEY = "stationId";
    private static final String STATION_KEY = "station";
    private static final String ARG_Monitor_KEY = "monitor";
    private static final String PollutantModeDrawMap_KEY = "PollutantModeDrawMap";

    CombinedChart combinedChart;
    LinearLayout llayoutChartDateTime;
    /**
     * Header labels. The two unit labels are coloured to match the chart axes or the pollutant
     * colour, and tvChartDate, tvChartTimeFrom and tvChartTimeTo show the requested period.
     */
    TextView tvChartTimebase, tvChartStationName, tvChartMonUnitsLeft, tvChartMonUnitsRight, tvChartMonName, tvChartDate, tvChartTimeFrom, tvChartTimeTo;
    Button btChartNext, btChartPrev;
    TextView tvUnitDesc;
    /**
     * Date being requested. Sub-daily timebases treat it as a day and 1440-minute timebases as a
     * month; onDateTimePickerSet replaces the whole object, not just its value.
     */
    Calendar calendarForChartRequests = Calendar.getInstance();
    /**
     * Built in initViews but only attached by setOnDatesClickListeners once a station is known,
     * because every click reads stationGlobal's timebase.
     */
    View.OnClickListener onDateTimesClickListener;
    /**
     * Map draw mode from the arguments. Forecast mode selects the forecast data path, and
     * isPhysicalStation decides whether Next may step past the latest value.
     */
    PollutantModeDrawMap pollutantModeDrawMap;
    /**
     * Recreated in each onCreateView and unsubscribed, then cleared, in onStop.
     */
    private CompositeSubscription rxSubscriptions = null;

    /**
     * One builder reused for every guide step; generateGuideViewByViewId retargets it in place
     * before the next build.
     */
    GuideView.Builder builderGuideView;
    /**
     * Guide step now on screen; onBackPressed dismisses it and the guide listener replaces it with
     * the next step.
     */
    GuideView guideView;

    /**
     * View id targeted by the current guide step, where -1 marks the end of the sequence.
     */
    int currentTargetViewId;

    /**
     * Needs stationGlobal to be resolved first, since the name is read straight from it.
     */
    public String getStationTitle() {
        return stationGlobal.getName();
    }

    /**
     * Only the station id travels in the arguments. A station whose id equals InvalidValue cannot
     * be found again by id, so the object itself is stored in DataManager for onActivityCreated to
     * fetch back.
     */
    public static FragmentMonitorChart newInstance(Station station, Monitor monitor, PollutantModeDrawMap PollutantModeDrawMap) {
        FragmentMonitorChart fragmentMap = new FragmentMonitorChart();
        Bundle args = new Bundle();
        args.putInt(STATION_ID_KEY, station.getStationId());
        if (station.getStationId().equals(ConstAppollution.InvalidValue)) {
            DataManager.getInstanceUsingDoubleLocking().setVirtualStation(station);
        }
        args.putParcelable(ARG_Monitor_KEY, monitor);
        args.putParcelable(PollutantModeDrawMap_KEY, PollutantModeDrawMap);
        fragmentMap.setArguments(args);
        return fragmentMap;
    }

    /**
     * Same as the factory above, but the monitor is taken from the station by the draw mode's
     * pollutant id instead of being passed in.
     */
    public static FragmentMonitorChart newInstance(Station station, PollutantModeDrawMap PollutantModeDrawMap) {
        FragmentMonitorChart fragmentMap = new FragmentMonitorChart();
        Bundle args = new Bundle();
        args.putInt(STATION_ID_KEY, station.getStationId());
        if (station.getStationId().equals(ConstAppollution.InvalidValue)) {
            DataManager.getInstanceUsingDoubleLocking().setVirtualStation(station);
        }
        // With no monitor given, the chart shows the station's monitor of the draw mode's pollutant.
        args.putParcelable(ARG_Monitor_KEY, station.getMonitorByPollutantId(PollutantModeDrawMap.getPollutantId()));
        args.putParcelable(PollutantModeDrawMap_KEY, PollutantModeDrawMap);
        fragmentMap.setArguments(args);
        return fragmentMap;
    }

    /**
     * Puts only the station id into the arguments, so monitor and draw mode read as null in
     * onActivityCreated.
     */
    private static FragmentMonitorChart newInstance(Integer stationId, Integer PollutantId) {
        FragmentMonitorChart fragmentMap = new FragmentMonitorChart();
        Bundle args = new Bundle();
        args.putInt(STATION_ID_KEY, stationId);
        fragmentMap.setArguments(args);
        return fragmentMap;
    }

    /**
     * Creates the fragment with an empty argument bundle, so onActivityCreated finds no station id
     * and no monitor.
     */
    private static FragmentMonitorChart newInstance() {
        FragmentMonitorChart fragmentSettings = new FragmentMonitorChart();
        Bundle args = new Bundle();
        fragmentSettings.setArguments(args);
        return fragmentSettings;
    }

    /**
     * Adds the chart over R.id.content_frame instead of replacing what is there, with card-flip
     * animations, tagged TAG so findFragmentByTag can locate it, and on the back stack so Back
     * returns to the screen below.
     */
    public static void openFragmentMonitorChart(Station station, Monitor monitor, PollutantModeDrawMap PollutantModeDrawMap, FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().setCustomAnimations(
                R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                R.animator.card_flip_left_in, R.animator.card_flip_left_out).add(R.id.content_frame, FragmentMonitorChart.newInstance(station, monitor, PollutantModeDrawMap), TAG).addToBackStack(TAG).commit();
    }

    /**
     * Same transaction as above, but the fragment is added without a tag; only the back stack
     * entry is named TAG.
     */
    public static void openFragmentMonitorChart(Station station, PollutantModeDrawMap PollutantModeDrawMap, FragmentManager fragmentManager) {
        fragmentManager.beginTransaction().setCustomAnimations(
                R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                R.animator.card_flip_left_in, R.animator.card_flip_left_out).add(R.id.content_frame, FragmentMonitorChart.newInstance(station, PollutantModeDrawMap)).addToBackStack(TAG).commit();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_monitor_chart, container, false);
        Log.d("pttt", "FragmentMonitorChart -> onCreateView");
        // A new subscription container per view, since onStop has already unsubscribed the
        // previous one.
        rxSubscriptions = new CompositeSubscription();
        // Only looks views up and builds the click listener; no data is shown until
        // onActivityCreated.
        initViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Keeps this instance, and so the requested calendar, across configuration changes;
        // setHasOptionsMenu makes onPrepareOptionsMenu run for this fragment.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        // Only a fresh start resets the date to now; a recreated fragment keeps the calendar it
        // already held.
        if (savedInstanceState == null) {
            calendarForChartRequests = Calendar.getInstance();
        }

        if (getArguments() != null) {
            // Missing id falls back to InvalidValue, which routes to the virtual station kept in
            // DataManager.
            Integer stationId = getArguments().getInt(STATION_ID_KEY, ConstAppollution.InvalidValue);

            monitorGlobal = getArguments().getParcelable(ARG_Monitor_KEY);
            pollutantModeDrawMap = getArguments().getParcelable(PollutantModeDrawMap_KEY);

            if (getActivity() != null) {

                // Requires a MapBaseFragment registered under the tag "FragmentMap" in the
                // activity; its region list is where a real station is looked up by id.
                List<Region> regionListGlobal = ((MapBaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentMap")).regionListGlobal;
                if (stationId.equals(ConstAppollution.InvalidValue)) {
                    stationGlobal = DataManager.getInstanceUsingDoubleLocking().getVirtualStation();
                } else {
                    stationGlobal = Station.getStationFromRegionsList(regionListGlobal, null, stationId);
                }

                // Non-forecast branch: measured data for the station's own timebase.
                if (pollutantModeDrawMap != null && pollutantModeDrawMap.getDrawMapMode() != DrawMapMode.Forecast) {
                    if (stationGlobal != null) {
                        tvChartStationName.setText(stationGlobal.getTitle());
                        Log.d("pttt", "FragmentMonitorChart -> onActivityCreated -> stationGlobal.getTitle() = " + stationGlobal.getTitle());
                        // Header text is "{" + timebase label + friendly timebase + "}", the same
                        // shape used wherever the timebase is shown.
                        String timeBase = "{" + getString(R.string.timebase) + LanguageUtils.timeBaseFriendlyString(stationGlobal.getTimeBase(false)) + "}";
                        tvChartTimebase.setText(timeBase);

                        // Matched by channel id so the monitor object belongs to stationGlobal and
                        // receives the values its data requests load.
                        monitorGlobal = stationGlobal.getMonitorByChannelId(monitorGlobal.getChannelId());

                        // Opens the chart on the date of the latest value when there is one;
                        // otherwise the calendar stays at now.
                        if (monitorGlobal != null && monitorGlobal.getMonitorLatestValue() != null && monitorGlobal.getMonitorLatestValue().getDate() != null) {
                            calendarForChartRequests.setTime(monitorGlobal.getMonitorLatestValue().getDate());
                            if (DateUtils.isEndOfDay(calendarForChartRequests)) {
                                // A latest value stamped 00:00:00 at the start of a day moves back
                                // to 23:59:50, so the request covers the day that value closes.
                                calendarForChartRequests.add(Calendar.SECOND, -10);  // skip from "next day 00:00"
                            }
                        }
                        tvChartMonName.setText(monitorGlobal.getName());
                        String unitsWithBrackets = monitorGlobal.getUnitsWithBrackets();
                        tvChartMonUnitsRight.setText(unitsWithBrackets);
                        // The pollutant colour from ChartUtil is a hex string parsed by
                        // Color.parseColor; both unit labels get the same colour until setMyData
                        // matches them to the axes.
                        tvChartMonUnitsRight.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(monitorGlobal.getPollutantId())));
                        tvChartMonUnitsLeft.setText(unitsWithBrackets);
                        tvChartMonUnitsLeft.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(monitorGlobal.getPollutantId())));
                        // Listeners go on first, then the header date, then the data request,
                        // which reads the calendar just positioned above.
                        setOnDatesClickListeners();
                        updateCalendarToRequest();
                        updateGraph();
                    } else {
                        // The station is not in the map's regions, so it is fetched and
                        // downloadStationInfo repeats this header setup.
                        downloadStationInfo(stationId);
                    }
                } else {
                    // Forecast branch. A virtual station gets only this monitor as its monitor
                    // list, so the pollutant lookup below finds it.
                    if (stationGlobal != null && stationGlobal.getStationId().intValue() == ConstAppollution.InvalidValue) {
                        stationGlobal.setMonitors(Collections.singletonList(monitorGlobal));
                        tvChartStationName.setText(getString(R.string.Forecast));
                        tvChartTimebase.setText("");
                    } else {
                        String stationTitle = stationGlobal.getTitle() + " " + getString(R.string.Forecast);
                        tvChartStationName.setText(stationTitle);
                        // Forecast headers always show a 180-minute timebase, whatever the
                        // station's own timebase is.
                        String timeBase = "{" + getString(R.string.timebase) + LanguageUtils.timeBaseFriendlyString(180) + "}";
                        tvChartTimebase.setText(timeBase);
                    }

                    // Forecast monitors are matched by pollutant id, not channel id.
                    monitorGlobal = stationGlobal.getMonitorByPollutantId(monitorGlobal.getPollutantId());

                    if (monitorGlobal != null && monitorGlobal.getMonitorLatestValue() != null && monitorGlobal.getMonitorLatestValue().getDate() != null) {
                        calendarForChartRequests.setTime(monitorGlobal.getMonitorLatestValue().getDate());
                        if (DateUtils.isEndOfDay(calendarForChartRequests)) {
                            calendarForChartRequests.add(Calendar.SECOND, -10);  // skip from "next day 00:00"
                        }
                    }
                    tvChartMonName.setText(monitorGlobal.getName());
                    tvChartMonUnitsRight.setText(monitorGlobal.getUnitsWithBrackets());
                    tvChartMonUnitsRight.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(monitorGlobal.getPollutantId())));
                    tvChartMonUnitsLeft.setText(monitorGlobal.getUnitsWithBrackets());
                    tvChartMonUnitsLeft.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(monitorGlobal.getPollutantId())));

                    // Forecast target type comes from the draw mode's pollutant, the same
                    // pollutant used to pick finalMonitor.
                    Const.Api.ForecastTargetTypeEnum forecastTargetTypeEnum = Const.Api.ForecastTargetTypeEnum.getForecastTargetTypeEnumByPollId(pollutantModeDrawMap.getPollutantId());
                    final Monitor finalMonitor = stationGlobal.getMonitorByPollutantId(pollutantModeDrawMap.getPollutantId());

                    // Forecast is requested for the station's location; the listener may run off
                    // the main thread, hence the hop below.
                    Forecast.getForecastByLatLongTarget(stationGlobal.getLocation(), forecastTargetTypeEnum, new Forecast.ForecastReceivedListener() {
                        @Override
                        public void onForecastReceivedListener(List<MonitorValue> forecasts) {
                            // A null list draws nothing and leaves the chart as it was.
                            if (forecasts == null) return;

                            // Forecast values replace the monitor's list, and each is marked valid
                            // so code that skips invalid values, as buildLineDataSet does, keeps
                            // them.
                            finalMonitor.setMonitorValuesList(forecasts);
                            for (MonitorValue forecast : forecasts) {
                                forecast.setValid(true);
                            }

                            // The fragment may have been detached while waiting; without an
                            // activity there is no UI thread to post to.
                            if (getActivity() == null) return;
                            FragmentMonitorChart.this.getActivity().runOnUiThread(() -> {
                                updateDateTimeRangesForChart(forecasts);

                                Log.d("pttt", "1. send to initCombinedChart");
                                initCombinedChart(combinedChart, finalMonitor);  // draws chart's frame
                                setMyData(combinedChart, finalMonitor);
                            });
                        }
                    });
                }
            } else {
                // Without an activity the region list cannot be reached, so the station is
                // downloaded instead.
                downloadStationInfo(stationId);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Shown on every start while the preference is set; skipping the guide or reaching its end
        // clears it.
        if (SharedPreferencesManager.Companion.getInstance().isShowUserGuide()) {
            showUserGuide();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        LogUtil.i("");

        // Requires the host to be a MapBaseActivity. The map-only items are hidden and the
        // navigation items re-enabled only while the drawer is closed.
        boolean isDrawerOpen = (((MapBaseActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen());
        if (!isDrawerOpen) {
            menu.findItem(R.id.menu_Wind).setVisible(false);
            menu.findItem(R.id.menu_StationFav).setVisible(false);
            menu.findItem(R.id.menu_MyStations).setEnabled(true);
            menu.findItem(R.id.menu_List).setEnabled(true);
            menu.findItem(R.id.menu_Map).setEnabled(true);
            menu.findItem(R.id.menu_Reports).setEnabled(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        LogUtil.i("");
        boolean closeApplication = false;
        // Back is consumed while a guide step is showing: the step is dismissed and true is
        // returned. Otherwise false is returned and the host handles Back.
        if (guideView != null && guideView.isShowing()) {
            guideView.dismiss(null);
            return true;
        }


        return closeApplication;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        LogUtil.e("");

        // Drops the loaded values so the next load starts empty; monitorGlobal must be non-null by
        // now.
        monitorGlobal.clearMonitorsValuesList();

        // Unsubscribe stops active subscriptions and clear empties the container.
        if (rxSubscriptions != null) {
            rxSubscriptions.unsubscribe();
            rxSubscriptions.clear();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initViews(View view) {
        // Each view id must exist in fragment_monitor_chart, since every later method uses these
        // fields without checks.
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        tvChartStationName = (TextView) view.findViewById(R.id.tvChartStationName);
        tvChartTimebase = (TextView) view.findViewById(R.id.tvChartTimebase);
        tvChartMonUnitsLeft = (TextView) view.findViewById(R.id.tvChartMonUnitsLeft);
        tvChartMonUnitsRight = (TextView) view.findViewById(R.id.tvChartMonUnitsRight);
        tvChartMonName = (TextView) view.findViewById(R.id.tvChartMonName);
        tvChartDate = (TextView) view.findViewById(R.id.tvChartDate);
        tvChartTimeFrom = (TextView) view.findViewById(R.id.tvChartTimeFrom);
        tvChartTimeTo = (TextView) view.findViewById(R.id.tvChartTimeTo);
        llayoutChartDateTime = (LinearLayout) view.findViewById(R.id.llayoutChartDateTime);
        combinedChart = (CombinedChart) view.findViewById(R.id.chart);
        btChartPrev = (Button) view.findViewById(R.id.btChartPrev);
        btChartNext = (Button) view.findViewById(R.id.btChartNext);

        tvUnitDesc = (TextView) view.findViewById(R.id.tvChartUnitDesc);

        // timebase below 1440 minutes (one day) steps by day, otherwise by month
        onDateTimesClickListener = v -> {
            boolean isDailyAverage;
            switch (v.getId()) {
                case R.id.llayoutChartDateTime:
                    // Picker opens at the current request date; the chosen value returns through
                    // onDateTimePickerSet.
                    DateTimeSublimePickerDialogFragment.show(getFragmentManager(), calendarForChartRequests, this);
                    break;
                case R.id.btChartPrev:
                    // With a 60-minute timebase, Prev on the 5th requests the 4th; with a 1440
                    // timebase, the 5th of one month becomes the 5th of the month before.
                    isDailyAverage = stationGlobal.getTimeBase(false) < 1440;
                    if (isDailyAverage) {
                        calendarForChartRequests.add(Calendar.DATE, -1);
                    } else {
                        calendarForChartRequests.add(Calendar.MONTH, -1);
                    }
                    // Header date is updated before the reload so it reflects the new period while
                    // the request runs.
                    updateCalendarToRequest();
                    updateGraph();
                    break;
                case R.id.btChartNext:
                    // Mirrors Prev: one day forward for sub-daily timebases, one month forward
                    // otherwise.
                    isDailyAverage = stationGlobal.getTimeBase(false) < 1440;
                    if (isDailyAverage) {
                        calendarForChartRequests.add(Calendar.DATE, 1);
                    } else {
                        calendarForChartRequests.add(Calendar.MONTH, 1);
                    }
                    updateCalendarToRequest();
                    updateGraph();
                    break;
            }

        };
    }

    /**
     * The same listener serves all three views and tells them apart by view id in its switch.
     */
    private void setOnDatesClickListeners() {
        btChartNext.setOnClickListener(onDateTimesClickListener);
        btChartPrev.setOnClickListener(onDateTimesClickListener);
        llayoutChartDateTime.setOnClickListener(onDateTimesClickListener);
    }

    /**
     * Fetches the station asynchronously, then sets up the header as the non-forecast branch of
     * onActivityCreated does, but without moving the calendar to the latest value. The callback
     * parameter shadows the field, so the field is written through FragmentMonitorChart.this.
     */
    public void downloadStationInfo(int stationId) {
        Station.getStation(stationId, new Station.StationReceivedListener() {
            @Override
            public void onStationReceivedListener(Station stationGlobal) {
                // A response after detachment is dropped, since getString and the views need an
                // attached fragment.
                if (getActivity() == null) {
                    return;
                }

                FragmentMonitorChart.this.stationGlobal = stationGlobal;
                tvChartStationName.setText(FragmentMonitorChart.this.stationGlobal.getTitle());
                Log.d("pttt", "FragmentMonitorChart -> downloadStationInfo -> stationGlobal.getTitle() = " + FragmentMonitorChart.this.stationGlobal.getTitle());
                String timeBase = "{" + getString(R.string.timebase) + LanguageUtils.timeBaseFriendlyString(FragmentMonitorChart.this.stationGlobal.getTimeBase(false)) + "}";
                tvChartTimebase.setText(timeBase);

                // A station without this channel leaves monitorGlobal null and the monitor labels
                // unchanged.
                monitorGlobal = FragmentMonitorChart.this.stationGlobal.getMonitorByChannelId(monitorGlobal.getChannelId());
                if (monitorGlobal != null) {
                    tvChartMonName.setText(monitorGlobal.getName());
                    tvChartMonUnitsLeft.setText(monitorGlobal.getUnitsWithBrackets());
                    tvChartMonUnitsLeft.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(monitorGlobal.getPollutantId())));
                    tvChartMonUnitsRight.setText(monitorGlobal.getUnitsWithBrackets());
                    tvChartMonUnitsRight.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(monitorGlobal.getPollutantId())));

                }
                // Listeners, header date and data request run in the same order as in
                // onActivityCreated.
                setOnDatesClickListeners();
                updateCalendarToRequest();
                updateGraph();

            }
        });
    }

    /**
     * Shows progress, empties the station's values and requests the period around
     * calendarForChartRequests. Timebases under 1440 minutes use a daily request with a derived
     * timebase; others use a monthly one. Each callback finds the monitor with monitorGlobal's
     * channel id and redraws the chart with it.
     */
    public void updateGraph() {
        progressBar.setVisibility(View.VISIBLE);
        // Cleared before requesting so values from the previous period are not drawn with the new
        // ones.
        Station.clearMonitorsValuesList(stationGlobal);
        int updatedTimeBase = 0;
        if (stationGlobal.getTimeBase(false) < 1440) {
            Data.DataDailyReceivedListener listener = new Data.DataDailyReceivedListener() {
                @Override
                public void onDataDailyReceivedListener(List<Monitor> obj) {
                    List<Monitor> monitors = stationGlobal.getMonitors();
                    if (getActivity() == null) return;

                    getActivity().runOnUiThread(() -> {
                        Log.d("pttt", "stationGlobal.getMonitors().size() = " + stationGlobal.getMonitors().size());
                        for (Monitor monitor : stationGlobal.getMonitors()) {
                            // Draws the first monitor with a matching channel id and stops, unlike
                            // the monthly callback, which draws every match.
                            if (monitor.getChannelId().equals(monitorGlobal.getChannelId())) {
                                updateDateTimeRangesForChart(monitor.getMonitorValuesList());

                                Log.d("pttt", "2. send to initCombinedChart");
                                initCombinedChart(combinedChart, monitor);  // draws chart's frame
                                setMyData(combinedChart, monitor);
                                break;
                            }
                        }
                    });
                }
            };
            MonitorRangeInfo monitorRangeInfo;
            // Range info picks the timebase that may override the station's own in the request
            // below.
            PollutantInfo pollutantInfo = PollutantsInfoManager.Companion.getInstance().getPollutantsInfo().getPollutantInfoByPolId(monitorGlobal.getPollutantId());
            if (pollutantInfo != null) {
                String rangeType = "avg";
                int timebase = 0;
                // first range key other than "0:avg", as "<timebase>:<type>"
                for (String key : pollutantInfo.getPollutantRangeInfos().keySet()) {
                    // If the keys are only "0:avg" or there are none, timebase stays 0 and the
                    // type "avg". With keys "0:avg" and "480:max", the pick is 480 and "max".
                    // Which non-default key comes first depends on the key set's order.
                    if (key.equals("0:avg")) continue;
                    String[] strArray = key.split(":");
                    // Each non-default key needs a numeric part before a colon, otherwise parseInt
                    // or the index 1 read throws.
                    timebase = Integer.parseInt(strArray[0]);
                    rangeType = strArray[1];
                    break;
                }
                monitorRangeInfo = pollutantInfo.getMonitorRangeInfoByTimeBase(timebase, rangeType);
            } else {
                monitorRangeInfo = null;
            }

            // Station timebase by default; with the new dashboard on and a non-zero range
            // timebase, the range wins. A station at 30 minutes with a 480 range requests 480, and
            // the header shows 480.
            updatedTimeBase = stationGlobal.getTimeBase(false);

            if (AppConfig.Companion.isUseNewDashboard()) {
                if (monitorRangeInfo != null && monitorRangeInfo.getTimebase() != 0) {
                    updatedTimeBase = monitorRangeInfo.getTimebase();
                }
            }

            // Wind speed requests the whole station's daily data so the wind-direction values also
            // load for the marker and title; other pollutants request only their own channel.
            if (monitorGlobal.getPollutantId().intValue() == Const.Pollutants.WS) {
                Log.d("pttt", "4. monitorGlobal.getPollutantId() == Const.Pollutants.WS");
                stationGlobal.data.getDataDailyAverage(calendarForChartRequests.getTime(), updatedTimeBase, listener);
            } else {
                stationGlobal.data.getDataDailyAverageByChannelId(monitorGlobal, calendarForChartRequests.getTime(), updatedTimeBase, listener);
            }
            // Header shows the timebase actually requested, which can differ from the station's.
            String timeBase = "{" + getString(R.string.timebase) + LanguageUtils.timeBaseFriendlyString(updatedTimeBase) + "}";
            tvChartTimebase.setText(timeBase);
        } else {
            // Monthly path labels the timebase using getTimeBase(true), not the false variant used
            // elsewhere.
            String timeBase = "{" + getString(R.string.timebase) + LanguageUtils.timeBaseFriendlyString(stationGlobal.getTimeBase(true)) + "}";
            tvChartTimebase.setText(timeBase);
            // Requests the month containing calendarForChartRequests.
            stationGlobal.data.getMonthly(calendarForChartRequests.getTime(), new Data.DataDailyReceivedListener() {
                @Override
                public void onDataDailyReceivedListener(List<Monitor> obj) {
                    List<Monitor> monitors = stationGlobal.getMonitors();
                    if (getActivity() == null) return;

                    // Callback is not on main thread
                    FragmentMonitorChart.this.getActivity().runOnUiThread(() -> {
                        // Stuff that updates the UI
                        for (Monitor monitor : stationGlobal.getMonitors()) {
                            if (monitor.getChannelId().equals(monitorGlobal.getChannelId())) {
                                updateDateTimeRangesForChart(monitor.getMonitorValuesList());

                                Log.d("pttt", "3. send to initCombinedChart");

                                initCombinedChart(combinedChart, monitor);  // draws chart's frame
                                setMyData(combinedChart, monitor);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Sets Next visibility and the period labels from the values just loaded. On today's date,
     * Next shows only for forecasts or non-physical stations. Otherwise it hides when a
     * non-physical station is past its latest value with nothing loaded, or when a 1440 timebase
     * is already on the current month.
     */
    private void updateDateTimeRangesForChart(List<MonitorValue> monitorValuesList) {
        boolean isToday = DateUtil.isSameDay(calendarForChartRequests, Calendar.getInstance());
        if (isToday) {
            if (pollutantModeDrawMap.getDrawMapMode() == DrawMapMode.Forecast || !pollutantModeDrawMap.isPhysicalStation()) {
                btChartNext.setVisibility(View.VISIBLE);
            } else {
                btChartNext.setVisibility(View.GONE);
            }
        } else {
            // The first test reads monitorGlobal's latest value date and the list size, so both
            // must be present for non-physical stations.
            if ((!pollutantModeDrawMap.isPhysicalStation() && DateUtil.isAfterDay(calendarForChartRequests.getTime(), monitorGlobal.getMonitorLatestValue().getDate()) && monitorValuesList.size() == 0)
                    || (stationGlobal.getTimeBase(false) == 1440 && DateUtil.isSameMonth(calendarForChartRequests, Calendar.getInstance()))) {
                btChartNext.setVisibility(View.GONE);
            } else {
                btChartNext.setVisibility(View.VISIBLE);
            }
        }


        // With no values the header still shows the requested date, and both ends read "N/A".
        if (monitorValuesList == null || monitorValuesList.size() < 1) {
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
            Log.d("pttt", "3. set date in tvChartDate");
            tvChartDate.setText(dateFormat.format(calendarForChartRequests.getTime()));
            tvChartTimeFrom.setText("N/A");
            tvChartTimeTo.setText("N/A");
        } else {
            // Forecast labels span the first to the last value, so the list is read as time
            // ordered. "dd-MM-yyyy HH:mm" becomes two lines, the date with slashes above the time.
            // Prev and Next are hidden because a forecast has no paging.
            if (pollutantModeDrawMap.getDrawMapMode() == DrawMapMode.Forecast) {
                tvChartDate.setVisibility(View.GONE);
                String formatString = "dd-MM-yyyy HH:mm";
                String tvChartTimeFromText = DateUtil.dateToString(monitorValuesList.get(0).getDate(), formatString).replace(" ", "\n").replace("-", "/");
                tvChartTimeFrom.setText(tvChartTimeFromText);
                tvChartTimeFrom.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);

                String tvChartTimeToText = DateUtil.dateToString(monitorValuesList.get(monitorValuesList.size() - 1).getDate(), formatString).replace(" ", "\n").replace("-", "/");
                tvChartTimeTo.setText(tvChartTimeToText);
                tvChartTimeTo.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                btChartNext.setVisibility(View.GONE);
                btChartPrev.setVisibility(View.GONE);
            } else if (stationGlobal.getTimeBase(false) < 1440) {
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
                tvChartDate.setText(dateFormat.format(calendarForChartRequests.getTime()));
                Log.d("pttt", "5. set date in tvChartDate");

                String formatString = "HH:mm";
                String tvChartTimeFromText = DateUtil.dateToString(monitorValuesList.get(0).getDate(), formatString);
                tvChartTimeFrom.setText(tvChartTimeFromText);
                tvChartTimeFrom.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);

                String tvChartTimeToText = DateUtil.dateToString(monitorValuesList.get(monitorValuesList.size() - 1).getDate(), formatString);
                tvChartTimeTo.setText(tvChartTimeToText);
                tvChartTimeTo.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            } else {
                // Monthly charts show the month and year in the header and the first and last
                // value days as "dd".
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                tvChartDate.setText(dateFormat.format(calendarForChartRequests.getTime()));
                tvChartDate.setText(dateFormat.format(calendarForChartRequests.getTime()));
                Log.d("pttt", "4. set date in tvChartDate");

                String formatString = "dd";
                String tvChartTimeFromText = DateUtil.dateToString(monitorValuesList.get(0).getDate(), formatString);
                tvChartTimeFrom.setText(tvChartTimeFromText);
                tvChartTimeFrom.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);


                String tvChartTimeToText = DateUtil.dateToString(monitorValuesList.get(monitorValuesList.size() - 1).getDate(), formatString);
                tvChartTimeTo.setText(tvChartTimeToText);
                tvChartTimeTo.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
        }
    }

    /**
     * Writes the header date in the format for the timebase: a locale medium date below 1440
     * minutes, the full month name with year otherwise.
     */
    private void updateCalendarToRequest() {
        if (stationGlobal.getTimeBase(false) < 1440) {
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
            Log.d("pttt", "1. set date in tvChartDate");
            tvChartDate.setText(dateFormat.format(calendarForChartRequests.getTime()));
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
            Log.d("pttt", "2. set date in tvChartDate");
            tvChartDate.setText(dateFormat.format(calendarForChartRequests.getTime()));
        }
    }

    @Override
    public void onDateTimePickerSet(SublimePicker sublimePicker, Calendar calendarForChartRequests) {
        this.calendarForChartRequests = calendarForChartRequests;
        updateCalendarToRequest();
        updateGraph();
    }

    /**
     * Resets chart styling through ChartUtil, makes this fragment the gesture and selection
     * listener, and installs a marker dated with the requested day as dd/MM/yyyy. For wind speed
     * the station's wind-direction monitor is passed to the marker so both can be shown. Returns
     * the same chart it was given.
     */
    public CombinedChart initCombinedChart(CombinedChart combinedChart, Monitor monitor) {
        Log.d("pttt", "initCombinedChart");
        Log.d("pttt", "monitor.getName() = " + monitor.getName());
        Monitor monitorForWD = null;
        // Only wind speed looks up a second monitor; every other pollutant gets the name-only
        // marker.
        if (monitor.getPollutantId().intValue() == Const.Pollutants.WS) {
            monitorForWD = stationGlobal.getMonitorByPollutantId(Const.Pollutants.WD);
            Log.d("pttt", "WDmonitor = " + (monitorForWD != null ? monitorForWD.getMonitorValuesList() : null));
            Log.d("pttt", "monitor = " + monitor.getMonitorValuesList());
        }

        ChartUtil.initLineCombinedBarChart(TAG, combinedChart);
        combinedChart.setOnChartGestureListener(this);
        combinedChart.setOnChartValueSelectedListener(this);

        Log.d("pttt", "5. generate ChartMarkerView");

        Log.d("pttt", "combinedChart.getData() = " + combinedChart.getData());
        Log.d("pttt", "calendarForChartRequests.getTime() = " + calendarForChartRequests.getTime());
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String date= sdf.format(calendarForChartRequests.getTime());
        Log.d("pttt", "new date = " + date);
        ChartMarkerView mv = null;
        // The two-monitor marker is used only when the station has a wind-direction monitor.
        if (monitorForWD != null) {
            mv = new ChartMarkerView(getActivity(), date, monitor, monitorForWD);
        } else {
            mv = new ChartMarkerView(getActivity(), date, monitor.getName());
        }
        mv.setChartView(combinedChart); // For bounds control
        combinedChart.setMarker(mv); // Set the marker to the chart

        return combinedChart;
    }

    /**
     * Hides progress, looks up range info the same way updateGraph does and hands drawing to
     * ChartUtil.setMyData. Afterwards it fixes the title and unit label colours, merging the wind
     * speed and direction names when both are shown.
     */
    private void setMyData(CombinedChart combinedChart, Monitor monitor) {
        Log.d("pttt", "in FragmentMonitorChart -> setMyData -> monitor = " + monitor.getName());
        progressBar.setVisibility(View.GONE);

        MonitorRangeInfo monitorRangeInfo;
        PollutantInfo pollutantInfo = PollutantsInfoManager.Companion.getInstance().getPollutantsInfo().getPollutantInfoByPolId(monitor.getPollutantId());
        if (pollutantInfo != null) {
            String rangeType = "avg";
            int timebase = 0;
            // first range key other than "0:avg", as "<timebase>:<type>"
            for (String key : pollutantInfo.getPollutantRangeInfos().keySet()) {
                if (key.equals("0:avg")) continue;
                String[] strArray = key.split(":");
                timebase = Integer.parseInt(strArray[0]);
                rangeType = strArray[1];
                break;
            }
            monitorRangeInfo = pollutantInfo.getMonitorRangeInfoByTimeBase(timebase, rangeType);
        } else {
            monitorRangeInfo = null;
        }


        Log.d("pttt", "7. call to ChartUtil.setMyData");

        // Called before the labels below, because their colours are read from the axes this call
        // configures.
        ChartUtil.setMyData(TAG, combinedChart, stationGlobal, monitor, monitorRangeInfo);

        if (monitor.getPollutantId().intValue() == Const.Pollutants.WS) {
            Log.d("pttt", "2. monitor.getPollutantId() == Const.Pollutants.WS");
            Monitor monitorForWD = stationGlobal.getMonitorByPollutantId(Const.Pollutants.WD);
            String wdName;
            // The merged title needs a wind-direction monitor that passes the show rule for the
            // current invalid-monitor setting.
            if (monitorForWD != null && monitorForWD.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())) {
                String tvName = monitor.getName();
                String wdFullName = monitorForWD.getName();
                wdName = wdFullName;
                // With "Wind Speed" and "Wind Direction", removing "Wind" and "Speed" leaves "
                // Direction". The remainder is "Direction" and the common part "WindDirection"
                // minus that is "Wind", so the title becomes " Wind Speed & Direction".
                String[] monitorNameArray = monitor.getName().split(" ");
                // strip the words shared with the WS name from the WD name
                for (String s : monitorNameArray) {
                    // One-character words are skipped so a lone letter or sign does not strip
                    // every matching character from the direction name.
                    if (s.length() > 1) {
                        // String.replace removes every occurrence, including ones inside longer
                        // words.
                        wdName = wdName.replace(s, "");
                    }
                }

                String wdRemaindersNameWithoutSpacesAfterCut = wdName.replaceAll(" ", "");
                String wdCommonName = wdFullName.replaceAll(" ", "").replace(wdRemaindersNameWithoutSpacesAfterCut, "");

                tvName = tvName.replaceAll(" ", "");
                tvName = tvName.replace(wdCommonName, "");

                tvName = " " + wdCommonName + " " + tvName + " & " + wdRemaindersNameWithoutSpacesAfterCut;

                // Smaller text fits the longer combined title.
                tvChartMonName.setTextSize(15);
                // The right unit label switches to wind-direction units and colour only when that
                // monitor has values, so it matches the right axis.
                if (monitorForWD.getMonitorValuesList() != null && !monitorForWD.getMonitorValuesList().isEmpty()) {
                    Log.d("pttt", "FragmentMonitorChart ->  tvChartMonUnitsRight.setText(monitorForWD.getUnitsWithBrackets()); = " + monitorForWD.getUnitsWithBrackets());
                    tvChartMonUnitsRight.setText(monitorForWD.getUnitsWithBrackets());
                    tvChartMonUnitsRight.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(monitorForWD.getPollutantId())));
                }
                tvChartMonName.setText(tvName);
            } else {
                String tvName = "" + monitor.getName();
                YAxis yAxis = combinedChart.getAxisRight();
                // The right label takes the right axis text colour that ChartUtil set, so label
                // and axis match.
                tvChartMonUnitsRight.setTextColor(yAxis.getTextColor());
                tvChartMonName.setText(tvName);
            }
        } else {
            // Non-wind monitors colour both unit labels from the axes that ChartUtil.setMyData
            // just styled.
            YAxis yAxis = combinedChart.getAxisRight();
            tvChartMonUnitsRight.setTextColor(yAxis.getTextColor());

            yAxis = combinedChart.getAxisLeft();
            tvChartMonUnitsLeft.setTextColor(yAxis.getTextColor());

        }
    }

    /**
     * Returns null for a null monitor. Each valid value becomes an entry whose x is its index in
     * the full list, so invalid values leave gaps: valid, invalid, valid gives x 0 and 2. Given an
     * axis, that axis's labels take the line colour, and a wind-direction axis is fixed to 0..360.
     * The axis is taken from the combinedChart field, not from an argument.
     */
    public LineDataSet buildLineDataSet(Monitor monitor, String colorHex, YAxis.AxisDependency axisDependency) {
        if (monitor == null) return null;
        ArrayList<Entry> values = new ArrayList<>();
        String name = monitor.getName();

        List<MonitorValue> monitorValuesList = monitor.getMonitorValuesList();
        if (monitorValuesList != null) {

            for (int i = 0, monitorValuesListSize = monitorValuesList.size(); i < monitorValuesListSize; i++) {
                MonitorValue monitorValue = monitorValuesList.get(i);
                if (monitorValue.isValid())
                    values.add(new Entry(i, monitorValue.getValue().floatValue()));
            }
        }

        LineDataSet set;

        set = new LineDataSet(values, name);
        int colorTemp = Color.parseColor(colorHex);
        set.setColor(colorTemp);
        set.setCircleColor(colorTemp);
        set.setCircleRadius(3f);
        set.setDrawCircleHole(false);
        set.setLineWidth(2f);
        set.setValueTextSize(10f);
        set.setFillAlpha(85);
        set.setFillColor(colorTemp);
        set.setDrawFilled(false);
        // Value labels are drawn only when at least one entry exists.
        set.setDrawValues(set.getEntryCount() > 0);

        if (axisDependency != null) {
            set.setAxisDependency(axisDependency);
            YAxis yAxis = combinedChart.getAxis(axisDependency);
            yAxis.setTextColor(colorTemp);
            if (monitor.getPollutantId().intValue() == Const.Pollutants.WD) {
                yAxis.setAxisMaximum(360f);
                yAxis.setAxisMinimum(0f);
            }
        }
        set.setValueFormatter(new NumberValueFormatter(1));
        return set;
    }

    /**
     * Only sets the combined wind title; it adds no line to the chart.
     */
    private void buildWindDirectionLine(Monitor monitorForWS) {
        Monitor monitorForWD = stationGlobal.getMonitorByPollutantId(Const.Pollutants.WD);
        setTitleWD_WS(monitorForWS, monitorForWD);
    }


    /**
     * Does nothing when the chart has no data. Otherwise it appends a line with one entry per
     * existing entry, each a random y in [50·count, 50·count + 50), where count is the dataset
     * count plus one. With one set present, count is 2 and values fall between 100 and 150.
     */
    private void addDataSet() {

        CombinedData data = combinedChart.getData();

        if (data != null) {
            int count = (data.getDataSetCount() + 1);
            ArrayList<Entry> yVals = new ArrayList<>();

            for (int i = 0; i < data.getEntryCount(); i++) {
                yVals.add(new Entry(i, (float) (Math.random() * 50) + 50f * count));
            }

            LineDataSet set = new LineDataSet(yVals, "Mon " + count);
            set.setLineWidth(2.5f);
            set.setCircleSize(4.5f);

            // Colours cycle through the template by count modulo its length, so a long series of
            // sets repeats colours.
            int color = ColorTemplate.COLORFUL_COLORS[count % ColorTemplate.COLORFUL_COLORS.length];

            set.setColor(color);
            set.setCircleColor(color);
            set.setHighLightColor(color);

            data.addDataSet(set);
            combinedChart.notifyDataSetChanged();
            combinedChart.invalidate();
        }
    }


    /**
     * Installs empty chart data; since it has no entries the chart is cleared and redrawn empty.
     */
    private void addXData(String[] xValsTo) {

        CombinedData data = new CombinedData();

        combinedChart.setData(data);
        if (data.getEntryCount() == 0)
            combinedChart.clear();
        combinedChart.invalidate();
    }

    /**
     * Same effect as addXData: empty data, cleared chart, redraw.
     */
    private void addEmptyData() {

        CombinedData data = new CombinedData();
        String[] xValsTo = new String[30];
        for (int i = 0; i < 30; i++) {
            xValsTo[i] = "" + i;
        }

        combinedChart.setData(data);
        if (data.getEntryCount() == 0)
            combinedChart.clear();
        combinedChart.invalidate();
    }

    /**
     * Fills the chart with count random points in [3, range + 4), a filled line and two dashed
     * limit lines, +130 on the left axis and −30 on the right. With range 10, values fall from 3
     * to just under 14.
     */
    private void setData(int count, float range) {

        ArrayList<Entry> values1 = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * (range + 1)) + 3;
            values1.add(new Entry(i, val));
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values1, "DataSet 1");
        set1.setFillColor(Color.RED);
        set1.setColor(Color.BLACK);
        set1.setCircleColor(Color.BLACK);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setFillAlpha(65);
        set1.setFillColor(Color.BLACK);

        // Uses requireActivity, so this throws when the fragment is not attached.
        set1.setFillDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.fade_red));
        set1.setDrawFilled(true);

        set1.setDrawValues(set1.getEntryCount() > 0);


        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        CombinedData data = new CombinedData();
        data.setData(new LineData(dataSets));

        // adding LimitLines
        LimitLine ll1 = new LimitLine(130f, "Upper Limit");
        ll1.setLineWidth(4f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);

        LimitLine ll2 = new LimitLine(-30f, "Lower Limit");
        ll2.setLineWidth(4f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);

        // Limit lines are added, not replaced, so repeated calls stack more lines on each axis.
        combinedChart.getAxisLeft().addLimitLine(ll1);
        combinedChart.getAxisRight().addLimitLine(ll2);

        combinedChart.setData(data);
    }

    /**
     * Builds the wind title with the same word stripping as setMyData but in a different layout:
     * "Wind Speed" and "Wind Direction" give "Speed + Direction Wind". Without a showable
     * wind-direction monitor the title is just the wind speed name.
     */
    protected void setTitleWD_WS(Monitor monitorForWS, Monitor monitorForWD) {
        String wdName;
        String tvName = "";
        if (monitorForWD != null && monitorForWD.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())) {
            tvName = monitorForWS.getName();
            String wdFullName = monitorForWD.getName();
            wdName = wdFullName;
            String[] monitorNameArray = monitorForWS.getName().split(" ");
            // strip the words shared with the WS name from the WD name
            for (String s : monitorNameArray) {
                if (s.length() > 1) {
                    wdName = wdName.replace(s, "");
                }
            }

            String wdRemaindersNameWithoutSpacesAfterCut = wdName.replaceAll(" ", "");
            String wdCommonName = wdFullName.replaceAll(" ", "").replace(wdRemaindersNameWithoutSpacesAfterCut, "");

            tvName = tvName.replaceAll(" ", "");
            tvName = tvName.replace(wdCommonName, "");

            tvName = tvName + " + " + wdRemaindersNameWithoutSpacesAfterCut + " " + wdCommonName;
        } else {
            tvName = "" + monitorForWS.getName();
        }
        tvChartMonName.setText(tvName);
    }

    // gesture listeners for combinedChart
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    /**
     * Any gesture other than a single tap, such as a drag or pinch, clears the highlight, so the
     * marker stays only after a tap.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.d("pttt", "FragmentMonitorChart -> onChartGestureEnd");
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            combinedChart.highlightValues(null);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Logs the selected entry; the selection changes no state in this fragment.
        Log.i("Entry selected", e.toString());

        YAxis.AxisDependency axisDependency = h.getAxis();

        float xValue = e.getX();

    }

    @Override
    public void onNothingSelected() {

    }


    /**
     * Runs the guide as a queue of toolbar, then the date range controller, then -1 for the end,
     * starting on the toolbar. Arrow taps dismiss with a direction, and the guide listener asks
     * the sequence which target comes next. Skip dismisses and turns the guide off for good. All
     * steps share builderGuideView, and guideView always holds the step on screen.
     */
    public void showUserGuide() {
        currentTargetViewId = R.id.toolbar;
        GuideViewSequence guideViewSequence = new GuideViewSequence();
        guideViewSequence.setShowcaseQueue(Arrays.asList(R.id.toolbar, R.id.linearLayoutDateRangeController, -1));

        // Toolbar belongs to the activity, not to this fragment's view.
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        GuideView.ArrowClickListener arrowClickListener = direction -> {
            LogUtil.e("ArrowClickListener:" + direction.name() + " currentTargetView: " + ResourceUtils.getResourceNameById(currentTargetViewId));
            // Dismissing with a direction triggers the guide listener, which decides the next
            // step.
            guideView.dismiss(direction);
        };

        GuideView.SkipTapped onSkipTapped = () -> {
            LogUtil.e("onSkipTapped: currentTargetView: " + ResourceUtils.getResourceNameById(currentTargetViewId));
            guideView.dismiss(null);
            // Clearing the preference stops onStart from showing the guide again.
            SharedPreferencesManager.Companion.getInstance().setShowUserGuide(false);
        };

        GuideListener guideListener = (view, direction) -> {
            String str2 = " to show-> " + ResourceUtils.getResourceNameById(guideViewSequence.getShowcaseByTargetId_Direction(view.getId(), direction));
            // The next target comes from the dismissed view's id and the arrow direction, as the
            // sequence defines.
            currentTargetViewId = guideViewSequence.getShowcaseByTargetId_Direction(view.getId(), direction);
            final String targetId = ResourceUtils.getResourceNameById(view.getId());

            LogUtil.e("DismissedTargetView: " + targetId + " direction: " + direction + (str2));
            currentTargetViewId = guideViewSequence.getShowcaseByTargetId_Direction(view.getId(), direction);
            // A real, non-last target is retargeted on the shared builder and shown as a new step.
            if (currentTargetViewId != -1 && !guideViewSequence.isLast(currentTargetViewId)) {
                generateGuideViewByViewId(currentTargetViewId);
                guideView = builderGuideView.build();
                guideView.show();
            } else {
                // The end case runs the -1 setup, which turns the guide off and pops the back
                // stack, then dismisses the last step.
                generateGuideViewByViewId(currentTargetViewId);
                guideView.dismiss(null);
                LogUtil.e("currentTargetViewId ------1111");
            }
        };
        builderGuideView = new GuideView.Builder(getActivity())
                .setGravity(Gravity.center)
                .setDismissType(DismissType.anywhere)
                .setArrowClickListener(arrowClickListener)
                .setOnSkipTapped(onSkipTapped)
                .setGuideListener(guideListener)
                .setTargetView(toolbar)
                .setTitle(getString(R.string.charts))
                .setContentText(getString(R.string.user_guide_monitor_charts_screen));
        guideView = builderGuideView.build();
        guideView.show();

    }

    /**
     * Changes the shared builder in place and returns it; the caller builds and shows the step. At
     * -1 it ends the guide: a placeholder view with id -1 becomes the target, the guide preference
     * is cleared and the back stack is popped.
     */
    private GuideView.Builder generateGuideViewByViewId(int targetId) {
        GuideView.Builder builderGuideView = this.builderGuideView;
        LogUtil.e("generateGuideView for:" + ResourceUtils.getResourceNameById(targetId));
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // The date controller case needs the fragment's view, which is null once the view is
        // destroyed.
        View view = getView();
        switch (targetId) {
            case R.id.toolbar:
                builderGuideView.setTargetView(toolbar);
                builderGuideView.setTitle(this.getString(R.string.charts));
                builderGuideView.setContentText(this.getString(R.string.user_guide_monitor_charts_screen));
                break;
            case R.id.linearLayoutDateRangeController:
                builderGuideView.setTargetView(view.findViewById(R.id.linearLayoutDateRangeController));
                builderGuideView.setTitle(this.getString(R.string.measurement_date));
                builderGuideView.setContentText(this.getString(R.string.user_guide_monitor_charts_screen_dates));

                builderGuideView.build();
                break;
            case -1:
                // end of the guide: placeholder target, then leave the screen
                View dummyView = new View(getActivity());
                // Id -1 matches the queue's end marker, so the sequence sees the placeholder as
                // the final target.
                dummyView.setId(-1);
                builderGuideView.setTargetView(dummyView);

                builderGuideView.setTitle("!!!");
                builderGuideView.setContentText("");
                LogUtil.e("Close!!!!");
                SharedPreferencesManager.Companion.getInstance().setShowUserGuide(false);

                FragmentManager supportFragmentManager = getFragmentManager();
                if (supportFragmentManager != null) {
                    int fragCnt = supportFragmentManager.getBackStackEntryCount();
                    // Pops once per entry counted at the start, so with two entries both are
                    // removed immediately and this chart leaves with them.
                    for (int i = fragCnt; i > 0; i--) {
                        supportFragmentManager.popBackStackImmediate();
                    }
                }
                break;
        }

        return builderGuideView;
    }

    /**
     * Requests the unit list asynchronously with OkHttp, with the authorization and data-source
     * headers read from string resources. On success it finds the description for monitorGlobal's
     * unit and writes it to tvUnitDesc on the UI thread. For wind speed the text becomes the
     * wind-direction description followed by the wind-speed one, for example "degrees m/s".
     */
    public void GetUnitsFromApi() {
        OkHttpClient client = new OkHttpClient();
        final String authHeader = getString(R.string.authHeader);
        final String DataSourceStr = getString(R.string.DB_Source);
        String URL = getString(R.string.HostName) + "/v1/envista/data/units";
        Request request = new Request.Builder()
                .url(URL)
                .addHeader("Authorization", authHeader)
                .addHeader("envi-data-source", DataSourceStr)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call only prints the stack trace; the unit label keeps its previous
                // text.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-success responses are ignored; the body is read once as a string and parsed
                // by Gson into a Units array.
                if (response.isSuccessful()) {
                    String jsonData = response.body().string();
                    Units[] dataTitleLocations = new Gson().fromJson(jsonData, Units[].class);
                    // Reads monitorGlobal on OkHttp's background thread, so it must be set before
                    // this call.
                    String tvUnitDescText = getDescriptionUnits(dataTitleLocations, monitorGlobal.getUnitID());

                    if (monitorGlobal.getPollutantId().intValue() == Const.Pollutants.WS) {
                        Log.d("pttt", "3. monitorGlobal.getPollutantId() == Const.Pollutants.WS");
                        Monitor monitorForWD = stationGlobal.getMonitorByPollutantId(Const.Pollutants.WD);
                        if (monitorForWD != null) {
                            tvUnitDescText = getDescriptionUnits(dataTitleLocations, monitorForWD.getUnitID());
                        }

                        String wsUnitDesc = getDescriptionUnits(dataTitleLocations, monitorGlobal.getUnitID());
                        if (wsUnitDesc != null) {
                            tvUnitDescText = tvUnitDescText + " " + wsUnitDesc;
                        }
                    }
                    // Empty or missing descriptions leave the label unchanged; a detached fragment
                    // drops the result.
                    if (tvUnitDescText != null && !tvUnitDescText.isEmpty()) {
                        if (getActivity() == null) return;

                        final String finalTvUnitDescText = tvUnitDescText;
                        getActivity().runOnUiThread(() -> {
                            // Stuff that updates the UI
                            String unitDescriptionText = " " + finalTvUnitDescText;
                            tvUnitDesc.setText(unitDescriptionText);
                        });
                    }
                }
            }
        });
    }


    /**
     * Scans in order and returns the first non-empty description whose id equals unitID. A
     * matching id with an empty description does not stop the scan. Returns null when nothing
     * matches; the array itself must not be null.
     */
    public String getDescriptionUnits(Units[] dataTitleLocations, int unitID) {
        for (Units dataTitleLocation : dataTitleLocations) {
            // Checked for null before the comparison, so entries without an id are skipped instead
            // of failing on unboxing.
            if (dataTitleLocation.getId() != null && dataTitleLocation.getId() == unitID) {
                if (dataTitleLocation.getDescription() != null && !dataTitleLocation.getDescription().isEmpty())
                    return dataTitleLocation.getDescription();
            }
        }
        return null;
    }


}
