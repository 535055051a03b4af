/*
 * Checks the map host's dynamic tables screen against a MonitoringServer. openTables follows the
 * app from LaunchActivity to the host, picks drawer entry 17 and returns the
 * DynamicTablesFragment. Expected values come straight from the server's JSON endpoints through a
 * URL stream and Gson. They are compared cell by cell with the fixed station column, the scrolling
 * value rows and the header row, which are matched up by position and by column label. The large
 * screen qualifier gives the three lists plenty of room to lay out in.
 */
package daltara.max.appollution.modules.dynamicTables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import daltara.max.apiadapter.models.forecast.MonitorTabular;
import daltara.max.apiadapter.models.forecast.Tabular;
import daltara.max.apiadapter.models.forecast.TabularColors;
import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import daltara.max.appollution.modules.launch.LaunchActivity;
import daltara.max.appollution.modules.map.MapBaseActivity;
import stubs.server.MonitoringServer;

/** The dynamic tables (drawer type 17) against the stand-in server's tabulars. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h1600dp")
public class DynamicTablesTest {

    private MonitoringServer server;
    private MapBaseActivity host;

    @After
    public void stop() {
        // server stays null if a test fails before starting it.
        if (server != null) server.stop();
    }

    /** Starts the app up to its map host and picks the tables in its drawer. */
    private DynamicTablesFragment openTables() throws Exception {
        // Allows 3000 ms per launch step; the cast assumes the last activity started is the map
        // host.
        host = (MapBaseActivity) AppRun.follow(Robolectric.buildActivity(LaunchActivity.class).setup().get(), 3000);
        host.onNavigationDrawerItemSelected(17);
        // 3000 ms covers the tables' list and data requests.
        AppRun.idle(3000);
        return (DynamicTablesFragment) host.getSupportFragmentManager().findFragmentByTag(DynamicTablesFragment.Companion.getTAG());
    }

    private JsonElement get(String path) throws Exception {
        // try-with-resources closes the stream after the full body is read as UTF-8.
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private int tableId(String name) throws Exception {
        // Matches tables by NAME; a missing name throws with the name in the message, so the
        // failure points at the table.
        for (JsonElement t : get("v1/envista/Tabulars").getAsJsonArray()) {
            if (t.getAsJsonObject().get("NAME").getAsString().equals(name)) return t.getAsJsonObject().get("TABULAR_ID").getAsInt();
        }
        throw new AssertionError("no table " + name);
    }

    private static List<View> cells(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so checked
        // rows must have been laid out.
        ViewGroup values = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.valuesLayout);
        List<View> cells = new ArrayList<>();
        // Children alternate between cells and separators, so cells sit at even indices: 7
        // children give cells at 0, 2, 4 and 6.
        for (int i = 0; i < values.getChildCount(); i += 2) cells.add(values.getChildAt(i)); // cell, separator, ...
        return cells;
    }

    private static String stationName(RecyclerView fixed, int row) {
        return ((TextView) fixed.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.stationName)).getText().toString();
    }

    /** Checks that the body lists the stations of the table in row order with the server's values and status colours. */
    private void assertTableShows(DynamicTablesFragment tables, int id) throws Exception {
        Gson gson = new Gson();
        Tabular[] rows = gson.fromJson(get("v1/envista/Tabulars/" + id + "/"), Tabular[].class);
        TabularColors[] colors = gson.fromJson(get("v1/envista/Tabulars/Colors"), TabularColors[].class);
        // The fixed column must have one row per station in the table.
        assertEquals(rows.length, tables.recyclerViewFixed.getAdapter().getItemCount());
        List<View> header = cells(tables.recyclerViewDynamicHeader, 0);
        for (int r = 0; r < rows.length; r++) {
            assertEquals(rows[r].getName(), stationName(tables.recyclerViewFixed, r));
            List<View> cells = cells(tables.recyclerViewDynamic, r);
            // Every value row must have exactly as many cells as the header has columns.
            assertEquals(header.size(), cells.size());
            for (MonitorTabular m : rows[r].getMonitors()) {
                int column = -1;
                for (int c = 0; c < header.size(); c++) {
                    // Header labels are the monitor name and its units on two lines; if two
                    // columns match, the last one wins.
                    if (((TextView) header.get(c)).getText().toString().equals(m.getName() + "\n" + m.getUnits())) column = c;
                }
                assertTrue(m.getName() + " has a column", column >= 0);
                TextView cell = (TextView) cells.get(column);
                // A value is shown only when the status is 1; otherwise the cell is blank.
                assertEquals(m.getStatus() == 1 ? m.getValue() : "", cell.getText().toString());
                int color = Color.TRANSPARENT;
                // The colour is matched on the status description, ignoring case; with no match
                // the expected background is transparent. The cell background is assumed to be a
                // ColorDrawable.
                for (TabularColors c : colors) if (c.getName().equalsIgnoreCase(m.getStatusDesc())) color = Color.parseColor(c.getColor());
                assertEquals(m.getStatusDesc(), color, ((ColorDrawable) cell.getBackground()).getColor());
            }
        }
    }

    @Test
    public void tableListsTheStationsWithTheServersValuesAndColours() throws Exception {
        server = MonitoringServer.start(18089);
        DynamicTablesFragment tables = openTables();
        String chosen = tables.getNameList().get(tables.spDynamicTableName.getSelectedItemPosition());
        // The title ends with the name the spinner currently shows.
        assertTrue(tables.tvTitle.getText().toString().endsWith(chosen));
        assertTableShows(tables, tableId(chosen));
    }

    @Test
    public void choosingAnotherTableShowsItsColumns() throws Exception {
        server = MonitoringServer.start(18089);
        DynamicTablesFragment tables = openTables();
        // 1 - position flips between 0 and 1, so this needs at least two tables in the data.
        int other = 1 - tables.spDynamicTableName.getSelectedItemPosition();
        tables.spDynamicTableName.setSelection(other);
        AppRun.idle(3000);
        String chosen = tables.getNameList().get(other);
        assertTrue(tables.tvTitle.getText().toString().endsWith(chosen));
        assertTableShows(tables, tableId(chosen));
    }

    @Test
    public void pickingTheTablesAgainInTheDrawerKeepsThemShown() throws Exception {
        server = MonitoringServer.start(18089);
        openTables();
        // Picking the same entry again must leave the shown fragment visible, not remove or hide
        // it.
        host.onNavigationDrawerItemSelected(17);
        AppRun.idle(3000);
        Fragment tables = host.getSupportFragmentManager().findFragmentByTag(DynamicTablesFragment.Companion.getTAG());
        assertTrue(tables != null && tables.isVisible());
    }

    @Test
    public void rowTapOpensTheStationDashboard() throws Exception {
        server = MonitoringServer.start(18089);
        DynamicTablesFragment tables = openTables();
        tables.recyclerViewFixed.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.idle(2000);
        FragmentManager fm = host.getSupportFragmentManager();
        // The newest back stack entry is named after the dashboard class, so a suffix match is
        // enough.
        assertTrue(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName().endsWith(".FragmentAboutTahanaMeteo"));
    }

    @Test
    public void noTablesShowsTheNoDataMessage() throws Exception {
        // Copies the default data with an empty tabulars array into a temporary file and serves
        // that instead.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(MonitoringServer.DEFAULT_DATA))).getAsJsonObject();
        data.add("tabulars", new JsonArray());
        Path file = Files.createTempFile("no-tabulars", ".json");
        Files.writeString(file, data.toString());
        server = MonitoringServer.start(18089, file, Clock.systemUTC());
        DynamicTablesFragment tables = openTables();
        assertTrue(tables.tvTitle.getText().toString().endsWith("No data available to display"));
        // With no tables, the name spinner is hidden and the title carries the no-data text.
        assertEquals(View.GONE, tables.spDynamicTableName.getVisibility());
    }
}
