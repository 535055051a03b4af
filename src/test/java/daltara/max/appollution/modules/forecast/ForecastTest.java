/*
 * Robolectric tests that start the app from LaunchActivity, open the forecast screen in the
 * resulting host, and compare what its pages show with the forecast JSON read directly from the
 * local MonitoringServer. Each test starts its own server and opens the screen through
 * openForecast. It then reads the expected data through published and finds the page fragment to
 * inspect with page, switching tabs with selectTab where the page is not the first. The server
 * field is shared with the @After hook, which stops it after every test. Table pages are flattened
 * by rows and text into one string array per row, so the assertions address cells by position.
 */
package daltara.max.appollution.modules.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import daltara.max.apiadapter.models.forecast.AreasEvaporation;
import daltara.max.apiadapter.models.forecast.AreasTemp;
import daltara.max.apiadapter.models.forecast.ForecastGeneralResponse;
import daltara.max.apiadapter.models.forecast.StationTemp;
import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import daltara.max.appollution.modules.launch.LaunchActivity;
import stubs.server.MonitoringServer;

/** The forecast screen (drawer type 15) against the stand-in server's latest published forecast. */
@RunWith(RobolectricTestRunner.class)
public class ForecastTest {

    /**
     * Set by each test before anything else, and left null if starting fails, which is why stop
     * checks it before stopping.
     */
    private MonitoringServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Starts the app up to its map host and opens the forecast screen as the host's drawer would. */
    private FragmentActivity openForecast() throws Exception {
        // The cast requires the activity returned by AppRun.follow to be a FragmentActivity; a
        // start that ends anywhere else fails here with a ClassCastException before any assertion.
        FragmentActivity host = (FragmentActivity) AppRun.follow(Robolectric.buildActivity(LaunchActivity.class).setup().get(), 3000);
        ForecastFragment.Companion.showFragment(host.getSupportFragmentManager(), true);
        // The fragment transaction and any loading it triggers only settle while AppRun.idle runs,
        // so the host is returned after idling.
        AppRun.idle(3000);
        return host;
    }

    private ForecastGeneralResponse published() throws Exception {
        // The same endpoint path is read directly, so expected values come from the server's
        // answer rather than from constants; try-with-resources closes the stream.
        try (InputStream in = new URL(server.baseUrl() + "v1/envista/forecast/latest").openStream()) {
            // The whole body is decoded as UTF-8 and mapped by Gson onto the apiadapter's
            // ForecastGeneralResponse model, giving typed getters to compare with.
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), ForecastGeneralResponse.class);
        }
    }

    /**
     * Searches the activity's fragments first and then each one's child fragments, one level deep;
     * the first instance of the requested type wins, so the order of getFragments decides between
     * duplicates.
     */
    private static <T extends Fragment> T page(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // the pages are the forecast screen's own fragments
            for (Fragment page : f.getChildFragmentManager().getFragments()) if (type.isInstance(page)) return type.cast(page);
        }
        // Reached only when neither level holds the type, failing the test with its simple name.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static void selectTab(FragmentActivity host, int position) {
        // In the tests below, position 1 is followed by reading the PenmanDataForecastFragment and
        // position 2 by the PredictTempForecastFragment; the idle lets the selected page build its
        // table.
        TabLayout tabs = page(host, ForecastFragment.class).getTabLayout();
        // getTabAt returns null for a position beyond the tab count, which would fail here with a
        // NullPointerException.
        tabs.getTabAt(position).select();
        AppRun.idle(3000);
    }

    /** The texts of each table row: {header, tvDate4, tvDate3, tvDate2, tvDate1}. */
    private static List<String[]> rows(TableLayout table) {
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            // Children that are not TableRows are skipped, so indexes in the returned list count
            // only rows.
            if (!(table.getChildAt(i) instanceof TableRow)) continue;
            View row = table.getChildAt(i);
            // Every row must contain all five ids, since text fails with a NullPointerException on
            // a missing one.
            rows.add(new String[] {text(row, R.id.tvHeader), text(row, R.id.tvDate4), text(row, R.id.tvDate3),
                    text(row, R.id.tvDate2), text(row, R.id.tvDate1)});
        }
        return rows;
    }

    private static String text(View row, int id) {
        // The cast assumes every id names a TextView inside the row's subtree.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyForecastShowsThePublishedDaysAndAlerts() throws Exception {
        // The port is fixed, so each test relies on the @After hook having stopped the previous
        // test's server.
        server = MonitoringServer.start(18089);
        FragmentActivity host = openForecast();
        ForecastGeneralResponse f = published();

        WeatherForecastFragment page = page(host, WeatherForecastFragment.class);
        TextView[] days = {page.getTvDay1(), page.getTvDay2(), page.getTvDay3(), page.getTvDay4(), page.getTvDay5()};
        TextView[] texts = {page.getTvForecastDay1(), page.getTvForecastDay2(), page.getTvForecastDay3(),
                page.getTvForecastDay4(), page.getTvForecastDay5()};
        for (int i = 0; i < 5; i++) {
            // Day labels are checked through the page's own getDayByNumber, so this tests that the
            // i-th label comes from the i-th entry of getDays1, not how days are named; fewer than
            // five entries raise IndexOutOfBoundsException.
            assertEquals(page.getDayByNumber(f.getForecastPerDay().getDays1().get(i)), days[i].getText().toString());
            assertEquals(f.getForecastPerDay().getDaysDescriptions().get(i).getForecastDescription(), texts[i].getText().toString());
        }
        assertEquals(f.getGeneralAlertsTitle(), page.getTvGeneralAlertsTitle().getText().toString());
        // Color.parseColor turns the published colour strings into ARGB ints comparable with
        // getCurrentTextColor; a malformed string throws IllegalArgumentException.
        assertEquals(Color.parseColor(f.getGeneralAlertsTitleColor()), page.getTvGeneralAlertsTitle().getCurrentTextColor());
        assertEquals(Color.parseColor(f.getGeneralAlertsContentColor()), page.getTvGeneralAlertsContent().getCurrentTextColor());
        // the stand-in publishes no fire registration, so that block is hidden
        assertEquals(View.GONE, page.getTvFireRegistrationTitle().getVisibility());
    }

    @Test
    public void theForecastLeftAndOpenedAgainShowsOnePageOfEachKind() throws Exception {
        server = MonitoringServer.start(18089);
        FragmentActivity host = openForecast();
        // popBackStackImmediate leaves the screen synchronously before it is shown again, so the
        // count below catches a daily page left over from the first opening.
        host.getSupportFragmentManager().popBackStackImmediate();
        ForecastFragment.Companion.showFragment(host.getSupportFragmentManager(), true);
        AppRun.idle(3000);

        // Fragments at both levels are collected, so a WeatherForecastFragment attached either to
        // the activity or to the forecast screen is counted.
        List<Fragment> pages = new ArrayList<>(host.getSupportFragmentManager().getFragments());
        pages.addAll(page(host, ForecastFragment.class).getChildFragmentManager().getFragments());
        int daily = 0;
        for (Fragment f : pages) if (f instanceof WeatherForecastFragment) daily++;
        assertEquals(1, daily);
        // isVisible also requires the page to be added, not hidden, and attached to a window.
        assertTrue(page(host, WeatherForecastFragment.class).isVisible());
    }

    @Test
    public void evaporationTabShowsTheValuesByArea() throws Exception {
        server = MonitoringServer.start(18089);
        FragmentActivity host = openForecast();
        ForecastGeneralResponse f = published();
        selectTab(host, 1);

        List<String[]> rows = rows(page(host, PenmanDataForecastFragment.class).getView().findViewById(R.id.penman_table));
        List<String> dates = f.getForecastEvaporation().getDaysDates();
        // For a date shaped yyyy-MM-dd, characters 8–9 are the day and 5–6 the month, so the
        // header's first date cell, which rows stores from tvDate4, must read "dd/MM".
        assertEquals(dates.get(0).substring(8, 10) + "/" + dates.get(0).substring(5, 7), rows.get(0)[1]);
        List<AreasEvaporation> areas = f.getForecastEvaporation().getAreas();
        // One header row plus one row per area, so a missing or extra area row fails here before
        // the per-cell checks.
        assertEquals(areas.size() + 1, rows.size());
        for (int a = 0; a < areas.size(); a++) {
            assertEquals(areas.get(a).getForecastEvaporationArea(), rows.get(a + 1)[0]);
            for (int d = 0; d < 4; d++) {
                // Each cell must print the value exactly as String.valueOf renders it; column d+1
                // holds value d, and only the first four values of an area are checked.
                assertEquals(String.valueOf(areas.get(a).getValues().get(d).getValue()), rows.get(a + 1)[d + 1]);
            }
        }
    }

    @Test
    public void temperatureTabShowsTheRangesPerStation() throws Exception {
        server = MonitoringServer.start(18089);
        FragmentActivity host = openForecast();
        ForecastGeneralResponse f = published();
        selectTab(host, 2);

        List<String[]> rows = rows(page(host, PredictTempForecastFragment.class).getView().findViewById(R.id.temp_table));
        int r = 1; // row 0 holds the day names
        for (AreasTemp area : f.getForecastTemp().getAreas()) {
            // r walks the table in published order: an area heading row, then one row per station
            // of that area.
            assertEquals(area.getName(), rows.get(r++)[0]);
            for (StationTemp station : area.getStations()) {
                String[] row = rows.get(r++);
                // A station name containing " (" is expected with a line break before the bracket;
                // a name without one is compared unchanged.
                assertEquals(station.getName().replace(" (", " \n("), row[0]);
                for (int d = 0; d < 3; d++) {
                    // Three day ranges fill columns 1 to 3 as "from - to", and the precipitation
                    // range fills column 4.
                    assertEquals(station.getDays().get(d).getValue().getFrom() + " - " + station.getDays().get(d).getValue().getTo(), row[d + 1]);
                }
                assertEquals(station.getPrecipitation().getFrom() + " - " + station.getPrecipitation().getTo(), row[4]);
            }
        }
        // After the walk r must equal the row count, so any row beyond the published data fails
        // the test.
        assertEquals(rows.size(), r);
    }
}
