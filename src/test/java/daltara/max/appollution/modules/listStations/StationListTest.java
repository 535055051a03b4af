/*
 * Robolectric tests that start MapGoogleActivity against a local MonitoringServer, wait until the
 * map fragment reports all regions loaded, open the station list from the options menu, and check
 * its table. @Before leaves host, list and table set for every test, and @After stops the server.
 * Expected values come from the Station objects held by the map fragment, through station, value
 * and temperature. What is shown is read from the table's data adapter and the views it builds,
 * through names, cell and rows. Each assertion therefore compares the list with the data it was
 * built from.
 */
package daltara.max.appollution.modules.listStations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import daltara.max.appollution.modules.map.MapBaseFragment;
import daltara.max.appollution.modules.map.MapGoogleActivity;
import daltara.max.appollution.modules.map.MapGoogleFragment;
import daltara.max.appollution.modules.stationDashboard.StationDashboardBaseFragment;
import daltara.max.appollution.views.MyViews.TableViewSortableStations;
import stubs.server.MonitoringServer;

/** The station list, opened from the map host's menu: values, sorting, search and a row tap. */
@RunWith(RobolectricTestRunner.class)
public class StationListTest {

    private MonitoringServer server;
    private MapGoogleActivity host;
    private FragmentSearchListMeteo list;
    private TableViewSortableStations table;

    @Before
    public void openTheList() throws Exception {
        server = MonitoringServer.start(18089);
        host = Robolectric.buildActivity(MapGoogleActivity.class).setup().get();
        // Runs up to 100 rounds of AppRun.idle(200), stopping early once isAllRegionsUploadML
        // holds TRUE; a null value counts as not loaded, and if loading never finishes setup
        // carries on and the tests fail later.
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(MapGoogleFragment.isAllRegionsUploadML.getValue()); i++) AppRun.idle(200);
        shadowOf(host).clickMenuItem(R.id.menu_List);
        AppRun.idle(1000);
        // The tag must match, otherwise list is null and the next line throws.
        list = (FragmentSearchListMeteo) host.getSupportFragmentManager().findFragmentByTag("FragmentSearchListMeteo");
        table = list.getView().findViewById(R.id.tableView);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Station station(String name) {
        MapBaseFragment map = (MapBaseFragment) host.getSupportFragmentManager().findFragmentByTag(MapBaseFragment.TAG);
        // Looks through every station of every region the map fragment holds and returns the first
        // exact name match, or null, which makes callers fail with a NullPointerException.
        for (Station station : Station.getStationsFromRegions(map.regionListGlobal)) {
            if (station.getName().equals(name)) return station;
        }
        return null;
    }

    private ListView rows() {
        // Child 0 of the table is the header row, which the sorting test clicks, and child 1 is
        // taken to be the ListView of rows.
        return (ListView) table.getChildAt(1);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Read from the adapter in its current order, so the names reflect sorting and search
        // filtering.
        for (int i = 0; i < table.getDataAdapter().getCount(); i++) names.add(table.getDataAdapter().getRowData(i).getName());
        return names;
    }

    /** The cell of the station's row in a column, as the table draws it. */
    private View cell(String name, int column) {
        int position = names().indexOf(name);
        // A fresh row view is built by the adapter with no recycled view, so it shows the
        // adapter's current binding even for rows the ListView has not laid out.
        return ((ViewGroup) table.getDataAdapter().getView(position, null, rows())).getChildAt(column);
    }

    private String value(String name, int pollutantId) {
        Monitor monitor = station(name).getMonitorByPollutantId(pollutantId);
        // Uses the same formatting method with flag true, so the expected text follows the app's
        // own number formatting.
        return monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true);
    }

    private float temperature(Station station) {
        // Reads the raw latest value of the monitor with pollutant id 15; a station without that
        // monitor or value throws a NullPointerException.
        return station.getMonitorByPollutantId(15).getMonitorLatestValue().getValue();
    }

    @Test
    public void aRowForEachStationWithItsTemperatureRainAndWind() {
        // Seven stations in alphabetical order, so before any header tap the adapter lists rows by
        // name.
        assertEquals(Arrays.asList("Afula Valley", "Beit Dagan", "Haifa Port", "Jerusalem Center", "Rehovot Farm",
                "Tel Aviv Coast", "Zefat Hills"), names());
        assertEquals("Haifa Port", ((TextView) cell("Haifa Port", 0)).getText().toString());
        // startsWith lets the cell carry text after the value, such as a unit.
        assertTrue(((TextView) cell("Haifa Port", 1)).getText().toString().startsWith(value("Haifa Port", 15)));
        assertTrue(((TextView) cell("Haifa Port", 2)).getText().toString().startsWith(value("Haifa Port", 37)));
        ViewGroup wind = (ViewGroup) cell("Haifa Port", 3);
        assertEquals(value("Haifa Port", 19), ((TextView) wind.getChildAt(1)).getText().toString());
        float from = station("Haifa Port").getMonitorByPollutantId(20).getMonitorLatestValue().getValue();
        // The arrow's rotation is the pollutant 20 value plus 180, rounded; a value of 90.4 gives
        // round(270.4) = 270.
        assertEquals(Math.round(from + 180), ((ImageView) wind.getChildAt(0)).getRotation(), 0.01);
        assertEquals("---", ((TextView) cell("Afula Valley", 1)).getText().toString()); // its data is old
    }

    @Test
    public void tappingAColumnHeaderSortsTheRowsByThatColumn() {
        ((ViewGroup) table.getChildAt(0)).getChildAt(1).performClick();
        List<Station> sorted = table.getDataAdapter().getData();
        assertEquals("Afula Valley", sorted.get(sorted.size() - 1).getName()); // no fresh value: last
        // Only pairs before the last row are compared, because the last row is the station without
        // a fresh value.
        for (int i = 1; i < sorted.size() - 1; i++) {
            assertTrue(temperature(sorted.get(i - 1)) >= temperature(sorted.get(i)));
        }

        ((ViewGroup) table.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("Afula Valley", table.getDataAdapter().getData().get(0).getName());
    }

    @Test
    public void theSearchNarrowsTheRows() {
        // Passing false only sets the query without submitting; the lowercase partial "tel a" must
        // still match "Tel Aviv Coast", and the idle lets filtering run.
        list.searchView.setQuery("tel a", false);
        AppRun.idle(500);
        assertEquals(Arrays.asList("Tel Aviv Coast"), names());

        // An empty query restores all seven rows.
        list.searchView.setQuery("", false);
        AppRun.idle(500);
        assertEquals(7, names().size());
    }

    @Test
    public void tappingARowOpensThatStationsDashboard() {
        int position = names().indexOf("Zefat Hills");
        // The row's first cell stands in as the clicked view, and the position is passed both as
        // position and as id.
        rows().performItemClick(cell("Zefat Hills", 0), position, position);
        AppRun.idle(1000);

        Fragment top = host.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(top instanceof StationDashboardBaseFragment);
        // The dashboard's name field must show the station's getTitle, not getName.
        assertEquals(station("Zefat Hills").getTitle(), ((TextView) top.getView().findViewById(R.id.tvTahanaName)).getText().toString());
    }
}
