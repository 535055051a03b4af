/*
 * Shows one monitoring station's dashboard: an air-quality index gauge with a smiley badge,
 * temperature, wind and rain/solar tiles, and a list of the other pollutant monitors. onCreateView
 * binds the views and click handlers. onActivityCreated builds everything from the station already
 * held by the base fragment, attaches the two monitor adapters, then starts
 * downloadStationInfoAndUpdate. That download fetches the station, its latest index and its latest
 * readings in turn, and each callback redraws its part on the UI thread. sortMadads splits the
 * station's monitors into listMez and listMet, and buildMeteorologyViews reads listMet, so the
 * split must run first each time.
 */
package daltara.max.appollution.modules.stationDashboard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import daltara.max.apiadapter.models.Data;
import daltara.max.apiadapter.models.Index;
import daltara.max.apiadapter.models.IndexDateEntry;
import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.models.bao.MonitorRangeInfo;
import daltara.max.apiadapter.utils.Const;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.models.Madad;
import daltara.max.appollution.models.PollutantModeDrawMap;
import daltara.max.appollution.modules.reports.AdapterGridReports;
import daltara.max.appollution.utils.LanguageUtils;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.MyViews.RangeGraph;
import daltara.max.appollution.views.MyViews.SmileGradientDrawable;
import daltara.max.appollution.views.MyViews.SpeedometerGauge;
import daltara.max.appollution.views.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * The View.OnClickListener override is empty; clicks are handled by anonymous listeners set in
 * onCreateView. The item-click override serves lvMez only.
 */
public class FragmentAboutTahana extends StationDashboardBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * lvMez shows monitors outside the seven meteorology ids, and lvMet shows the ones inside
     * them.
     */
    ListView lvMez, lvMet;
    AdapterMonitor adapterMez, adapterMet;
    /**
     * sortMadads clears and refills these same list objects instead of replacing them.
     * onActivityCreated hands these objects to the adapters.
     */
    List<Monitor> listMez = new ArrayList<>();
    List<Monitor> listMet = new ArrayList<>();
    RangeGraph rangeGraph;
    SpeedometerGauge speedometer;
    Button btIndImg;
    TextView tvIndex, tvIndText, tvTemp, tvWind, tvRain, tvTempTitle, tvWindTitle, tvRainTitle,tvAirQualityTitle;
    LinearLayout linearLayoutTemp, linearLayoutWind, linearLayoutRain_Srad;
    /**
     * Both are set by sortMadads. tempMon is the index of the pollutant-15 monitor in
     * station.getMonitors(), and temp is its latest value. temp is -9999 when that monitor is not
     * good to show, and it keeps its previous value when the monitor is good to show but has no
     * latest value.
     */
    int tempMon;
    Float temp = -9999f;


    /**
     * Hands the station id, region id and pollutant mode to the base factory, which fills this new
     * instance. The result is cast back to this type.
     */
    public static FragmentAboutTahana newInstance(Station station, PollutantModeDrawMap pollutantMode) {
        return (FragmentAboutTahana) StationDashboardBaseFragment.newInstance(new FragmentAboutTahana(), station.getStationId(), station.getRegionId(), pollutantMode);
    }

    /**
     * Puts only the station id into the arguments, under the "stId_ARG" key.
     */
    private static FragmentAboutTahana newInstance(int stationId) {
        FragmentAboutTahana fragment = new FragmentAboutTahana();
        Bundle b = new Bundle();
        b.putInt("stId_ARG", stationId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Builds the same arguments as the one-id overload; regionId is not written to the bundle.
     */
    private static FragmentAboutTahana newInstance(int stationId, Integer regionId) {
        FragmentAboutTahana fragment = new FragmentAboutTahana();
        Bundle b = new Bundle();
        b.putInt("stId_ARG", stationId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, the lists, station and temp fields survive a configuration
        // change while the views are rebuilt.
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.i("savedInstanceState=" + savedInstanceState);
        View v = inflater.inflate(getLayoutId(), container, false);


        speedometer = (SpeedometerGauge) v.findViewById(R.id.speedometer);
        rangeGraph = (RangeGraph) v.findViewById(R.id.rangeGraph);
        Button btReports = (Button) v.findViewById(R.id.btAboutTahanaReports);
        btReports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportsListPopupWindow(v);
            }
        });
        lvMet = (ListView) v.findViewById(R.id.lvMet);
        lvMez = (ListView) v.findViewById(R.id.lvMez);
        lvMez.setOnItemClickListener(this);

        // One listener serves all three meteorology tiles. It maps the tapped tile's id to a
        // pollutant id: 15 for temperature, WS for wind, and 37 or 38 for the shared rain/solar
        // tile.
        View.OnClickListener onMeteorologyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Monitor monitor = null;
                int id = v.getId();
                if (id == R.id.linearLayoutTemp) {
                    monitor = station.getMonitorByPollutantId(15);
                } else if (id == R.id.linearLayoutWind) {
                    monitor = station.getMonitorByPollutantId(Const.Pollutants.WS);
                } else if (id == R.id.linearLayoutRain_Srad) {
                    // The tile's title is set by buildMeteorologyViews. While it reads as Rain, a
                    // tap opens monitor 37; after it has switched to solar radiation, a tap opens
                    // monitor 38.
                    if (tvRainTitle.getText().equals(getString(R.string.Rain))) {
                        monitor = station.getMonitorByPollutantId(37);
                    } else {
                        monitor = station.getMonitorByPollutantId(38);
                    }
                }
                // The lookup gives null when the station has no such monitor, and then the tap
                // does nothing.
                if (monitor != null) {
                    openMonitorChartFragment(monitor);
                }


            }
        };
        linearLayoutTemp = (LinearLayout) v.findViewById(R.id.linearLayoutTemp);
        linearLayoutTemp.setOnClickListener(onMeteorologyClickListener);
        tvTemp = (TextView) v.findViewById(R.id.tvTemp);
        tvTempTitle = (TextView) v.findViewById(R.id.tvTempTitle);


        linearLayoutWind = (LinearLayout) v.findViewById(R.id.linearLayoutWind);
        linearLayoutWind.setOnClickListener(onMeteorologyClickListener);

        tvWind = (TextView) v.findViewById(R.id.tvWind);
        tvWindTitle = (TextView) v.findViewById(R.id.tvWindTitle);


        linearLayoutRain_Srad = (LinearLayout) v.findViewById(R.id.linearLayoutRain_Srad);
        linearLayoutRain_Srad.setOnClickListener(onMeteorologyClickListener);
        tvRain = (TextView) v.findViewById(R.id.tvRain);
        tvRainTitle = (TextView) v.findViewById(R.id.tvRainTitle);


        tvIndex = (TextView) v.findViewById(R.id.tvIndex);
        tvIndText = (TextView) v.findViewById(R.id.tvIndText);
        btIndImg = (Button) v.findViewById(R.id.btIndImg);
        tvAirQualityTitle = (TextView) v.findViewById(R.id.tvAirQualityTitle);

        tvTahName = (TextView) v.findViewById(R.id.tvTahanaName);

        tvStationOwner = (TextView) v.findViewById(R.id.tvStationOwner);
        tvStationRegion = (TextView) v.findViewById(R.id.tvStationRegion);
        tvDateTime = (TextView) v.findViewById(R.id.tvDateTime);
        btTahInfo = (Button) v.findViewById(R.id.btNameTahInf);
        btTahInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is built from the owner, the friendly time base, and the latitude
                // and longitude, one per line after its label. The dialog is titled with the
                // station name and closes from its single button.
                String message = getActivity().getResources().getString(R.string.station_owner)
                        + station.getOwner()
                        + "\n" + getActivity().getResources().getString(R.string.timebase)
                        + LanguageUtils.timeBaseFriendlyString(station.getTimeBase(true))
                        + "\n" + getActivity().getResources().getString(R.string.Latitude)
                        + station.getLocation().getLatitude()
                        + "\n" + getActivity().getResources().getString(R.string.Longitude)
                        + station.getLocation().getLongitude()
                        + "\n";

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(station.getName());
                builder.setMessage(message);

                builder.setPositiveButton(R.string.continuee,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        LogUtil.i("savedInstanceState.isNull=" + savedInstanceState);
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        setRetainInstance(true);

        // The station comes from the base fragment's arguments; the views are built from it only
        // when it is present.
        if (this.station != null) {
            LogUtil.e("station= " + station);

            // sortMadads has to run before buildMeteorologyViews, because the tile loop reads
            // listMet.
            sortMadads(station);

            buildIndexViews(station);
            buildDateTimeViews(station);
            buildMeteorologyViews(station);


        }
        // The adapters are created before the download starts, because its data callback calls
        // notifyDataSetChanged on both of them.
        adapterMez = new AdapterMonitor(getActivity(), listMez);
        adapterMez.setNotifyOnChange(true);
        adapterMet = new AdapterMonitor(getActivity(), listMet);
        adapterMet.setNotifyOnChange(true);

        // Runs even when station was null above; the adapters start from the current lists.
        downloadStationInfoAndUpdate(stId);
        adapterMez.setMonitorList(listMez);
        lvMez.setAdapter(adapterMez);
        adapterMet.setMonitorList(listMet);
        lvMet.setAdapter(adapterMet);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);


    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        LogUtil.i("");
        super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.e(item.getTitle().toString());

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();


    }


    @Override
    public void onResume() {
        super.onResume();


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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_tahana;
    }

    @Override
    public void onClick(View v) {


    }


    //**************************
    // Data api
    //**************************
    public void downloadStationInfoAndUpdate(int stationId) {
        // The callbacks are nested: the station arrives first, and only then are its latest index
        // and latest data requested. Each redraw is posted to the UI thread.
        Station.getStation(stationId, new Station.StationReceivedListener() {
            @Override
            public void onStationReceivedListener(final Station station) {
                // Returns early if the fragment is no longer attached to an activity or no station
                // came back. Without this, getActivity().runOnUiThread would fail.
                if (getActivity() == null || station == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTahName.setText(station.getTitle());
                    }
                });

                // The received station replaces the field, so the tile click handlers and later
                // rebuilds use the fresh monitors.
                FragmentAboutTahana.this.station = station;


                station.index.getLatest(new Index.IndexLatestReceivedListener() {
                    @Override
                    public void onIndexLatestReceivedListener(final IndexDateEntry indexLatest) {
                        if (getActivity() == null || indexLatest == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Redraws the gauge, badge and texts from the station object
                                // rather than from indexLatest.
                                buildIndexViews(station);

                            }
                        });

                        station.getName();
                        indexLatest.getStationId();
                    }
                });

                // The monitors argument is not read; the views are rebuilt from the station.
                station.data.getLatest(new Data.DataLatestReceivedListener() {
                    @Override
                    public void onDataLatestReceivedListener(final List<Monitor> monitors) {

                        if(getActivity() == null) {
                            return;
                        }

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                buildDateTimeViews(station);
                                // The order matters: the lists are refilled, the tiles are drawn
                                // from listMet, and then both adapters are told their lists
                                // changed.
                                sortMadads(station);
                                buildMeteorologyViews(station);
                                adapterMez.notifyDataSetChanged();

                                adapterMet.notifyDataSetChanged();

                            }
                        });

                        station.getName();

                    }
                });
            }
        });
    }

    public void buildIndexViews(Station mSelectedStation) {

        // Gauge labels are rounded to whole numbers; for example 39.6 shows as "40".
        speedometer.setLabelConverter(new SpeedometerGauge.LabelConverter() {
            @Override
            public String getLabelFor(double progress, double maxProgress) {
                return String.valueOf((int) Math.round(progress));
            }
        });


        // configure value range and ticks
        speedometer.setMaxSpeed(100);
        // With a maximum of 100 and a step of 20, major ticks fall at 0, 20, 40, 60, 80 and 100,
        // matching the 0–100 percentage passed to setSpeed.
        speedometer.setMajorTickStep(20);

        // Only the first and last entries of this resource array are used, as the two ends of the
        // index scale.
        final int[] rangesINDallStations = getResources().getIntArray(R.array.ranges_IND);

        String[] colorsINDallStations = getResources().getStringArray(R.array.colors_IND);
        int len = colorsINDallStations.length;

        for (int i = 0; i < rangesINDallStations.length; i++) {
        }


        // The index counts as unknown when there is no latest entry or the worst value is the
        // -9999 marker. In that case the value shows "---", the badge uses the null-value smile,
        // and the gauge and texts are hidden.
        if (mSelectedStation.getIndexLatest() == null || mSelectedStation.getIndexLatest().getWorstIndex().getValue() == -9999) {

            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText("---");

            btIndImg.setBackgroundResource(Pickers.smileByValue(null, true));
            tvIndText.setVisibility(View.GONE);
            tvAirQualityTitle.setVisibility(View.GONE);
            speedometer.setVisibility(View.GONE);
        } else {


            IndexValue worstIndex = mSelectedStation.getIndexLatest().getWorstIndex();

            int maxR = rangesINDallStations[rangesINDallStations.length - 1];
            int minR = rangesINDallStations[0];

            int inter = minR > maxR ? minR - maxR : maxR - minR;
            // Gives the gauge position as the percentage distance from the last range entry. With
            // a first entry of 0 and a last of 100, index 35 gives (35-100)/100*100 = -65, which
            // becomes 65 after the sign flip. With the entries reversed (100 then 0), it gives 35.
            double indexValNolSto = ((double) (worstIndex.getIndexValue() - maxR) / inter) * 100d;
            indexValNolSto = indexValNolSto < 0d ? -1d * indexValNolSto : indexValNolSto;
            speedometer.setSpeed(indexValNolSto, true);
            tvIndText.setVisibility(View.VISIBLE);
            btIndImg.setVisibility(View.VISIBLE);
            tvAirQualityTitle.setVisibility(View.VISIBLE);
            speedometer.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                // The drawable needs a Context, so the badge is only replaced while the fragment
                // is attached.
                SmileGradientDrawable shapeDrawable = new SmileGradientDrawable(getActivity(), worstIndex);
                btIndImg.setBackground(shapeDrawable);
            }

            // The number shown and the range-graph value both come from the "IsraelMeteorology"
            // form of the index. Its text must parse as an integer, or Integer.parseInt throws.
            String dailyIndex = worstIndex.getIndexValue("IsraelMeteorology").toString();
            tvIndex.setText(dailyIndex);
            // The range graph has a fixed 0–50 scale, independent of the ranges_IND array used for
            // the gauge.
            rangeGraph.setMin(0);
            rangeGraph.setMax(50);

            rangeGraph.setValue(Integer.parseInt(worstIndex.getIndexValue("IsraelMeteorology").toString()));
            tvIndText.setText(Pickers.getIndexDescriptionResource(worstIndex));
            Pickers.getColorHexByValAndPollId(10f, 321);
            tvIndText.setText(Pickers.getIndexDescriptionResource(worstIndex));
            String quality= this.getResources().getString(R.string.Air_Quality)+" "+Pickers.getIndexDescriptionResource(worstIndex);
            tvAirQualityTitle.setText(quality);
            // tvIndText was made visible above but is hidden again here, so the description
            // reaches the screen only through the air-quality title.
            tvIndText.setVisibility(View.GONE);

            // The range lookup for pollutant 321 can reach a null; the NullPointerException is
            // caught and printed. The title text set just above stays in place.
            try {
                Pickers.monitorsRangesInfo.getMonitorRangeInfoByPolId(321).getMonitorRangeList();
                if (Pickers.monitorsRangesInfo != null
                        && Pickers.monitorsRangesInfo.getMonitorRangeInfoByPolId(321) != null) {
                    MonitorRangeInfo rangesInfo = Pickers.monitorsRangesInfo.getMonitorRangeInfoByPolId(321);
                    if (rangesInfo != null && rangesInfo.getMonitorRangeByValue(worstIndex.getIndexValue()) != null) {
                       quality= getResources().getString(R.string.Air_Quality)+" " +Pickers.getIndexDescriptionResource(worstIndex);
                        tvAirQualityTitle.setText(quality);
                        tvIndText.setVisibility(View.GONE);
                    }
                }
            } catch (NullPointerException e) {

                e.printStackTrace();

            }

        }

    }

    /**
     * Maps an index value onto 0–100 between the lower and higher end of ranges_IND, in whichever
     * order the array holds them. For example, with ends 0 and 100, the value 40 gives
     * (40-0)/100*100 = 40. If both ends are equal, the double division gives infinity or NaN
     * rather than an exception.
     */
    public double convertToNolSto(int val) {
        final int[] rangesINDallStations = getResources().getIntArray(R.array.ranges_IND);
        int maxR = rangesINDallStations[rangesINDallStations.length - 1];
        int minR = rangesINDallStations[0];
        double max = minR > maxR ? minR : maxR;
        double min = minR > maxR ? maxR : minR;
        double res = (val - min) / (float) (max - min);
        res *= 100;
        return res;
    }

    /**
     * Undoes the gauge mapping of buildIndexViews: a percentage is scaled by (first − last) and
     * then offset by the last entry. With a first entry of 0 and a last of 100, 40 gives
     * 40*(-100)/100 + 100 = 60. With the entries reversed, it gives 40.
     */
    public double convertToValue(int val) {
        final int[] rangesINDallStations = getResources().getIntArray(R.array.ranges_IND);
        double maxR = rangesINDallStations[rangesINDallStations.length - 1];
        int minR = rangesINDallStations[0];
        double res = (float) val * (float) (minR - maxR) / 100f;
        res = res + maxR;
        return res;
    }


    /**
     * The tiles are filled in the order that listMet holds them, which follows the station's
     * sorted monitor list. This order matters because the pollutant-38 case reads what the
     * pollutant-37 case left in tvRain.
     */
    public void buildMeteorologyViews(Station mSelectedStation) {


        for (int i = 0; i < listMet.size(); i++) {

            Monitor monitor = listMet.get(i);


            switch (monitor.getPollutantId()) {

                case 15:
                    if (monitor.isMonitorGoodToShow(false)) {
                        tvTemp.setText(HelperMyViews.designValUnits(monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true), monitor.getUnits(), "#FFFFFF", 0.5f));
                    } else {
                        tvTemp.setText("---");
                    }
                    break;
                case Const.Pollutants.WS:
                    //Wind
                    if (!monitor.isMonitorGoodToShow(false)) {


                        tvWind.setText("---");
                    } else {
                        tvWind.setText("");
                        // 400 serves as a "no direction" marker. It is replaced by the rounded
                        // reading when a wind-direction monitor is present and good to show.
                        Float dir = 400f;
                        Monitor directionMonitor = mSelectedStation.getMonitorByPollutantId(Const.Pollutants.WD);
                        if (directionMonitor != null && directionMonitor.isMonitorGoodToShow(false)) {
                            dir = Float.valueOf(Math.round(directionMonitor.getMonitorLatestValue().getValue()));
                        }
                        // With a direction, the speed is drawn as text on an arrow bitmap, 43 by
                        // 43, used as the tile background. Without one, the tile falls back to the
                        // plain speed value with units under the WS title.
                        if (dir != 400f) {
                            BitmapDrawable drawableLeft = new BitmapDrawable(getResources(), HelperMyViews.drawArrowText(getActivity(), 43, 43, monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true), getActivity().getResources().getColor(R.color.white), dir));
                            tvWind.setBackground(drawableLeft);
                        } else {
                            tvWindTitle.setText(getString(R.string.WS));

                            if (monitor.isMonitorGoodToShow(false)) {
                                tvWind.setText(HelperMyViews.designValUnits(monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true), monitor.getUnits(), "#FFFFFF", 0.5f));
                            } else {
                                tvWind.setText("---");
                            }

                        }
                    }
                    break;
                case 37:
                    // Rain
                    if (monitor.isMonitorGoodToShow(false) && !(monitor.getMonitorLatestValue().getValue() < 0.5)) {
                        tvRain.setVisibility(View.VISIBLE);
                        tvRainTitle.setText(getString(R.string.Rain));
                        if (monitor.isMonitorGoodToShow(false)) {
                            tvRain.setText(HelperMyViews.designValUnits(monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true), monitor.getUnits(), "#FFFFFF", 0.5f));
                        } else {
                            tvRain.setText("---");
                        }
                    } else {
                        tvRain.setText("---");

                        // Solar radiation (38) takes over the title and value when it is good to
                        // show. Otherwise the tile keeps the rain monitor's value, or "---".
                        Monitor solarMonitor = mSelectedStation.getMonitorByPollutantId(38);
                        if (solarMonitor != null && solarMonitor.isMonitorGoodToShow(false)) {
                            tvRainTitle.setText(getString(R.string.GSR_solar));
                            tvRain.setText(HelperMyViews.designValUnits(solarMonitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(solarMonitor, true), solarMonitor.getUnits(), "#FFFFFF", 0.5f));
                        } else {
                            tvRain.setVisibility(View.VISIBLE);
                            if (monitor.isMonitorGoodToShow(false)) {
                                tvRain.setText(HelperMyViews.designValUnits(monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true), monitor.getUnits(), "#FFFFFF", 0.5f));
                            } else {
                                tvRain.setText("---");
                            }
                        }
                    }
                    break;
                case 38:
                    Monitor rainMonitor = mSelectedStation.getMonitorByPollutantId(37);
                    // The tile is left alone if a rain monitor exists and the tile shows something
                    // other than "---". Otherwise solar radiation is shown when good to show.
                    if (rainMonitor != null && (!tvRain.getText().equals("---"))) {

                    } else {
                        if (monitor.isMonitorGoodToShow(false)) {
                            tvRainTitle.setText(getString(R.string.GSR_solar));
                            tvRain.setText(HelperMyViews.designValUnits(monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true), monitor.getUnits(), "#FFFFFF", 0.5f));
                        }

                    }
                    break;


            }
        }


    }

    /**
     * Opens a full-size modal list of report choices anchored to the tapped button.
     */
    public void reportsListPopupWindow(final View v) {
        final ListPopupWindow listPopupWindow;

        listPopupWindow = new ListPopupWindow(getActivity());
        listPopupWindow.setAdapter(new AdapterGridReports(getActivity()));
        listPopupWindow.setAnchorView(v);
        listPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_stat_fav_gradient));
        listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setVerticalOffset(0);
        listPopupWindow.setAnimationStyle(R.style.AnimationPopup);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


            }
        });

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before any choice is acted on. Only position 0 has a case; any
                // other position just closes it.
                listPopupWindow.dismiss();
                switch (position) {
                    case 0:
                        // The transaction gets card-flip animations and a back-stack entry named
                        // "FragmentMonitoringData" before it is committed.
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                                R.animator.card_flip_left_in, R.animator.card_flip_left_out);
                        ft.addToBackStack("FragmentMonitoringData");
                        // Complete the changes added above
                        ft.commit();
                        break;


                }
            }
        });

        listPopupWindow.show();


    }


    /**
     * Rebuilds both lists from scratch on every call, so repeated calls do not duplicate entries.
     */
    public void sortMadads(Station station) {
        listMez.clear();
        listMet.clear();
        List<Integer> pollsIdOrdered = new ArrayList<>();

        // The station's monitors are first reordered to follow the pollutant ids of the current
        // mode's menu, and both lists keep that order.
        for (Madad madad : AppConfig.Companion.getPollutantsModeMenu(pollutantModeDrawMap)) {
            pollsIdOrdered.add(madad.getMadadId());

        }

        station.sortMonitorsByPollIdsList(null, pollsIdOrdered);
        LogUtil.e("sortMonitorsByPollIdsList created");

        // Any monitor whose pollutant id appears among these seven counts as meteorology.
        int[] pollsIdMetorology = new int[7];
        pollsIdMetorology[0] = 15; //t
        pollsIdMetorology[1] = 18; // p
        pollsIdMetorology[2] = 20; // wd
        pollsIdMetorology[3] = 19; // ws

        pollsIdMetorology[4] = 36; //hmd
        pollsIdMetorology[5] = 38; // srad
        pollsIdMetorology[6] = 37;  // rain

        List<Monitor> monitors = station.getMonitors();
        for (int m = 0; m < monitors.size(); m++) {

            boolean isMet = false;
            // The inner loop stops at the first matching id, so each monitor is added to listMet
            // at most once.
            for (int i = 0; i < pollsIdMetorology.length && !isMet; i++) {
                if (monitors.get(m).getPollutantId().equals(pollsIdMetorology[i])) {
                    // Meteorology monitors go into listMet whether or not they are good to show;
                    // the tile code checks validity itself.
                    listMet.add(monitors.get(m));

                    if (pollsIdMetorology[i] == 15) {
                        tempMon = m;


                        if (monitors.get(m).isMonitorGoodToShow(false)) {
                            if (monitors.get(m).getMonitorLatestValue() != null) {
                                temp = monitors.get(m).getMonitorLatestValue().getValue();
                            }

                        } else {
                            temp = -9999f;

                        }
                    }
                    isMet = true;
                }


            }
            // Non-meteorology monitors are listed only if they pass isMonitorGoodToShow, with the
            // app-wide show-invalid flag as its argument.
            if (!isMet && monitors.get(m).isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())) {
                listMez.add(monitors.get(m));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's monitor comes from adapterMez by position and opens in the chart
        // fragment.
        openMonitorChartFragment(adapterMez.getItem(position));


    }
}
