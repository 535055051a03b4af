/*
 * Opens station dashboards the way the map's info-window tap does, in a MapGoogleActivity whose
 * MapBaseFragment loads its regions from a MonitoringServer on port 18089. setUp waits for that
 * region list before any test runs. station() finds a station in the list by id, and openDashboard
 * calls the activity's callback and then reads whichever fragment fills content_frame. cells()
 * draws every grid item through its adapter and joins name=value pairs into one string, so tests
 * can check it with contains.
 */
package daltara.max.appollution.modules.stationDashboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import daltara.max.appollution.modules.map.MapBaseFragment;
import daltara.max.appollution.modules.map.MapGoogleActivity;
import stubs.server.MonitoringServer;

/** Station dashboards opened as the map popup tap opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private MonitoringServer server;
    private MapGoogleActivity activity;
    private MapBaseFragment map;

    @Before
    public void setUp() throws Exception {
        server = MonitoringServer.start(18089);
        activity = Robolectric.buildActivity(MapGoogleActivity.class).setup().get();
        map = (MapBaseFragment) activity.getSupportFragmentManager().findFragmentByTag(MapBaseFragment.TAG);
        // Waits at most 40 × 500 ms = 20 s. If no regions arrive, the loop simply ends and
        // station() later throws.
        for (int i = 0; i < 40 && map.regionListGlobal.isEmpty(); i++) AppRun.idle(500);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Station station(int id) {
        for (Region region : map.regionListGlobal)
            for (Station st : region.getStationsList()) if (st.getStationId() == id) return st;
        // Throwing names the missing id right away instead of failing later on a null.
        throw new AssertionError("no station " + id);
    }

    /** Opens the dashboard as the map popup tap does and waits for the station's latest values. */
    private Fragment openDashboard(int stationId) {
        activity.OnInfoWindowMarkerClick(station(stationId));
        // A fixed three seconds for the station's latest values to arrive, with no polling.
        AppRun.idle(3000);
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Texts of the dashboard's monitor cells, as the grid draws them. */
    private static String cells(GridView grid) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh cell each time. Cells without a
            // value field are skipped, and each kept cell adds text such as "Temp=23;".
            View cell = grid.getAdapter().getView(i, null, grid);
            TextView value = cell.findViewById(R.id.tvMonitorValue);
            if (value != null) text.append(((TextView) cell.findViewById(R.id.tvMonitorName)).getText()).append('=').append(value.getText()).append(';');
        }
        return text.toString();
    }

    @Test
    public void dashboardShowsStationNameAndLatestValues() {
        View view = openDashboard(101).getView();
        assertTrue(((TextView) view.findViewById(R.id.tvTahanaName)).getText().toString().contains("Haifa Port"));
        GridView grid = view.findViewById(R.id.gvMonitors);
        Monitor temp = station(101).getMonitorByPollutantId(15);
        assertNotNull(temp.getMonitorLatestValue());
        // The expected text is built with the model's own formatter, so no digits are hard-coded.
        // The test expects the monitor with pollutant id 15 to be the one labelled Temp.
        assertTrue(cells(grid).contains("Temp=" + temp.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(temp, true)));
    }

    @Test
    public void invalidValueIsNotShownAsANumber() {
        String cells = cells(openDashboard(202).getView().findViewById(R.id.gvMonitors));
        assertTrue(cells.contains("Temp="));
        // Station 202's Temp cell must still be drawn, but the text 9999 must appear nowhere in
        // the grid.
        assertTrue(!cells.contains("9999"));
    }
}
