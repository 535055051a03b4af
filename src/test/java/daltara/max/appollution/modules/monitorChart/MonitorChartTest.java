/*
 * Drives the monitor chart fragments from MapGoogleActivity. tapMonitor opens a station's
 * dashboard through OnInfoWindowMarkerClick, then taps the grid cell of the wanted pollutant with
 * touch events. The charts are found afterwards by tag or in content_frame. Expected values come
 * straight from the server's REST endpoints through get and serverDay, so assertions compare each
 * data set's y values with what the server returns for the same channel and day. setUp waits for
 * the map's region list, and tearDown restores the static draw mode that some tests replace.
 */
package daltara.max.appollution.modules.monitorChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.Const;
import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import daltara.max.appollution.models.DrawMapMode;
import daltara.max.appollution.models.PollutantModeDrawMap;
import daltara.max.appollution.modules.map.MapBaseFragment;
import daltara.max.appollution.modules.map.MapGoogleActivity;
import stubs.server.MonitoringServer;

/** Monitor charts opened from the dashboard as the map popup tap opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonitorChartTest {
    private MonitoringServer server;
    private MapGoogleActivity activity;
    private MapBaseFragment map;
    /**
     * Captured each time JUnit builds the instance, before each test, so tearDown can put back the
     * static mode after tests that replace it.
     */
    private final PollutantModeDrawMap mapMode = MapBaseFragment.pollutantModeDrawMap;

    @Before
    public void setUp() throws Exception {
        server = MonitoringServer.start(18089);
        activity = Robolectric.buildActivity(MapGoogleActivity.class).setup().get();
        map = (MapBaseFragment) activity.getSupportFragmentManager().findFragmentByTag(MapBaseFragment.TAG);
        // Up to 40 rounds until the map's region list is filled, since tapMonitor and the direct
        // opens look stations up in it.
        for (int i = 0; i < 40 && map.regionListGlobal.isEmpty(); i++) AppRun.idle(500);
    }

    @After
    public void tearDown() {
        MapBaseFragment.pollutantModeDrawMap = mapMode;
        server.stop();
    }

    /** Taps the station on the map popup, then the monitor of that pollutant on its dashboard. */
    private FragmentMonitorChart openChart(int stationId, int pollutantId) {
        tapMonitor(stationId, pollutantId);
        // Null when no single chart opened under TAG, as for pollutant 18, which opens
        // MonitorChartsFragment instead.
        return (FragmentMonitorChart) activity.getSupportFragmentManager().findFragmentByTag(FragmentMonitorChart.TAG);
    }

    private void tapMonitor(int stationId, int pollutantId) {
        // Opens the dashboard of each station with that id, as a tap on its map popup would.
        for (Region region : map.regionListGlobal)
            for (Station st : region.getStationsList()) if (st.getStationId() == stationId) activity.OnInfoWindowMarkerClick(st);
        AppRun.idle(3000);
        Fragment dashboard = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The dashboard's grid of monitors. Every cell whose monitor has the pollutant is tapped.
        GridView grid = dashboard.getView().findViewById(R.id.gvMonitors);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((Monitor) grid.getAdapter().getItem(i)).getPollutantId() != pollutantId) continue;
            // scrolls the grid to the monitor's cell and taps the dashboard where its screen shows that cell
            grid.setSelection(i);
            AppRun.idle(300);
            // GridView only has children for visible cells, so the child index is relative to the
            // first visible position. For example, cell 7 with position 4 first visible is child
            // 3.
            View cell = grid.getChildAt(i - grid.getFirstVisiblePosition());
            int[] at = new int[2], root = new int[2];
            cell.getLocationInWindow(at);
            dashboard.getView().getLocationInWindow(root);
            // The centre of the cell in the dashboard view's coordinates. For example, a 240 by
            // 200 cell at window (240, 600) under a root at (0, 100) gives x = 240 - 0 + 120 = 360
            // and y = 600 - 100 + 100 = 600.
            float x = at[0] - root[0] + cell.getWidth() / 2f, y = at[1] - root[1] + cell.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            dashboard.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            dashboard.getView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Lets the chart's requests finish before the caller reads it.
        AppRun.idle(3000);
    }

    private static JsonObject get(String path) throws Exception {
        // The same host and port the server listens on, under the v1/envista path.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18089/v1/envista/" + path).openConnection();
        c.setRequestProperty("Authorization", "ApiToken standin-token-0001");
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject();
    }

    /** The valid values the server computes for one channel of a station over the chart's day. */
    private static List<Float> serverDay(int stationId, int channelId, Calendar day) throws Exception {
        // The date path is formatted as yyyy/MM/dd in the JVM's default time zone.
        JsonObject answer = get("stations/" + stationId + "/data/daily/" + new SimpleDateFormat("yyyy/MM/dd").format(day.getTime()));
        List<Float> values = new ArrayList<>();
        for (JsonElement entry : answer.getAsJsonArray("data")) {
            for (JsonElement ch : entry.getAsJsonObject().getAsJsonArray("channels")) {
                JsonObject v = ch.getAsJsonObject();
                // Keeps only valid entries of the channel, in the server's order. Channel ids are
                // the server's per-station numbering; for example, pollutant 15 of station 101 is
                // compared with channel 1.
                if (v.get("id").getAsInt() == channelId && v.get("valid").getAsBoolean()) values.add(v.get("value").getAsFloat());
            }
        }
        return values;
    }

    private static List<Float> ys(IDataSet<? extends Entry> set) {
        List<Float> ys = new ArrayList<>();
        // Only the y values, in entry order.
        for (int i = 0; i < set.getEntryCount(); i++) ys.add(set.getEntryForIndex(i).getY());
        return ys;
    }

    /** The chart's points are the server's values of that day, up to the last time base the app asks for. */
    private static void assertDrawn(List<Float> serverDay, IDataSet<? extends Entry> set) {
        List<Float> drawn = ys(set);
        assertTrue(drawn.size() > 0);
        // Compares the first drawn.size() server values. For example, 24 values from the server
        // and 20 drawn compares the first 20. Drawing more points than the server gave makes
        // subList throw, which fails the test.
        assertEquals(serverDay.subList(0, drawn.size()), drawn);
    }

    @Test
    public void monitorTapOpensChartWithTheServersValuesForTheDay() throws Exception {
        FragmentMonitorChart chart = openChart(101, 15);
        // Uses the day the chart itself requested, so both sides refer to the same day.
        assertDrawn(serverDay(101, 1, chart.calendarForChartRequests), chart.combinedChart.getData().getDataSetByIndex(0));
    }

    @Test
    public void aChartOpenedWithoutAMonitorShowsTheMapModesPollutant() throws Exception {
        for (Region region : map.regionListGlobal)
            for (Station st : region.getStationsList())
                if (st.getStationId() == 101) FragmentMonitorChart.openFragmentMonitorChart(st, MapBaseFragment.pollutantModeDrawMap, activity.getSupportFragmentManager());
        AppRun.idle(3000);
        FragmentMonitorChart chart = (FragmentMonitorChart) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // With no monitor given, the monitor comes from the map's mode, pollutant 15.
        assertEquals(15, chart.monitorGlobal.getPollutantId().intValue());
        assertDrawn(serverDay(101, 1, chart.calendarForChartRequests), chart.combinedChart.getData().getDataSetByIndex(0));
    }

    @Test
    public void previousAndNextPagesAskForTheOtherDay() throws Exception {
        FragmentMonitorChart chart = openChart(101, 15);
        // A copy of the opening day, because paging changes calendarForChartRequests.
        Calendar opened = (Calendar) chart.calendarForChartRequests.clone();
        chart.btChartPrev.performClick();
        AppRun.idle(3000);
        opened.add(Calendar.DATE, -1);
        // Compares the day of year only. The copy is then moved back to the opening day for the
        // Next check.
        assertEquals(opened.get(Calendar.DAY_OF_YEAR), chart.calendarForChartRequests.get(Calendar.DAY_OF_YEAR));
        opened.add(Calendar.DATE, 1);
        // A full previous day must match the server's values entirely, not only a prefix.
        assertEquals(serverDay(101, 1, chart.calendarForChartRequests), ys(chart.combinedChart.getData().getDataSetByIndex(0)));
        chart.btChartNext.performClick();
        AppRun.idle(3000);
        assertDrawn(serverDay(101, 1, opened), chart.combinedChart.getData().getDataSetByIndex(0));
    }

    @Test
    public void windSpeedChartCarriesWindDirection() throws Exception {
        FragmentMonitorChart chart = openChart(101, 19);
        // Two data sets: the speed, and at index 1 the values of channel 4.
        assertEquals(2, chart.combinedChart.getData().getDataSetCount());
        assertDrawn(serverDay(101, 4, chart.calendarForChartRequests), chart.combinedChart.getData().getDataSetByIndex(1));
    }

    @Test
    public void windSpeedChartOfAStationWithoutWindDirectionDrawsTheSpeedAlone() throws Exception {
        // Jerusalem Center measures wind speed but not its direction.
        FragmentMonitorChart chart = openChart(202, 19);
        // Only the speed data set.
        assertEquals(1, chart.combinedChart.getData().getDataSetCount());
        assertDrawn(serverDay(202, 3, chart.calendarForChartRequests), chart.combinedChart.getData().getDataSetByIndex(0));
    }

    @Test
    public void rainChartAddsItsRunningTotal() throws Exception {
        FragmentMonitorChart chart = openChart(101, 37);
        assertEquals(2, chart.combinedChart.getData().getDataSetCount());
        float total = 0;
        List<Float> running = new ArrayList<>();
        // The running total of the day's valid values: 0.2, 0 and 0.5 give 0.2, 0.2 and 0.7.
        for (float v : serverDay(101, 5, chart.calendarForChartRequests)) running.add(total += v);
        assertDrawn(running, chart.combinedChart.getData().getDataSetByIndex(1));
    }

    @Test
    public void dayWithoutDataDrawsNoPoints() throws Exception {
        // Afula's data stop 100 hours ago: the chart opens on its last day, two days later has
        // none, in the server's time zone too.
        FragmentMonitorChart chart = openChart(103, 15);
        // Moves two days forward from the chart's first day.
        for (int day = 0; day < 2; day++) {
            chart.btChartNext.performClick();
            AppRun.idle(3000);
        }
        List<Float> drawn = ys(chart.combinedChart.getData().getDataSetByIndex(0));
        assertTrue(drawn.size() > 1);
        // The first point may hold a value; every later point must be NaN.
        for (float y : drawn.subList(1, drawn.size())) assertTrue(Float.isNaN(y));
    }

    @Test
    public void forecastModeDrawsTheServersForecastWithoutPaging() throws Exception {
        // Replaces the static mode; tearDown restores it.
        MapBaseFragment.pollutantModeDrawMap = new PollutantModeDrawMap(15, "Temp");
        MapBaseFragment.pollutantModeDrawMap.setDrawMapMode(DrawMapMode.Forecast);
        FragmentMonitorChart chart = openChart(101, 15);
        List<Float> expected = new ArrayList<>();
        // The expected values are the forecast list the server returns for these coordinates and
        // target.
        for (JsonElement v : get("kml?latitude=32.822&longitude=34.997&target=Temp").getAsJsonArray("forecast"))
            expected.add(v.getAsJsonObject().get("value").getAsFloat());
        assertEquals(expected, ys(chart.combinedChart.getData().getDataSetByIndex(0)));
        // Forecast charts hide both paging buttons.
        assertEquals(View.GONE, chart.btChartNext.getVisibility());
        assertEquals(View.GONE, chart.btChartPrev.getVisibility());
    }

    @Test
    public void detailedChartsDrawOneChartPerRangeOfThePollutant() throws Exception {
        // Relative humidity has hourly, 8-hour and daily ranges in the bundled pollutants info.
        tapMonitor(101, 18);
        // Pollutant 18 opens MonitorChartsFragment, found by its own tag, instead of the single
        // chart.
        MonitorChartsFragment charts = (MonitorChartsFragment) activity.getSupportFragmentManager().findFragmentByTag(MonitorChartsFragment.TAG);
        ListAdapter rows = charts.lvCharts.getAdapter();
        assertEquals(3, rows.getCount());
        int[] points = new int[3];
        for (int i = 0; i < 3; i++) {
            // Each row is built through the adapter without being attached, and then its chart is
            // read.
            CombinedChart chart = rows.getView(i, null, charts.lvCharts).findViewById(R.id.chart);
            points[i] = chart.getData().getDataSetByIndex(0).getEntryCount();
        }
        // One day of hourly averages, the week before in 8-hour averages, the 30 days before in daily ones.
        assertTrue(points[0] > 0 && points[0] <= 24);
        // A week of 8-hour averages is 7 x 3 = 21 points, with up to 24 allowed.
        assertTrue(points[1] >= 21 && points[1] <= 24);
        assertEquals(30, points[2]);
    }

    @Test
    public void indexModeChartsTheStationsIndexOfTheDay() throws Exception {
        // The flavour is global state, so it is saved here and restored in finally.
        String flavor = EnviApi.getFlavor();
        EnviApi.setFlavor("appollution"); // a flavour whose server has an index
        try {
            for (Region region : map.regionListGlobal)
                for (Station st : region.getStationsList())
                    if (st.getStationId() == 101) MonitorChartsFragment.Companion.showFragment(st, MapBaseFragment.pollutantModeDrawMap, Const.Pollutants.IndexKlali, true, activity.getSupportFragmentManager());
            AppRun.idle(3000);
            MonitorChartsFragment charts = (MonitorChartsFragment) activity.getSupportFragmentManager().findFragmentByTag(MonitorChartsFragment.TAG);
            ListAdapter rows = charts.lvCharts.getAdapter();
            // One row, holding the index alone.
            assertEquals(1, rows.getCount());
            CombinedChart chart = rows.getView(0, null, charts.lvCharts).findViewById(R.id.chart);
            assertTrue(chart.getData().getDataSetByIndex(0).getEntryCount() > 0);
        } finally {
            EnviApi.setFlavor(flavor);
        }
    }

    @Test
    public void failedRequestLeavesNoChartData() throws Exception {
        FragmentMonitorChart chart = openChart(101, 15);
        server.stop();
        // The Previous request fails because the server is stopped, and the chart is left with no
        // data at all.
        chart.btChartPrev.performClick();
        AppRun.idle(3000);
        assertNull(chart.combinedChart.getData());
    }
}
