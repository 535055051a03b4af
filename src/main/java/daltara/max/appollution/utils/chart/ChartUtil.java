/*
 * Turns monitor readings into MPAndroidChart data and fits the chart around them: chart setup,
 * line and bar data sets, Y and X axis ranges, limit lines, limit zones and a legend. setMyData
 * drives the main path. It chooses which monitors to plot and builds LineData through
 * generateLineData and its two data-set builders. It then adds limit lines, sizes both Y axes with
 * updateYAxis, sets the X axis and legend, and only then hands the data to the chart. Most choices
 * branch on a caller tag string and on the pollutant id. Range data for limit zones and for id 321
 * comes from the static field Pickers.monitorsRangesInfo, which is read here and never written.
 */
package daltara.max.appollution.utils.chart;

import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitZone;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import daltara.max.apiadapter.data.PollutantsInfoManager;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.MonitorValue;
import daltara.max.apiadapter.models.PollutantLineInfo;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.models.bao.MonitorRange;
import daltara.max.apiadapter.models.bao.MonitorRangeInfo;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.apiadapter.utils.PollutantUtils;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.utils.testing.PollutantName;
import daltara.max.appollution.utils.testing.PollutantNameBase;
import daltara.max.appollution.views.MyViews.ChartMarkerView;
import daltara.max.appollution.views.Pickers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields, so every static helper works only on the chart, axis, data and monitor objects
 * passed in, and the instance methods keep no state between calls.
 */
public class ChartUtil {
    /**
     * Calls the id lookup for id 15 through the static and the instance method of
     * PollutantNameBase and through PollutantName, and discards every result; no chart is touched.
     */
    public void checkingStaticExtendsOvveride() {
        PollutantNameBase.getStaticPolNameByPolId(15);
        new PollutantNameBase().getPolNameByPolId(15);

        PollutantName.getStaticPolNameByPolId(15);
        PollutantName.getPollutantName();
    }

    /**
     * Applies the settings shared by bar, line and combined charts, with the tag picking
     * interaction. The two list-item tags get a static chart whose value labels are drawn only
     * while fewer than 15 entries are visible. Every other tag gets drag, scale, pinch zoom, a 500
     * ms X animation and a value-label limit of 26 for "FragmentMap" or 25 otherwise. A null tag
     * throws NullPointerException in the string switch.
     */
    public static void initLineCombinedBarChart(
            final String parentClassTag,
            final BarLineChartBase barLineChartBase
    ) {
        barLineChartBase.setLogEnabled(false);
        barLineChartBase.getDescription().setText("");
        barLineChartBase.setNoDataText(ApplicationMy.getAppContext().getString(R.string.No_data_found_for_chart));
        barLineChartBase.setDrawGridBackground(true);//shady bg
        barLineChartBase.setGridBackgroundColor(Color.WHITE);//chart bg

        //ENABLED SETTINGS
        switch (parentClassTag) {
            case "BarChartMonitorItem":
            case "LineChartMonitorItem":
                barLineChartBase.setTouchEnabled(false);
                barLineChartBase.setDragEnabled(false);
                barLineChartBase.setScaleEnabled(false);
                barLineChartBase.setPinchZoom(false);
                barLineChartBase.setMaxVisibleValueCount(15);
                break;
            default:
                barLineChartBase.setTouchEnabled(true);
                barLineChartBase.setDragEnabled(true);
                barLineChartBase.setDragDecelerationFrictionCoef(0.5f);
                barLineChartBase.setScaleEnabled(true);
                barLineChartBase.setPinchZoom(true);
                barLineChartBase.animateX(500);
                barLineChartBase.setMaxVisibleValueCount(parentClassTag.equals("FragmentMap") ? 26 : 25);
                break;
        }
        //ENABLED SETTINGS


        barLineChartBase.setDrawBorders(true);
        barLineChartBase.setBorderWidth(1);
        barLineChartBase.setHighlightPerTapEnabled(true);
        barLineChartBase.setHighlightPerDragEnabled(true);

        // The listed order is the drawing order, so bars are drawn first and cannot cover a line;
        // plain BarLineChartBase charts have no such setting and skip this.
        if (barLineChartBase instanceof CombinedChart) {
            ((CombinedChart) barLineChartBase).setDrawOrder(new CombinedChart.DrawOrder[]{
                    CombinedChart.DrawOrder.BAR,
                    CombinedChart.DrawOrder.BUBBLE,
                    CombinedChart.DrawOrder.CANDLE,
                    CombinedChart.DrawOrder.LINE,
                    CombinedChart.DrawOrder.SCATTER
            });
        }

        // Requests a redraw so the new settings show even before any data is set.
        barLineChartBase.invalidate();

    }

    /**
     * Private and deprecated: it converts an index-pollutant id and drops the result, so chart and
     * station are left as they were.
     */
    @Deprecated
    private static void setMyData(String parentClassTag, CombinedChart combinedChart, Station station, Integer strEnabledMonitors) {
        if (PollutantUtils.isIndexPollutant(strEnabledMonitors)) {
            PollutantUtils.getPollutantIdFromIndexPollId(strEnabledMonitors);
        }
    }

    /**
     * Rebuilds a combined chart for one monitor. Order matters here. Limit lines go on both Y axes
     * before updateYAxis runs, because that call widens the axis maximum to reach every enabled
     * limit line. combinedData is passed to the axis helpers before it is set on the chart, so
     * ranges come from the new data rather than the chart's old contents. monitorsRangesInfo feeds
     * only the limit lines; limit zones read Pickers.monitorsRangesInfo instead.
     */
    public static void setMyData(String parentClassTag, CombinedChart combinedChart, Station station, Monitor monitorForDataSet, MonitorRangeInfo monitorsRangesInfo) {
        // No monitor, a null list or an empty list clears the chart, so it shows its no-data text,
        // and returns before any axis is touched.
        if (monitorForDataSet == null || monitorForDataSet.getMonitorValuesList() == null || monitorForDataSet.getMonitorValuesList().size() == 0) {
            combinedChart.clear();
            return;
        }

        // One formatter serves both the marker and the X axis, so the date shown on tap matches
        // the axis label for the same index.
        final XAxisDatesValueFormatter xAxisDatesValueFormatter = new XAxisDatesValueFormatter(station, monitorForDataSet);

        switch (parentClassTag) {
            case "FragmentMonitorChart":
                // Only for "FragmentMonitorChart": the chart's marker must already be a
                // ChartMarkerView, or this cast throws ClassCastException; a null marker passes
                // the cast and throws NullPointerException on the next line.
                final ChartMarkerView markerView = (ChartMarkerView) combinedChart.getMarker();
                markerView.setXAxisDatesValueFormatter(xAxisDatesValueFormatter);
                combinedChart.animateX(1000);
                break;
        }

        // Wrapped in an ArrayList because the singleton list is immutable and a second monitor may
        // be added below; monitorsList.size() later decides which monitor the right axis follows.
        final List<Monitor> monitorsList = new ArrayList<>(Collections.singletonList(monitorForDataSet));
        CombinedData combinedData = new CombinedData();

        // For WS with a known station, the station's WD monitor becomes a second series if it
        // passes isMonitorGoodToShow under the show-invalid setting and has readings.
        if (station != null && monitorForDataSet.getPollutantId() == Const.Pollutants.WS) {
            Monitor monitor = station.getMonitorByPollutantId(Const.Pollutants.WD);
            if (monitor != null && monitor.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())) {
                String windMonitorName = monitorForDataSet.getName();
                String windDirectionMonitorName = monitor.getName();
                String[] names = monitorForDataSet.getName().split(" ");
                String suffix = windDirectionMonitorName;
                String prefix = "";

                // Strip the words the two monitor names share
                for (String name : names) {
                    // Words of one character are left in place; replace removes every occurrence
                    // as a substring, not only whole words.
                    if (name.length() > 1) {
                        suffix = suffix.replace(name, "");
                    }
                }

                // Example with names "Air Speed" and "Air Angle": removing "Air" and "Speed"
                // leaves the suffix "Angle". The first prefix is "AirAngle" minus "Angle", giving
                // "Air", and the final prefix is "AirSpeed" minus "Air", giving "Speed".
                suffix = suffix.replaceAll(" ", "");
                prefix = windDirectionMonitorName.replaceAll(" ", "").replace(suffix, "");
                prefix = windMonitorName.replaceAll(" ", "").replace(prefix, "");

                // The WD monitor is added only with readings, since generateLineData reads size()
                // of each value list and a null list would throw there.
                if (monitor.getMonitorValuesList() != null && !monitor.getMonitorValuesList().isEmpty()) {
                    monitorsList.add(monitor);
                }

            }
        } else if (monitorForDataSet.getPollutantId() == 37 || monitorForDataSet.getPollutantId() == -9999) {
            Monitor monitor = new Monitor(monitorForDataSet);
            monitor.setPollutantId(53);
            monitor.setName(monitor.getName() + " ACC");
            monitorsList.add(monitor);
        }

        // Sized to the list so toArray fills this array instead of allocating a new one.
        final Monitor[] monitors = new Monitor[monitorsList.size()];

        final int polId = monitorForDataSet.getPollutantId();
        // For 37 the second setData replaces the first, since CombinedData holds a single
        // LineData, so the list-based sets are what remain. Traced with [37, its 53 copy]: the 37
        // monitor gives a plain left set, and the copy gives a plain left set in the 37 color plus
        // a right running total. generateLineData then drops the middle set. An id of -9999 falls
        // to default, so only the original monitor is drawn although monitorsList holds two.
        switch (polId) {
            case 37:
                combinedData.setData(generateLineData(monitorForDataSet));
                combinedData.setData(generateLineData(monitorsList.toArray(monitors)));
                break;
            case 51:
                combinedData.setData(generateLineData(monitorForDataSet));
                break;
            // WS draws every monitor collected above, so the WD series joins it on the right axis
            // when present.
            case Const.Pollutants.WS:
                Log.d("pttt", "case Const.Pollutants.WS");
                combinedData.setData(generateLineData(monitorsList.toArray(monitors)));
                break;
            default:
                if (Const.Pollutants.isMeteorologyPollId(monitorForDataSet.getPollutantId())) {
                    combinedData.setData(generateLineData(monitorForDataSet));
                } else {
                    combinedData.setData(generateLineData(monitorForDataSet));
                }
                break;
        }

        // Set after all line data is in place, so it reaches every data set that generateLineData
        // produced.
        combinedData.setValueFormatter(new NumberValueFormatter(2));

        Log.d("pttt", "ChartUtil -> YAxis.AxisDependency.LEFT = " + YAxis.AxisDependency.LEFT.toString());

        setLimitLines(parentClassTag, monitorForDataSet, combinedChart, YAxis.AxisDependency.LEFT, monitorsRangesInfo);
        setLimitLines(parentClassTag, monitorForDataSet, combinedChart, YAxis.AxisDependency.RIGHT, monitorsRangesInfo);

        Log.d("pttt", "ChartUtil -> call to ChartUtil.initYAxis");
        Log.d("pttt", "ChartUtil -> parentClassTag = " + parentClassTag);
        Log.d("pttt", "ChartUtil -> combinedChart = " + combinedChart.getBarData());

        Log.d("pttt", "ChartUtil -> 3 combinedData.getEntryCount() = " + combinedData.getAllData().toString());
        // A null label count lets the tag choose, 6 for two tags and 10 otherwise, and the same
        // count goes to both axes.
        initYAxis(parentClassTag, combinedChart, combinedData, null);
        // The axis returned here is the left one, and the limit zones below are added to it. Each
        // updateYAxis call rewrites the range it computes, so the right axis ends with the values
        // of the last call in this sequence.
        YAxis rightAY = updateYAxis(parentClassTag, monitorForDataSet, combinedChart, combinedData, YAxis.AxisDependency.LEFT);
        updateYAxis(parentClassTag, monitorForDataSet, combinedChart, combinedData, YAxis.AxisDependency.RIGHT);

        // With two monitors the right axis is refit with the second monitor's id rules, e.g. 0 to
        // 360 for WD. The fixed "FragmentMonitorChart" tag means id 18 gets its 0 to 100 range
        // here whatever the caller's tag.
        if (monitorsList.size() == 2) {
            updateYAxis("FragmentMonitorChart", monitorsList.get(1), combinedChart, combinedData, YAxis.AxisDependency.RIGHT);
        } else {
            updateYAxis("FragmentMonitorChart", monitorForDataSet, combinedChart, combinedData, YAxis.AxisDependency.RIGHT);
        }

        setLimitZones(monitorForDataSet, rightAY);
        LogUtil.e("chartData.getEntryCount(): " + combinedData.getEntryCount() + "   XAxisDateTimeList: " + xAxisDatesValueFormatter.getXAxisDateTimeList().size());
        // Label counts come from the formatter's date list, not from combinedData, so this step
        // depends only on the formatter built at the top.
        initXAxis(parentClassTag, combinedChart, xAxisDatesValueFormatter, combinedData);


        initLegend(combinedChart);
        // setData comes after every axis and limit step; with zero entries the chart is cleared
        // and shows its no-data text.
        combinedChart.setData(combinedData);
        if (combinedData.getEntryCount() == 0) combinedChart.clear();

        // notifyDataSetChanged recomputes offsets and axis values from the new data before
        // invalidate redraws.
        combinedChart.notifyDataSetChanged();
        combinedChart.invalidate();
    }

    /**
     * Maps a pollutant id to a color resource read as text, which callers pass to
     * Color.parseColor, so each resource must yield text that parseColor accepts. Unlisted ids get
     * Green. The Integer is unboxed by the switch, so null throws NullPointerException.
     */
    public static String getColorForDatasetChart(Integer pollutantId) {
        switch (pollutantId) {
            case 37:
            case 51:
                return ApplicationMy.getAppContext().getResources().getString(R.color.DeepSkyBlue);
            case Const.Pollutants.WD:
                return ApplicationMy.getAppContext().getResources().getString(R.color.Orange);
            case 53:
                return ApplicationMy.getAppContext().getResources().getString(R.color.Blue);
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 73:
            case 74:
            case 75:
            case 76:
                return ApplicationMy.getAppContext().getResources().getString(R.color.DeepSkyBlue);
            default:
                return ApplicationMy.getAppContext().getResources().getString(R.color.Green);
        }
    }

    /**
     * Configures the X axis for index-based entries. Granularity 1 keeps labels on whole indexes,
     * and half a step of space at each end keeps the first and last points off the border.
     * MPAndroidChart clamps any label count to the range 2 to 25.
     */
    public static void initXAxis(String parentClassTag, Chart combinedChart, XAxisDatesValueFormatter xAxisDatesValueFormatter, ChartData chartData) {
        LogUtil.e("chartData.getEntryCount(): " + chartData.getEntryCount() + "   XAxisDateTimeList: " + xAxisDatesValueFormatter.getXAxisDateTimeList().size());
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        Log.d("pttt", "initXAxis -> chartData.getDataSets() = " + chartData.getDataSets());

        xAxis.setLabelRotationAngle(80f);
        xAxis.setDrawLabels(true);
        xAxis.setSpaceMin(0.5f);
        xAxis.setSpaceMax(0.5f);
        xAxis.setGranularity(1f);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setGranularityEnabled(true);


        xAxis.setValueFormatter(xAxisDatesValueFormatter);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setGridColor(Color.GRAY);

        int xAxisLabelCount = 0;
        switch (parentClassTag) {
            case "FragmentMap":
                // "FragmentMap" asks for a quarter of the dates. 48 dates give 12 labels and 120
                // give 30, which the library clamps to 25; fewer than 8 dates give fewer than 2,
                // which is raised to 2.
                xAxis.setLabelCount(xAxisDatesValueFormatter.getXAxisDateTimeList().size() / 4, false);
                break;
            case "BarChartMonitorItem":
            case "LineChartMonitorItem":
            case "CombineChartMonitorItem":
                xAxisLabelCount = 6;
                // List items cap at 6 labels, so 4 dates give 4 and 30 give 6; their labels also
                // tilt 30 degrees instead of 80.
                xAxisLabelCount = xAxisDatesValueFormatter.getXAxisDateTimeList().size() < xAxisLabelCount ?
                        xAxisDatesValueFormatter.getXAxisDateTimeList().size() : xAxisLabelCount;
                xAxis.setLabelRotationAngle(30f);
                xAxis.setLabelCount(xAxisLabelCount, false);
                break;
            default:
                // Other tags cap at 24: 10 dates give 10 and 72 give 24.
                xAxisLabelCount = xAxisDatesValueFormatter.getXAxisDateTimeList().size() > 24 ? 24 : xAxisDatesValueFormatter.getXAxisDateTimeList().size();
                LogUtil.e("chartData.getEntryCount(): " + chartData.getEntryCount() + "   xAxisLabelCount: " + xAxisLabelCount + "   XAxisDateTimeList: " + xAxisDatesValueFormatter.getXAxisDateTimeList().size());
                xAxis.setLabelCount(xAxisLabelCount, false);

                break;
        }
    }

    /**
     * Fills in a tag-based label count when none is given and applies the same base settings to
     * both Y axes; ranges and colors are left to updateYAxis.
     */
    public static void initYAxis(String parentClassTag, BarLineChartBase barLineChartBase, ChartData chartData, Integer leftYAxisLabelCount) {
        if (leftYAxisLabelCount == null) {
            switch (parentClassTag) {
                case "FragmentReportDataUniversal":
                case "CombineChartMonitorItem":
                    leftYAxisLabelCount = 6;
                    break;
                default:
                    leftYAxisLabelCount = 10;
                    break;
            }
        }
        YAxis leftAY = barLineChartBase.getAxisLeft();
        Log.d("pttt", "leftAxis[1] = " + barLineChartBase.getData());
        initYAxis(parentClassTag, leftAY, chartData, leftYAxisLabelCount);
        YAxis rightAY = barLineChartBase.getAxisRight();
        Log.d("pttt", "rightAxis[1] = " + rightAY.toString());
        initYAxis(parentClassTag, rightAY, chartData, leftYAxisLabelCount);
    }

    /**
     * Grid and zero lines are drawn only for the left axis, so the two axes do not draw two grids.
     * With two or more data sets the label count is forced, which spaces ticks exactly evenly on
     * both axes. A single set also gets green labels, which updateYAxis later overwrites from the
     * set's color. Granularity 0.1 keeps label steps at 0.1 or more.
     */
    private static YAxis initYAxis(String parentClassTag, YAxis yAxis, ChartData chartData, Integer leftYAxisLabelCount) {
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        Boolean yAxisEnableFlag = yAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        yAxis.setDrawGridLines(yAxisEnableFlag);
        yAxis.setDrawZeroLine(yAxisEnableFlag);
        yAxis.setGridColor(Color.GRAY);
        yAxis.setLabelCount(leftYAxisLabelCount, chartData.getDataSetCount() >= 2);

        if (chartData.getDataSetCount() == 1)
            yAxis.setTextColor(ApplicationMy.getAppContext().getResources().getColor(R.color.Green));//DEFAULT

        yAxis.setTextSize(12f);
        yAxis.setGranularity(0.1f);
        return yAxis;
    }

    /**
     * Left-axis variant of the setup above with grid and zero line forced on and a minimum label
     * step of 1.
     */
    private static YAxis initYLeftAxis(String parentClassTag, YAxis yAxis, ChartData chartData, Integer leftYAxisLabelCount) {
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(true);
        yAxis.setDrawZeroLine(true);
        yAxis.setGridColor(Color.GRAY);
        yAxis.setLabelCount(leftYAxisLabelCount, chartData.getDataSetCount() >= 2);

        if (chartData.getDataSetCount() == 1)
            yAxis.setTextColor(ApplicationMy.getAppContext().getResources().getColor(R.color.Green));//DEFAULT

        yAxis.setTextSize(12f);
        yAxis.setGranularity(1f);
        return yAxis;
    }

    /**
     * Right-axis variant with grid and zero line off and no granularity set.
     */
    private static YAxis initYRightAxis(String parentClassTag, YAxis yAxis, ChartData chartData, Integer leftYAxisLabelCount) {
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawZeroLine(false);
        yAxis.setGridColor(Color.GRAY);
        yAxis.setLabelCount(leftYAxisLabelCount, chartData.getDataSetCount() >= 2);

        if (chartData.getDataSetCount() == 1)
            yAxis.setTextColor(ApplicationMy.getAppContext().getResources().getColor(R.color.Green));//DEFAULT

        yAxis.setTextSize(12f);
        return yAxis;
    }

    /**
     * Fits one axis of a chart. The range comes from the four-argument updateYAxis. Each enabled
     * limit line then raises the maximum to the larger of the data maximum and the line, e.g. data
     * up to 40 with a line at 50 gives a top of 50. Label color follows the first data set, or the
     * second one for the right axis when two or more sets exist.
     */
    public static YAxis updateYAxis(String parentClassTag, Monitor monitorForDataSet, BarLineChartBase barLineChartBase, ChartData chartData, YAxis.AxisDependency leftRightYAxis) {
        Log.d("pttt", "yAxis.setTextColor(textColor);y = " + leftRightYAxis + ", monitorForDataSet.getName() = " + monitorForDataSet.getName());
        YAxis yAxis = barLineChartBase.getAxis(leftRightYAxis);
        yAxis = updateYAxis(parentClassTag, monitorForDataSet, chartData, yAxis);
        List<LimitLine> limitLines = yAxis.getLimitLines();
        // Uses the maximum across all data sets, not only this axis's, and replaces the maximum
        // set just above even when it came from an id rule such as 0 to 100.
        for (LimitLine limitLine : limitLines) {
            if (limitLine.isEnabled()) {
                float maxChartValue = Math.max(chartData.getYMax(), limitLine.getLimit());
                yAxis.setAxisMaximum(maxChartValue);
                Log.d("pttt", "yAxis.toString() = " + yAxis.toString());
            }
        }

        int color = Color.BLACK;//DEFAULT
        try {
            // getColor() is the first entry of the set's color list, which the builders here make
            // 0 when the first reading is invalid; in that case the first non-zero point color is
            // used, e.g. colors [0, C, C] give C.
            int color1 = chartData.getDataSetByIndex(0).getColor();
            if (color1 == 0) {
                color = getColorFromColors(monitorForDataSet, chartData.getDataSetByIndex(0).getColors(), color1);
            } else color = color1;
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
            // On IndexOutOfBoundsException the color falls back to the pollutant's default
            // resource color.
            color = Color.parseColor(getColorForDatasetChart(monitorForDataSet.getPollutantId()));
        }
        yAxis.setTextColor(color);

        if (chartData.getDataSetCount() >= 2 && leftRightYAxis == YAxis.AxisDependency.RIGHT) {
            try {
                if (chartData.getDataSetByIndex(1).getColor() == 0) {
                    color = getColorFromColors(monitorForDataSet, chartData.getDataSetByIndex(1).getColors(), chartData.getDataSetByIndex(1).getColor());
                } else
                    color = chartData.getDataSetByIndex(1).getColor();
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
                color = Color.parseColor(getColorForDatasetChart(monitorForDataSet.getPollutantId()));
            }
            yAxis.setTextColor(color);
        }
        return yAxis;
    }

    /**
     * With two or more sets the left axis is left as it is and only a right-axis call refits;
     * ranges follow the "FragmentMonitorChart" rules.
     */
    private static void updateYAxis(final Monitor monitorForDataSet, final LineChart lineChart, final ChartData lineData, final YAxis.AxisDependency direction) {
        if (lineData.getDataSetCount() >= 2) {
            if (direction == YAxis.AxisDependency.LEFT)
                return;
        }
        updateYAxis("FragmentMonitorChart", monitorForDataSet, lineData, lineChart.getAxis(direction));
    }

    /**
     * Refits one axis under the "FragmentMonitorChart" rules and returns the same chart; the refit
     * axis itself is not returned.
     */
    private static CombinedChart updateYAxis(final Monitor monitorForDataSet, final CombinedChart combinedChart, final ChartData combinedData, final YAxis.AxisDependency direction) {
        YAxis yAxis = combinedChart.getAxis(direction);
        yAxis = updateYAxis("FragmentMonitorChart", monitorForDataSet, combinedData, yAxis);
        return combinedChart;

    }

    /**
     * Computes a default range from data on this axis's side, then lets the pollutant id override
     * it. The minimum is the side's data minimum only when negative, else 0, so positive data
     * starts at 0. Equal ends are pulled apart: all zeros give 0..1, and all values at -3 give
     * -3..-2, because the lowered minimum is taken only when it stays at or above 0.
     */
    public static YAxis updateYAxis(String parentClassTag, Monitor monitorForDataSet, ChartData chartData, YAxis yAxis) {
        float maxChartValue = chartData.getYMax(yAxis.getAxisDependency());
        float minChartValue = chartData.getYMin(yAxis.getAxisDependency()) < 0 ? chartData.getYMin(yAxis.getAxisDependency()) : 0f;
        if (minChartValue == maxChartValue) {
            maxChartValue = maxChartValue + 1;
            if (minChartValue - 1 >= 0)
                minChartValue = minChartValue - 1;
        }
        yAxis.setAxisMaximum(maxChartValue);
        yAxis.setAxisMinimum(minChartValue);
        // Space values are percentages of the range; a range starting at 0 gets no bottom padding,
        // so the axis does not dip below zero.
        setYAxisSpaceTopBottom(yAxis, 10f, minChartValue == 0 ? 0 : 10f);

        Log.d("pttt", "in updateYAxis -> maxChartValue = " + maxChartValue + ", minChartValue = " + minChartValue + ", monitorForDataSet.getPollutantId() = " + monitorForDataSet.getPollutantId());
        // default is listed first, but Java takes it only when no case matches. It handles index
        // pollutants by fixing the top at 100. The bottom is this side's minimum when the overall
        // data minimum is 0 or less, else 0.
        switch (monitorForDataSet.getPollutantId()) {
            default:
                //INDEX POLLUTANTS
                if (PollutantUtils.isIndexPollutant(monitorForDataSet.getPollutantId())) {
                    yAxis.setAxisMaximum(100);
                    float yAxisMin = chartData.getYMin() <= 0 ? chartData.getYMin(yAxis.getAxisDependency()) : 0;//PREVENT MIN VALUE
                    yAxis.setAxisMinimum(yAxisMin);
                    setYAxisSpaceTopBottom(yAxis, 0f, 10f);
                }
                break;
            // 15 and 70 keep the default range and turn on the zero line, which initYAxis leaves
            // off for the right axis.
            case 15:
            case 70:
                yAxis.setDrawZeroLine(true);
                break;
            // 18 gets a fixed 0..100 range without padding, except under the "FragmentMap" tag,
            // which keeps the default range.
            case 18:
                if (!parentClassTag.equals("FragmentMap")) {
                    yAxis.setAxisMaximum(100);
                    yAxis.setAxisMinimum(0);
                    setYAxisSpaceTopBottom(yAxis, 0f, 0f);
                }
                break;
            // 51, 63 and 64 span the overall data minimum to maximum across all sets, with 10% top
            // padding; a maximum of 0 becomes 1, so all-zero data gives 0..1.
            case 51:
            case 63:
            case 64: {
                float yAxisMax = chartData.getYMax();//PREVENT MAX VALUE = 0;
                yAxis.setAxisMaximum(yAxisMax != 0 ? yAxisMax : 1f);
                yAxis.setAxisMinimum(chartData.getYMin());
                setYAxisSpaceTopBottom(yAxis, 10, 0);
                break;
            }
            // 37, -9999 and 53 start at 0 and are set non-inverted. With two or more sets the top
            // is the largest value across all sets, so on either side it reaches the running total
            // drawn on the right.
            case 37:
            case -9999:
            case 53:

                yAxis.setAxisMinimum(0);
                if (chartData.getDataSetCount() >= 2) {// YAxis -> Left, right both
                    float yAxisMax = chartData.getYMax();//PREVENT MAX VALUE = 0;
                    yAxis.setAxisMaximum(yAxisMax != 0 ? yAxisMax : 1f);
                }
                yAxis.setInverted(false);
                setYAxisSpaceTopBottom(yAxis, 10, 0);
                break;
            // 48 keeps the default range.
            case 48:
                break;
            // WD is fixed at 0..360 with no padding.
            case Const.Pollutants.WD:
                yAxis.setAxisMaximum(360);
                yAxis.setAxisMinimum(0);
                setYAxisSpaceTopBottom(yAxis, 0f, 0f);
                break;
            // WS and 58 start at 0 with 1% top padding.
            case Const.Pollutants.WS:
            case 58:
                yAxis.setAxisMinimum(0);
                setYAxisSpaceTopBottom(yAxis, 1f, 0f);
                break;
            // 36 keeps the default range but pads 10% at both ends even when it starts at 0.
            case 36:
                setYAxisSpaceTopBottom(yAxis, 10f, 10f);
                break;
            // 65, 73 and 76 are fixed at 0..5; six forced labels land on each whole number 0, 1,
            // 2, 3, 4, 5.
            case 65:
            case 73:
            case 76:
                yAxis.setAxisMaximum(5);
                yAxis.setAxisMinimum(0);
                setYAxisSpaceTopBottom(yAxis, 0f, 0f);
                yAxis.setLabelCount(6, true);
                break;
            // 321 takes its scale from the range table: the lower bound of the first range to the
            // upper bound of the last, when the table has two or more ranges. Otherwise both ends
            // stay 0.
            case 321: {
                float minAxisVal = 0f;
                float maxAxisVal = 0f;
                if (Pickers.monitorsRangesInfo != null) {
                    MonitorRangeInfo monitorRangeInfo = Pickers.monitorsRangesInfo.getMonitorRangeInfoByPolId(monitorForDataSet.getPollutantId());
                    if (monitorRangeInfo != null) {
                        List<MonitorRange> monitorRangeList = monitorRangeInfo.getMonitorRangeList();
                        if (monitorRangeList.size() >= 2) {
                            minAxisVal = monitorRangeList.get(0).getValueLower();
                            maxAxisVal = monitorRangeList.get(monitorRangeList.size() - 1).getValueUpper();
                        }
                    }
                }

                // Ascending table: the top is a quarter of the scale while the data fits under it,
                // else the whole scale. With a table from 0 to 200, data peaking at 30 gives 0..50
                // and data peaking at 80 gives 0..200.
                if (minAxisVal < maxAxisVal) {
                    maxChartValue = chartData.getYMax() <= (maxAxisVal / 4) ? (maxAxisVal / 4) : maxAxisVal;
                    yAxis.setAxisMaximum(maxChartValue);
                    yAxis.setAxisMinimum(minAxisVal);
                    setYAxisSpaceTopBottom(yAxis, 0f, 0f);

                    LogUtil.e("default -> goodValue: " + minAxisVal + "   badValue: " + maxAxisVal);
                    LogUtil.e("goodestChartValue: " + minAxisVal + "   baddestChartValue: " + maxChartValue);
                    LogUtil.e("minimumChart: " + yAxis.getAxisMinimum() + "   maximumChart: " + yAxis.mAxisMaximum);
                } else {
                    // Reversed ranges: the axis is drawn inverted
                    maxChartValue = minAxisVal;
                    if (minAxisVal < maxAxisVal) {
                        minChartValue = chartData.getYMin() >= 0 ? chartData.getYMin(yAxis.getAxisDependency()) : 0;//PREVENT MIN VALUE
                    } else {
                        // Descending or missing table: the top is the first range's lower bound.
                        // The bottom is this side's data minimum when the overall minimum is 0 or
                        // less, else 0. A table from 100 down to 0 with positive data gives
                        // 0..100; with no table both ends are 0.
                        minChartValue = chartData.getYMin() <= 0 ? chartData.getYMin(yAxis.getAxisDependency()) : 0;//PREVENT MIN VALUE
                    }
                    yAxis.setAxisMaximum(maxChartValue);
                    yAxis.setAxisMinimum(minChartValue);
                    // Bottom padding of 10% applies when the bottom's magnitude does not exceed
                    // the last range's upper bound; e.g. a bottom of -5 against a bound of 0 gets
                    // none, and a bottom of 0 gets it.
                    if (Math.abs(minChartValue) <= Math.abs(maxAxisVal))
                        setYAxisSpaceTopBottom(yAxis, 0f, 10f);
                    else
                        setYAxisSpaceTopBottom(yAxis, 0f, 0f);
                }
                // Ascending tables draw normally; every other case, including no table, flips the
                // axis so larger values sit lower.
                yAxis.setInverted(!(minAxisVal < maxAxisVal));
                break;
            }
        }
        return yAxis;
    }

    /**
     * Both values are percentages of the axis range.
     */
    private static void setYAxisSpaceTopBottom(YAxis yAxis, float spaceTop, float spaceBottom) {
        yAxis.setSpaceTop(spaceTop);
        yAxis.setSpaceBottom(spaceBottom);
    }

    /**
     * Adds at most one limit line to the given axis, and only when the detailed-charts setting is
     * on. Its value and color come from the first entry the range info's line map yields. That
     * happens only when the pollutant has info in PollutantsInfoManager and range info was passed.
     * Otherwise the value stays 0 and the color has alpha 00, so no visible line results.
     */
    public static void setLimitLines(String parentClassTag, Monitor monitorForDataSet, CombinedChart combinedChart, YAxis.AxisDependency leftOrRightYAxis, MonitorRangeInfo monitorsRangesInfo) {
        if (!AppConfig.Companion.isUseNewDetailedCharts()) return;
        float limitLineValue = 0;
        String limitLineColor = "#00FFFFFF";
        if (PollutantsInfoManager.Companion.getInstance().getPollutantsInfo().getPollutantInfoByPolId(monitorForDataSet.getPollutantId()) != null && monitorsRangesInfo != null) {
            for (final PollutantLineInfo val : monitorsRangesInfo.getPollutantLineInfos().values()) {
                limitLineValue = val.getValue();
                limitLineColor = val.getColor();
                break;
            }
        }

        // Threshold mode covers pollutants that are not combine-graph ones. It scans the readings
        // for their minimum and maximum, valid or not; an empty list leaves both at 0.
        if (AppConfig.Companion.isCasesForThreshold() && !Monitor.isCombineGraphPollutant(monitorForDataSet.getPollutantId())) {


            List<MonitorValue> monitorValuesList = monitorForDataSet.getMonitorValuesList();
            float minMonitorValue = 0, maxMonitorValue = 0;
            //Find the maximum and minimum values
            for (int i = 0; i < monitorValuesList.size(); i++) {
                if (i == 0) {
                    maxMonitorValue = monitorValuesList.get(i).getValue();
                    minMonitorValue = monitorValuesList.get(i).getValue();
                } else {
                    if (monitorValuesList.get(i).getValue() > maxMonitorValue) {
                        maxMonitorValue = monitorValuesList.get(i).getValue();
                    }
                    if (monitorValuesList.get(i).getValue() < minMonitorValue) {
                        minMonitorValue = monitorValuesList.get(i).getValue();
                    }
                }
            }

            Log.d("pttt", "in setLimitLines -> minMonitorValue = " + minMonitorValue + ", maxMonitorValue = " + maxMonitorValue);

            // A value of 0 or less adds nothing and leaves the axis's existing lines in place.
            if (limitLineValue > 0) {
                float threshold = limitLineValue - minMonitorValue;
                YAxis yAxis = combinedChart.getAxis(leftOrRightYAxis);
                LimitLine limitLine = new LimitLine(limitLineValue);
                // The line is hidden, and every line on this axis removed, when the data stays far
                // from it. With a limit of 100, a data maximum of 40 leaves a gap of 60, over half
                // the limit. A data minimum of 160 gives a threshold of -60, below -50. Data in
                // between, e.g. 10 to 70, gets a dashed line behind the data.
                if (limitLineValue - maxMonitorValue > limitLineValue * 0.5f) {
                    limitLine.setEnabled(false);
                    yAxis.removeAllLimitLines();
                } else if (threshold < -(limitLineValue * 0.5f)) {
                    limitLine.setEnabled(false);
                    yAxis.removeAllLimitLines();
                } else {
                    limitLine.setEnabled(limitLineValue != 0);
                    limitLine.setLineWidth(4f);
                    limitLine.enableDashedLine(10f, 10f, 0f);
                    limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
                    limitLine.setLineColor(Color.parseColor(limitLineColor));

                    yAxis.addLimitLine(limitLine);
                    yAxis.setDrawLimitLinesBehindData(true);
                }


            }
        } else {
            // Outside threshold mode a solid line is added on each call with no removal first,
            // enabled only when its value is not 0; Color.parseColor throws
            // IllegalArgumentException on a malformed color string.
            LimitLine limitLine = new LimitLine(limitLineValue);
            limitLine.setEnabled(limitLineValue != 0);
            limitLine.setLineWidth(4f);
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            limitLine.setLineColor(Color.parseColor(limitLineColor));

            combinedChart.getAxis(leftOrRightYAxis).addLimitLine(limitLine);
        }
    }

    /**
     * Adds colored bands for id 321 when the detailed-charts setting is on; other ids, or the
     * setting off, add nothing. Bands come from Pickers.monitorsRangesInfo, one per range in list
     * order, each with its upper bound, lower bound and parsed color. Missing range info only
     * logs, and nothing here removes bands added earlier.
     */
    public static void setLimitZones(Monitor monitorForDataSet, YAxis yAxis) {
        boolean isEnabled = false;
        if (AppConfig.Companion.isUseNewDetailedCharts()) {
            switch (monitorForDataSet.getPollutantId()) {
                case 321:
                {
                    isEnabled = true;
                    break;
                }
                default: {
                    isEnabled = false;
                    break;
                }
            }
        } else {
            isEnabled = false;
        }

        if (isEnabled) {

            List<LimitZone> limitZones = new ArrayList<>();

            if (Pickers.monitorsRangesInfo != null) {
                MonitorRangeInfo monitorRangeInfoByPolId = Pickers.monitorsRangesInfo.getMonitorRangeInfoByPolId(monitorForDataSet.getPollutantId());
                if (monitorRangeInfoByPolId != null) {
                    List<MonitorRange> monitorRangeList = monitorRangeInfoByPolId.getMonitorRangeList();
                    LogUtil.d(monitorRangeInfoByPolId.toString());

                    for (MonitorRange monitorRange : monitorRangeList) {
                        limitZones.add(
                                new LimitZone(
                                        monitorRange.getValueUpper(),
                                        monitorRange.getValueLower(),

                                        Color.parseColor(monitorRange.getColor())
                                )
                        );
                    }

                    for (LimitZone limitZone : limitZones) {
                        yAxis.addLimitZone(limitZone);
                    }

                } else {
                    LogUtil.d("Pickers.monitorsRangesInfo = " + Pickers.monitorsRangesInfo + " monitorRangeInfoByPolId = " + monitorRangeInfoByPolId);
                }

            } else {
                LogUtil.d("Pickers.monitorsRangesInfo = " + Pickers.monitorsRangesInfo);
            }
        }
    }

    /**
     * Shows a custom legend only when the chart already holds two or more data sets; one set or
     * none hides it. It reads the data already on the chart, not data about to be set. Each set
     * with entries gets a circle with its label, colored by its first value-text color. The
     * builders here make that color 0, which is transparent, when the set's first reading is
     * invalid.
     */
    public static void initLegend(BarLineChartBase barLineChartBase) {
        Legend legend = barLineChartBase.getLegend();
        if (barLineChartBase.getData() != null && barLineChartBase.getData().getDataSetCount() >= 2) {
            legend.setEnabled(true);
            legend.setFormSize(16f);
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setDrawInside(false);
            legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);

            List<LegendEntry> legendEntries = new ArrayList<>();
            for (final IDataSet dataSet : (List<IDataSet>) barLineChartBase.getData().getDataSets()) {
                final LegendEntry legendEntry = new LegendEntry();
                legendEntry.label = dataSet.getLabel();
                if (dataSet.getEntryCount() >= 1) {
                    legendEntry.formColor = dataSet.getValueTextColor();
                    legendEntries.add(legendEntry);
                }
            }
            legend.setCustom(
                    legendEntries
            );
        } else legend.setEnabled(false);
    }

    /**
     * Builds one LineData from several monitors, one or two sets each, on the index-based x scale.
     * Each monitor needs a non-null value list, since its size is read for logging. Id 51 gives a
     * plain left set. Id 53 gives a plain left set in the 37 color, plus a running total on the
     * right added right after it. Other ids go through the accumulative builder, which yields
     * plain values for them, on the right axis for WD and the left otherwise.
     */
    public static LineData generateLineData(Monitor... monitorsForLineDataSet) {
        LineData d = new LineData();
        LineDataSet lineDataSet;
        LineDataSet lineDataSetRight = null;
        Log.d("pttt", "in generateLineData");
        for (Monitor monitorForLineDataSet : monitorsForLineDataSet) {
            Log.d("pttt", "generateLineData -> monitor.getMonitorValuesList().size() = " + monitorForLineDataSet.getMonitorValuesList().size() + ", monitor name = " + monitorForLineDataSet.getName() + ", monitor id = " + monitorForLineDataSet.getPollutantId());
            YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
            switch (monitorForLineDataSet.getPollutantId()) {
                case 51:
                    lineDataSet = buildLineDataSet(monitorForLineDataSet, getColorForDatasetChart(monitorForLineDataSet.getPollutantId()), YAxis.AxisDependency.LEFT);
                    break;
                case 53:
                    lineDataSet = buildLineDataSet(monitorForLineDataSet, getColorForDatasetChart(37), YAxis.AxisDependency.LEFT);
                    lineDataSetRight = buildLineDataSetAccumulative(monitorForLineDataSet,
                            getColorForDatasetChart(monitorForLineDataSet.getPollutantId()),
                            YAxis.AxisDependency.RIGHT);
                    break;
                default:
                    Log.d("pttt", "in generateLineData -> YAxis.AxisDependency.LEFT");
                    if (monitorForLineDataSet.getPollutantId() == Const.Pollutants.WD ||
                            (monitorForLineDataSet.getPollutantId() == 53 && monitorsForLineDataSet.length >= 2))
                        axisDependency = YAxis.AxisDependency.RIGHT;
                    lineDataSet = buildLineDataSetAccumulative(monitorForLineDataSet, getColorForDatasetChart(monitorForLineDataSet.getPollutantId()), axisDependency);
                    break;
            }

            lineDataSet.setValueFormatter(new NumberValueFormatter(2));


            d.addDataSet(lineDataSet);
            // lineDataSetRight is cleared after use, so a running total is added once, directly
            // after the monitor that made it.
            if (lineDataSetRight != null) {
                d.addDataSet(lineDataSetRight);
                lineDataSetRight = null;
            }
            // Applied after adding; it is the same set object, so the mode still takes effect.
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        }

        // For rain (37 or -9999) its " ACC" copy repeats the plain series as the second set: that
        // repeat is dropped, leaving the plain series and its running total.
        if (d.getDataSetCount() == 3 && (monitorsForLineDataSet[0].getPollutantId() == 37 || monitorsForLineDataSet[0].getPollutantId() == -9999)) {
            // Only the first monitor's id is checked, and only when exactly three sets came out;
            // index 1 is the second set added.
            d.removeDataSet(1);
            Log.e("REMOVE ALL", "REMOVE ALL COME HERE");
        }


        return d;
    }

    /**
     * Builds a single teal line from a plain list of numbers. The loop starts at 1, so the first
     * number is not plotted and x starts at 1. [5, 7, 9] gives points (1, 7) and (2, 9), and lists
     * of fewer than two numbers give an empty set.
     */
    public static LineData generateLineData(final String DATASET_LABEL, ArrayList<Float> dataList) {
        final ArrayList<Entry> values = new ArrayList<>();

        for (int i = 1; i < dataList.size(); i++) {
            values.add(new Entry(i, dataList.get(i)));
        }

        LineDataSet lineDataSet = new LineDataSet(values, DATASET_LABEL);

        lineDataSet.setColor(Color.rgb(16, 170, 184));
        lineDataSet.setLineWidth(3f);
        lineDataSet.setCircleColor(Color.rgb(16, 170, 184));
        lineDataSet.setCircleHoleColor(Color.rgb(16, 170, 184));
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setFillColor(Color.rgb(16, 170, 184));
        lineDataSet.setDrawValues(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        LineData d = new LineData();
        d.addDataSet(lineDataSet);
        return d;
    }

    /**
     * Builds a plain line set with one entry per reading, x equal to the reading's position so it
     * lines up with the date formatter. Each point gets its own color: the parsed textColor when
     * valid, 0 when not. An invalid first reading becomes 0 and later ones NaN. textColor must
     * parse with Color.parseColor.
     */
    public static LineDataSet buildLineDataSet(Monitor monitorForLineDataSet, String textColor, YAxis.AxisDependency leftRightDirection) {
        Log.d("pttt", "in buildLineDataSet -> monitorForLineDataSet.getMonitorValuesList().size()" + monitorForLineDataSet.getMonitorValuesList().size());

        //Labels
        final ArrayList<Entry> values = new ArrayList<>();
        final ArrayList<Integer> colors = new ArrayList<>();
        String name = monitorForLineDataSet.getName();

        final List<MonitorValue> monitorValuesList = monitorForLineDataSet.getMonitorValuesList();

        int color = 0;

        final int listSize = monitorValuesList.size();
        for (int i = 0; i < listSize; i++) {
            MonitorValue monitorValuePairDivided = monitorValuesList.get(i);

            if (i == 0 && name.equals("")) {
                name = monitorForLineDataSet.getName();
            }

            if (monitorValuePairDivided.isValid()) {
                values.add(new Entry(i, monitorValuePairDivided.getValue().floatValue()));
                colors.add(Color.parseColor(textColor));
            } else {
                if (i == 0) {
                    values.add(new Entry(i, 0f));
                } else {
                    values.add(new Entry(i, Float.NaN));
                }

                colors.add(0);
            }


        }


        // Strips the English word, the localized R.string.Wind text and one more fixed literal
        // from the label; replace removes them anywhere in the name and leaves surrounding spaces.
        name = name.replace("Wind", "");
        name = name.replace(ApplicationMy.getAppContext().getString(R.string.Wind), "");
        name = name.replace("רוח", "");

        LineDataSet d = new LineDataSet(values, name);
        color = Color.parseColor(textColor);

        d.setColors(colors);
        d.setCircleColors(colors);
        d.setCircleRadius(3f);
        d.setDrawCircleHole(false);
        d.setLineWidth(3f);
        d.setValueTextSize(10f);
        d.setFillAlpha(165);
        d.setValueTextColors(colors);
        d.setDrawFilled(false);
        d.setDrawValues(d.getEntryCount() > 0);
        // The highlight takes the first non-zero point color, or textColor when every reading is
        // invalid.
        d.setHighLightColor(getColorFromColors(monitorForLineDataSet, colors, color));
        d.setHighlightLineWidth(3f);
        d.enableDashedHighlightLine(20f, 10f, 0f);

        // A null direction keeps the library's default axis.
        if (leftRightDirection != null) d.setAxisDependency(leftRightDirection);

        return d;
    }

    /**
     * Builds a line set that shows the running total of valid readings, in the 53 color and
     * without circles, for ids 51 and 53 placed on any side but LEFT. Every other case gives plain
     * values like buildLineDataSet, without the name stripping. A null direction counts as not
     * LEFT, so it also accumulates.
     */
    public static LineDataSet buildLineDataSetAccumulative(Monitor monitorForLineDataSet, String textColor, YAxis.AxisDependency leftRightDirection) {
        Log.d("pttt", "ibuildLineDataSetAccumulativee -> monitorForLineDataSet.getPollutantId() = " + monitorForLineDataSet.getPollutantId() + ", isAccumulative = false");
        /**
         * Start Accumulative the values
         * */
        boolean isSO2Accumulate = false;
        switch (monitorForLineDataSet.getPollutantId()) {
            case 51:
            case 53: {
                if (leftRightDirection != YAxis.AxisDependency.LEFT) {
                    isSO2Accumulate = true;

                }
                break;
            }
        }

        String soSTextColor = !isSO2Accumulate ? textColor : getColorForDatasetChart(53);
        /**
         * set values to a hash map
         * */
        final List<MonitorValue> monitorValuesList = monitorForLineDataSet.getMonitorValuesList();
        Map<Integer, List<MonitorValue>> monitorValuesListMap = new HashMap<>();
        Calendar calendar1 = Calendar.getInstance();

        for (final MonitorValue valuePairDivided : monitorValuesList) {
            calendar1.setTime(valuePairDivided.getDate());
            Integer dayOfYear = DateUtils.getDaysFromEpoch(calendar1);

            if (monitorValuesListMap.get(dayOfYear) == null)
                monitorValuesListMap.put(dayOfYear, new ArrayList<MonitorValue>());

            monitorValuesListMap.get(dayOfYear).add(valuePairDivided);
        }


        //Labels
        final ArrayList<Entry> values = new ArrayList<>();
        final ArrayList<Integer> colors = new ArrayList<>();
        String name = monitorForLineDataSet.getName();
        Float soSValue2 = 0.0f;

        int color = 0;
        boolean isAccumulative = isSO2Accumulate;

        final int listSize = monitorValuesList.size();
        for (int i = 0; i < listSize; i++) {
            MonitorValue monitorValuePairDivided = monitorValuesList.get(i);
            if (monitorValuePairDivided.isValid()) {
                if (isAccumulative) {

                    calendar1.setTime(monitorValuePairDivided.getDate());

                    // Running total of the values so far
                    soSValue2 += monitorValuePairDivided.getValue().floatValue();
                    // Invalid readings add nothing but still take a slot: values 2, invalid, 3
                    // give points 2, NaN, 5, and an invalid first reading gives 0.
                    values.add(new Entry(i, soSValue2.floatValue()));
                    colors.add(Color.parseColor(soSTextColor));

                } else {
                    values.add(new Entry(i, monitorValuePairDivided.getValue().floatValue()));

                    colors.add(Color.parseColor(textColor));
                }

            } else {
                if (i == 0) {
                    values.add(new Entry(i, 0f));
                } else {
                    values.add(new Entry(i, Float.NaN));
                }

                colors.add(0);
            }


        }

        LineDataSet d = new LineDataSet(values, name);
        color = Color.parseColor(soSTextColor);

        d.setColors(colors);
        d.setCircleColors(colors);
        // The running total hides its circles; plain sets draw circles of radius 3.
        if (isAccumulative) d.setDrawCircles(false);
        else d.setCircleRadius(3f);
        d.setDrawCircleHole(false);
        d.setLineWidth(3f);
        d.setValueTextSize(10f);
        d.setFillAlpha(165);
        d.setValueTextColors(colors);
        d.setDrawFilled(false);
        d.setDrawValues(d.getEntryCount() > 0);
        d.setHighLightColor(getColorFromColors(monitorForLineDataSet, colors, color));
        d.setHighlightLineWidth(3f);
        d.enableDashedHighlightLine(20f, 10f, 0f);

        if (leftRightDirection != null) d.setAxisDependency(leftRightDirection);

        return d;
    }

    /**
     * Builds one bar set per monitor. Ids 37 and 51 go to the right axis and set a bar width of
     * 0.8 x units for the whole BarData. Other ids use the left axis and the library's default
     * width.
     */
    public static BarData generateBarData(final Monitor... monitorsForBarDataSets) {
        final BarData bd = new BarData();

        for (final Monitor monitorForBarDataSet : monitorsForBarDataSets) {
            YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
            float barWidth = 0.8f;
            switch (monitorForBarDataSet.getPollutantId()) {
                case 37:
                case 51:
                    axisDependency = YAxis.AxisDependency.RIGHT;
                    bd.setBarWidth(barWidth);
                    break;
            }

            BarDataSet set = buildBarDataSet(monitorForBarDataSet, getColorForDatasetChart(monitorForBarDataSet.getPollutantId()), axisDependency);

            bd.addDataSet(set);
        }
        bd.setValueFormatter(new NumberValueFormatter(2));

        return bd;
    }

    /**
     * Builds one bar per reading at its list position. For 51 and 37 the passed color is replaced
     * by the 53 color, and each valid bar holds a sum from that reading's day, grouped by
     * DateUtils.getDaysFromEpoch; other ids show raw values. Invalid readings become a 0 bar with
     * color 0. The label is the monitor name only when the first reading is valid, else empty, and
     * for 51 one fixed word in it is swapped for another.
     */
    public static BarDataSet buildBarDataSet(Monitor monitorForBarDataSet, String textColor, YAxis.AxisDependency leftRightYAxis) {
        //Labels
        boolean isAccumulative = false;
        if (monitorForBarDataSet.getPollutantId() == 51 ||
                monitorForBarDataSet.getPollutantId() == 37) {
            isAccumulative = true;
        }

        textColor = isAccumulative ? getColorForDatasetChart(53) : textColor;

        /**
         * set values to a hash map
         * */
        final List<MonitorValue> monitorValuesList = monitorForBarDataSet.getMonitorValuesList();
        Map<Integer, List<MonitorValue>> monitorValuesListMap = new HashMap<>();
        Calendar calendar1 = Calendar.getInstance();

        for (final MonitorValue valuePairDivided : monitorValuesList) {
            calendar1.setTime(valuePairDivided.getDate());
            Integer dayOfYear = DateUtils.getDaysFromEpoch(calendar1);

            if (monitorValuesListMap.get(dayOfYear) == null)
                monitorValuesListMap.put(dayOfYear, new ArrayList<MonitorValue>());

            monitorValuesListMap.get(dayOfYear).add(valuePairDivided);
        }

        //Labels
        final ArrayList<BarEntry> values = new ArrayList<>();
        final ArrayList<Integer> colors = new ArrayList<>();
        String name = "";
        Integer i = 0;
        for (final MonitorValue monitor24HValuePairDivided : monitorValuesList) {
            if (monitor24HValuePairDivided.isValid()) {
                if (i == 0 && name.equals("")) {
                    name = monitorForBarDataSet.getName();
                    if (isAccumulative && monitorForBarDataSet.getPollutantId() == 51)
                        name = name.replace("פנמן", "יומי");
                }
                if (isAccumulative) {
                    calendar1.setTime(monitor24HValuePairDivided.getDate());
                    Integer dayOfYear = DateUtils.getDaysFromEpoch(calendar1);

                    // The sum uses the overall index i, not the position within the day:
                    // getAccumulativeValue adds at most the day's first i + 2 readings. For a day
                    // with readings [1, 2, 3], i = 0 gives 3 and i = 5 gives 6.
                    BarEntry barEntry = new BarEntry(i, getAccumulativeValue(monitorValuesListMap.get(dayOfYear), i).floatValue());
                    if (monitorForBarDataSet.getPollutantId() == 51) {
                        barEntry.setX((float) i);
                        barEntry.setY(barEntry.getY());
                    }
                    values.add(barEntry);
                    colors.add(Color.parseColor(textColor));
                } else {
                    values.add(new BarEntry(i, monitor24HValuePairDivided.getValue().floatValue()));
                    colors.add(Color.parseColor(textColor));
                }
            } else {
                values.add(new BarEntry(i, 0f));
                colors.add(0);
            }


            i++;
        }

        BarDataSet d = new BarDataSet(values, name);
        int color = Color.parseColor(textColor);

        d.setColors(colors);
        d.setValueTextColors(colors);
        d.setValueTextSize(10f);
        d.setDrawValues(d.getEntryCount() > 0);

        if (leftRightYAxis != null) d.setAxisDependency(leftRightYAxis);

        d.setBarBorderWidth(0);
        return d;

    }

    /**
     * Sums every value in the list; an empty list gives 0.
     */
    public static Float getAccumulativeValue(List<MonitorValue> monitorValuePairDividedList) {
        float result = 0;
        for (MonitorValue valuePairDivided : monitorValuePairDividedList) {
            result += valuePairDivided.getValue();
        }
        return result;
    }

    /**
     * Adds the first i + 2 values, since the break happens once j reaches i + 2: for [4, 5, 6, 7]
     * and i = 1 the result is 4 + 5 + 6 = 15. Shorter lists are summed whole.
     */
    public static Float getAccumulativeValue(List<MonitorValue> monitorValuePairDividedList, int i) {
        float result = 0;
        int j = 0;
        for (MonitorValue valuePairDivided : monitorValuePairDividedList) {
            if (i + 1 < j)
                break;

            result += valuePairDivided.getValue();

            j++;
        }
        return result;
    }

    /**
     * Sample scatter data: 24 points at x 0..23 with a random y from 15 up to but not including
     * 35.
     */
    protected ScatterData generateScatterData() {

        ScatterData d = new ScatterData();

        ArrayList<Entry> entries = new ArrayList<Entry>();

        for (int index = 0; index < 24; index++) {
            entries.add(new Entry(index, getRandom(20f, 15f)));
        }

        ScatterDataSet lineDataSet = new ScatterDataSet(entries, "Scatter DataSet");
        lineDataSet.setColor(Color.GREEN);
        lineDataSet.setScatterShapeSize(7.5f);
        lineDataSet.setDrawValues(lineDataSet.getEntryCount() > 0);
        lineDataSet.setValueTextSize(10f);
        d.addDataSet(lineDataSet);

        return d;
    }

    /**
     * Sample candle data: 24 identical candles with high 20, low 10, open 13 and close 17.
     */
    protected CandleData generateCandleData() {

        CandleData d = new CandleData();

        ArrayList<CandleEntry> entries = new ArrayList<CandleEntry>();

        for (int index = 0; index < 24; index++)
            entries.add(new CandleEntry(index, 20f, 10f, 13f, 17f));

        CandleDataSet lineDataSet = new CandleDataSet(entries, "Candle DataSet");
        lineDataSet.setColor(Color.rgb(80, 80, 80));
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setDrawValues(lineDataSet.getEntryCount() > 0);
        d.addDataSet(lineDataSet);

        return d;
    }

    /**
     * Sample bubble data: 24 bubbles whose y and size share one random value from 30 up to 50.
     */
    protected BubbleData generateBubbleData() {

        BubbleData bubbleData = new BubbleData();

        ArrayList<BubbleEntry> entries = new ArrayList<BubbleEntry>();

        for (int index = 0; index < 24; index++) {
            float val = getRandom(20f, 30f);
            entries.add(new BubbleEntry(index, val, val));
        }

        BubbleDataSet bubbleDataSet = new BubbleDataSet(entries, "Bubble DataSet");
        bubbleDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
        bubbleDataSet.setValueTextSize(10f);
        bubbleDataSet.setValueTextColor(Color.WHITE);
        bubbleDataSet.setHighlightCircleWidth(1.5f);
        bubbleDataSet.setDrawValues(bubbleDataSet.getEntryCount() > 0);
        bubbleData.addDataSet(bubbleDataSet);

        return bubbleData;
    }

    /**
     * Math.random is in [0, 1), so results run from startsfrom up to, but not including,
     * startsfrom + range.
     */
    private static float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }

    /**
     * Returns the first non-zero color in the list, or the given fallback when all are 0 or the
     * list is empty: [0, 0, C] gives C.
     */
    private static int getColorFromColors(Monitor monitorForDataSet, List<Integer> colors, Integer color) {
        for (Integer integer : colors) {
            if (integer != 0) {
                color = integer;
                break;
            }
        }
        return color;
    }


    /**
     * Instance variant of the interactive setup for a combined chart: value labels up to 25
     * visible entries, 0.9 drag friction, a zero-length animation and the same draw order as
     * initLineCombinedBarChart. It returns the chart passed in.
     */
    public CombinedChart initCombinedChart(CombinedChart combinedChart) {
        combinedChart.setLogEnabled(false);
        combinedChart.getDescription().setText("");
        combinedChart.setNoDataText("You need to provide data for the chart.");
        combinedChart.setMaxVisibleValueCount(25);
        combinedChart.setDrawBorders(true);
        combinedChart.setBorderWidth(1);
        combinedChart.setDrawGridBackground(true);

        combinedChart.setHighlightPerDragEnabled(true);

        combinedChart.setTouchEnabled(true);

        combinedChart.setDragDecelerationFrictionCoef(0.9f);
        combinedChart.setDragEnabled(true);
        combinedChart.setScaleEnabled(true);
        combinedChart.setPinchZoom(true);
        combinedChart.animateXY(0, 0);

        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });

        return combinedChart;
    }

    /**
     * Reads the axis's current label count before setting one, so the inner block depends on
     * earlier setup. Above 3 it asks for a sixth of the values, 48 giving 8, with flat labels. The
     * text size of 10 set there is then replaced by 12.
     */
    private void initXAxis(CombinedChart combinedChart, List<String> xAxisValuesListMonitors) {
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setLabelRotationAngle(80f);
        xAxis.setDrawLabels(true);
        if (xAxis.getLabelCount() > 3) {
            xAxis.setTextSize(10f);
            xAxis.setLabelCount(xAxisValuesListMonitors.size() / 6, false);
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);
            xAxis.setLabelRotationAngle(0f);
        }
        xAxis.setTextSize(12f);

        xAxis.setTextColor(Color.BLACK);
        xAxis.setGridColor(Color.GRAY);
        xAxis.setValueFormatter(new XAxisDatesValueFormatter(xAxisValuesListMonitors));

    }


    /**
     * Hides the legend; the styling set after that is stored but not shown while the legend is
     * disabled.
     */
    private void initLegendBad(CombinedChart combinedChart) {
        Legend legend = combinedChart.getLegend();

        legend.setEnabled(false);

        legend.setFormSize(13f);
        legend.setForm(Legend.LegendForm.CIRCLE);

        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        legend.setTextSize(13f);
        legend.setXEntrySpace(.5f);
        legend.setYEntrySpace(.5f);
    }

    /**
     * Interactive setup for a plain line chart that also attaches a new ChartMarkerView bound to
     * it; returns the chart passed in.
     */
    public static LineChart initLineChart(final LineChart lineChart) {
        lineChart.getDescription().setText("");
        lineChart.setNoDataText("You need to provide data for the chart.");
        lineChart.setMaxVisibleValueCount(25);
        lineChart.setDrawBorders(true);
        lineChart.setBorderWidth(1);
        lineChart.setDrawGridBackground(true);

        lineChart.setHighlightPerDragEnabled(true);

        lineChart.setTouchEnabled(true);

        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);

        final ChartMarkerView chartMarkerView = new ChartMarkerView(ApplicationMy.getContext());
        chartMarkerView.setChartView(lineChart);
        lineChart.setMarker(chartMarkerView);

        return lineChart;
    }

    /**
     * Reads getLineData(), so data must be set first or this throws NullPointerException; a legend
     * above the chart shows only with more than one set.
     */
    private static void initLegend(LineChart lineChart) {
        Legend legend = lineChart.getLegend();
        if (lineChart.getLineData().getDataSetCount() > 1) {
            legend.setEnabled(true);

            legend.setFormSize(13f);
            legend.setForm(Legend.LegendForm.CIRCLE);

            legend.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
            legend.setTextSize(13f);
            legend.setXEntrySpace(.5f);
            legend.setYEntrySpace(.5f);
        } else legend.setEnabled(false);


    }

    /**
     * Draws a dashed line on the left axis at the monitor's alias parsed as a number; a
     * non-numeric alias throws NumberFormatException and a null one NullPointerException.
     */
    private static void setThresholdLine(final Monitor line, final CombinedChart combinedChart) {
        LimitLine limitLine = new LimitLine(Float.parseFloat(line.getAlias()), "");

        limitLine.setLineWidth(3f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        combinedChart.getAxisLeft().addLimitLine(limitLine);
    }

}
