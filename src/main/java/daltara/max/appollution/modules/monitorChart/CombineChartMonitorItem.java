/*
 * Builds one list row that shows a single monitor's data as a combined chart, titled and labelled
 * for the screen named by the parent tag. getView inflates a fresh row, picks a timebase, sets the
 * title and both unit labels, configures the chart through ChartUtil and then loads the station
 * and monitor data into it. A wind speed monitor also brings in the station's wind direction
 * monitor for the title and right label. Both label colours are finally taken from the chart's
 * axis text colours.
 */
package daltara.max.appollution.modules.monitorChart;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.models.bao.MonitorRangeInfo;
import daltara.max.apiadapter.utils.Const;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.modules.stationDashboard.ChartMonitorItem;
import daltara.max.appollution.utils.LanguageUtils;
import daltara.max.appollution.utils.chart.ChartUtil;
import daltara.max.appollution.views.MyViews.ChartMarkerView;

public class CombineChartMonitorItem extends ChartMonitorItem {

    /**
     * Selects the title format in getView; stays "" (the default branch) unless the public
     * constructor receives a non-empty tag, so the switch never sees null.
     */
    String parentClassTag = "";

    public static final String TAG = "CombineChartMonitorItem";
    MonitorRangeInfo monitorRangeInfo;

    /**
     * Sets only the monitor; the context argument is not kept.
     */
    private CombineChartMonitorItem(Monitor monitor, CombinedData chartData, Context context) {
        super(chartData);
        this.mMonitor = monitor;
    }

    public CombineChartMonitorItem(String parentClassTag, Station station, Monitor selectedMonitor, MonitorRangeInfo monitorRangeInfo, CombinedData chartData, Context context) {
        super(chartData);
        if (parentClassTag != null && !parentClassTag.equals("")) {
            this.parentClassTag = parentClassTag;
        }
        this.mStation = station;
        this.mMonitor = selectedMonitor;
        this.monitorRangeInfo = monitorRangeInfo;
    }

    @Override
    public View getView(int position, View view, Context c) {
        // The incoming view is not reused: every call inflates a new row and stores its holder as
        // the row's tag.
        CombineChartMonitorItemViewHolder viewHolder = new CombineChartMonitorItemViewHolder();
        LayoutInflater inflater = LayoutInflater.from(c);
        view = inflater.inflate(R.layout.list_item_combinechart, null);
        viewHolder.combinedChart = (CombinedChart) view.findViewById(R.id.chart);
        viewHolder.tvChartName = (TextView) view.findViewById(R.id.tvChartName);
        viewHolder.tvChartMonUnitsLeft = (TextView) view.findViewById(R.id.tvChartMonUnitsLeft);
        viewHolder.tvChartMonUnitsRight = (TextView) view.findViewById(R.id.tvChartMonUnitsRight);

        view.setTag(viewHolder);

        // The range info's timebase wins only when the range info exists and its timebase is
        // non-zero; with a range timebase of 0 the station's value is kept.
        Integer timebase = mStation.getTimeBase(false);
        if (monitorRangeInfo != null && monitorRangeInfo.getTimebase() != 0) {
            timebase = monitorRangeInfo.getTimebase();
        }

        String chartTitleTimeBase;
        // Flood dashboard rows show the monitor itself, chart screens prefix the timebase string
        // resource, and any other tag gets the friendly timebase padded with spaces.
        switch (parentClassTag) {
            case "StationDashboardFloodsFragment":
                chartTitleTimeBase = mMonitor.toString();
                break;
            case "MonitorChartsFragment":
                chartTitleTimeBase = c.getString(R.string.timebase) + LanguageUtils.timeBaseFriendlyString(timebase);
                break;
            default:
                chartTitleTimeBase = " " + LanguageUtils.timeBaseFriendlyString(timebase) + " ";
        }

        viewHolder.tvChartName.setText(chartTitleTimeBase);


        mMonitor.getUnits();
        viewHolder.tvChartMonUnitsLeft.setText(mMonitor.getUnitsWithOutBrackets());
        // Both labels get the pollutant's chart colour here, but the axis colours applied at the
        // end replace these.
        @ColorInt int unitColor = Color.parseColor(ChartUtil.getColorForDatasetChart(mMonitor.getPollutantId()));
        viewHolder.tvChartMonUnitsLeft.setTextColor(unitColor);

        viewHolder.tvChartMonUnitsRight.setText(mMonitor.getUnitsWithOutBrackets());
        @ColorInt int unitColor2 = Color.parseColor(ChartUtil.getColorForDatasetChart(mMonitor.getPollutantId()));
        viewHolder.tvChartMonUnitsRight.setTextColor(unitColor2);
        // The chart and its marker are set up before setMyData fills in the data.
        initChart(viewHolder, c);

        Log.d("pttt","2. call to ChartUtil.setMyData");
        ChartUtil.setMyData("FragmentMonitorChart", viewHolder.combinedChart, mStation, mMonitor, monitorRangeInfo);
        // show wind speed and wind direction together
        if (mMonitor.getPollutantId().intValue() == Const.Pollutants.WS) {
            Monitor windDirectionMonitor = mStation.getMonitorByPollutantId(Const.Pollutants.WD);
            String yAxisText = "";
            if (windDirectionMonitor != null && windDirectionMonitor.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())) {
                String windSpeedName = mMonitor.getName();
                String windDirectionFullName = windDirectionMonitor.getName();
                String windDirectionName = windDirectionFullName;
                // Strips every speed-name word longer than one letter from the direction name;
                // e.g. "Wind Speed" and "Wind Direction" give direction part "Direction", common
                // part "Wind", speed part "Speed", and title " Wind Speed & Direction". Single
                // letters are skipped so they are not cut out of other words.
                String[] windSpeedNameWords = mMonitor.getName().split(" ");
                for (String s : windSpeedNameWords) {
                    if (s.length() > 1) {
                        windDirectionName = windDirectionName.replace(s, "");
                    }
                }
                windDirectionName = windDirectionName.replaceAll(" ", "");
                // part of the wind direction name that it shares with the wind speed name
                String commonName = windDirectionFullName.replaceAll(" ", "").replace(windDirectionName, "");
                windSpeedName = windSpeedName.replaceAll(" ", "").replace(commonName, "");

                yAxisText = " " + commonName + " " + windSpeedName + " & " + windDirectionName;

                // Direction units replace the right label only when the direction monitor has
                // values to plot.
                if (windDirectionMonitor.getMonitorValuesList() != null && !windDirectionMonitor.getMonitorValuesList().isEmpty()) {
                    viewHolder.tvChartMonUnitsRight.setText(windDirectionMonitor.getUnitsWithBrackets());
                    viewHolder.tvChartMonUnitsRight.setTextColor(Color.parseColor(ChartUtil.getColorForDatasetChart(windDirectionMonitor.getPollutantId())));
                }
            }

            else{
                // With no direction monitor fit to show, the title is just the speed monitor's
                // name.
                yAxisText = ""+mMonitor.getName();
            }
            viewHolder.tvChartName.setText(yAxisText);

        }

        // Overrides all earlier label colours, including the wind direction colour, so each unit
        // label matches the text colour of the axis it sits beside.
        YAxis rightAxis = viewHolder.combinedChart.getAxisRight();
        int rightAxisTextColor = rightAxis.getTextColor();
        viewHolder.tvChartMonUnitsRight.setTextColor(rightAxisTextColor);

        YAxis leftAxis = viewHolder.combinedChart.getAxisLeft();
        int leftAxisTextColor = leftAxis.getTextColor();
        viewHolder.tvChartMonUnitsLeft.setTextColor(leftAxisTextColor);

        return view;
    }

    private void initChart(CombineChartMonitorItemViewHolder viewHolder, Context c) {
        ChartUtil.initLineCombinedBarChart("FragmentMonitorChart", viewHolder.combinedChart);

        // The marker is given the chart so it can keep itself within the chart's bounds.
        ChartMarkerView mv = new ChartMarkerView(c);
        mv.setChartView(viewHolder.combinedChart); // For bounds control
        viewHolder.combinedChart.setMarker(mv);

    }

    @Override
    public int getItemType() {
        // Returns the constant 3 for every instance, whatever the monitor or parent tag.
        return 3;
    }

    /**
     * Holds the row's chart and its three text views; getView fills it once and attaches it as the
     * row's tag.
     */
    private static class CombineChartMonitorItemViewHolder {

        CombinedChart combinedChart;
        TextView tvChartName, tvChartMonUnitsLeft, tvChartMonUnitsRight;
    }
}
