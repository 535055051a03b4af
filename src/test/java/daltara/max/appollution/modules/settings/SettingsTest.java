/*
 * Drives the map host through its settings dialog and checks each choice twice: in the shared
 * preferences it writes, and in what the map shows at once or on the next start. A local
 * monitoring server started before each test feeds the stations, startHost waits until a
 * wind-measuring station marker is on the map, and choose opens the dialog from the menu and
 * clicks one row of one section. Tests that check the next start destroy the first host so the new
 * one reads only the stored values. Tear-down stops the server and resets the language.
 */
package daltara.max.appollution.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import daltara.max.appollution.managers.LocaleManager;
import daltara.max.appollution.modules.favoriteLocations.FragmentGridStations;
import daltara.max.appollution.modules.map.MapGoogleActivity;
import daltara.max.appollution.views.adapters.AdapterPrefsItem;
import stubs.server.MonitoringServer;

/** Each section of the settings dialog, opened from the map host's menu: saved, and seen next. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    private MonitoringServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MonitoringServer.start(18089);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        LocaleManager.setNewLocale(app, "en"); // the language store outlives the test's application
    }

    /**
     * Every preference assertion reads this file. The expected values show how each dialog row is
     * stored.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
    }

    private ActivityController<MapGoogleActivity> startHost() {
        ActivityController<MapGoogleActivity> host = Robolectric.buildActivity(MapGoogleActivity.class).setup();
        // Polls at most 50 times at 200 ms, about ten seconds, until the server's stations are
        // drawn. It returns the host either way, so callers that read the marker rely on it having
        // appeared.
        for (int i = 0; i < 50 && stationMarker(host.get()) == null; i++) AppRun.idle(200);
        return host;
    }

    private GoogleMap mapOf(MapGoogleActivity host) {
        // A one-element array holds the map because the callback lambda cannot assign a local
        // variable. The short idle lets the callback run before the map is read, and the result is
        // null if it has not.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) host.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        AppRun.idle(100);
        return map[0];
    }

    /** The marker of the first station that measures the wind direction. */
    private Marker stationMarker(MapGoogleActivity host) {
        for (Marker marker : mapOf(host).getMarkers()) {
            if (!(marker.getTag() instanceof Station)) continue;
            for (Monitor monitor : ((Station) marker.getTag()).getMonitors()) {
                // Both checks must hold. The station must have a monitor with this pollutant id
                // and a latest value, so that an arrow can be drawn for it.
                if (monitor.getPollutantId() == 20 && monitor.getMonitorLatestValue() != null) return marker;
            }
        }
        return null;
    }

    /** Opens the settings from the host's menu and picks a row of one section. */
    private FragmentSettings choose(MapGoogleActivity host, int listId, int position) {
        shadowOf(host).clickMenuItem(R.id.menu_Settings);
        AppRun.idle(300);
        FragmentSettings settings = (FragmentSettings) host.getSupportFragmentManager().findFragmentByTag(FragmentSettings.TAG);
        ListView list = settings.getView().findViewById(listId);
        // Builds a fresh row view for the click and passes the position as the id as well, as a
        // real tap on that row would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppRun.idle(300);
        return settings;
    }

    private void close(FragmentSettings settings) {
        settings.getView().findViewById(R.id.settings_fragment_close_button).performClick();
        // The long idle gives the host time to apply the closed dialog's choices before the test
        // asserts on them.
        AppRun.idle(2000);
    }

    /** Direction from the icon's centre to the centre of its drawn pixels, in degrees. */
    private static double massDirection(Bitmap icon) {
        // Takes the alpha-weighted centroid of the pixels, measured from the bitmap centre. Image
        // y grows downward, so a single opaque pixel right of centre gives 0° and one below centre
        // gives 90°.
        double x = 0, y = 0;
        for (int i = 0; i < icon.getWidth(); i++) {
            for (int j = 0; j < icon.getHeight(); j++) {
                int alpha = icon.getPixel(i, j) >>> 24;
                x += alpha * (i - icon.getWidth() / 2.0);
                y += alpha * (j - icon.getHeight() / 2.0);
            }
        }
        return Math.toDegrees(Math.atan2(y, x));
    }

    @Test
    public void hebrewTurnsTheMapTextsHebrewOnceTheHostRecreates() {
        ActivityController<MapGoogleActivity> host = startHost();
        MapGoogleActivity before = host.get();
        // The wind direction is chosen and the dialog closed before the language pick. This way
        // the later check proves that a choice made in English survives the recreation.
        close(choose(before, R.id.listViewWindDirection, 0));
        // The dialog is left open: the recreated host is expected to still hold the settings
        // fragment under its tag.
        choose(before, R.id.listViewLang, 1);

        assertEquals("iw", prefs().getString("Lang", ""));
        // The language change recreates the activity. After this wait the controller hands back
        // the new instance, which the next assertion requires to differ from the old one.
        AppRun.idle(1000);
        MapGoogleActivity after = host.get();
        assertNotSame(before, after);
        Toolbar toolbar = after.findViewById(R.id.toolbar);
        assertEquals("מפה", toolbar.getMenu().findItem(R.id.menu_Map).getTitle().toString());
        // "coming from", chosen in English, is still the chosen wind direction
        FragmentSettings settings = (FragmentSettings) after.getSupportFragmentManager().findFragmentByTag(FragmentSettings.TAG);
        ListView wind = settings.getView().findViewById(R.id.listViewWindDirection);
        assertEquals(0, ((AdapterPrefsItem) wind.getAdapter()).getSelectedPosition());
    }

    @Test
    public void goingToTurnsTheWindArrowsHalfACircle() {
        // Seeds the stored value before the host starts, so the first icons are drawn with row 0's
        // setting.
        prefs().edit().putString("Coming From", "0").commit();
        MapGoogleActivity host = startHost().get();
        Bitmap before = stationMarker(host).getIcon().toBitmap(host);
        double comingFrom = massDirection(before);

        close(choose(host, R.id.listViewWindDirection, 1));
        assertEquals("1", prefs().getString("Coming From", ""));
        // Waits until the marker's bitmap is no longer the very object captured before, meaning
        // the icon was redrawn, or until 50 polls have passed.
        for (int i = 0; i < 50 && stationMarker(host).getIcon().toBitmap(host) == before; i++) AppRun.idle(200);

        double goingTo = massDirection(stationMarker(host).getIcon().toBitmap(host));
        // Folds the difference into the range -180 to 180 and takes its size, the smaller angle
        // between the two. Example: from 170 to -170, the difference -340 becomes -340 + 540 =
        // 200, then 200 - 180 = 20°, not 340°.
        double turn = Math.abs(((goingTo - comingFrom) % 360 + 540) % 360 - 180);
        // the centre of the drawn pixels only roughly follows the arrow (the value text sits on it,
        // pulling it off by tens of degrees, more or less with the hour's direction and value)
        assertTrue("turned " + turn + " degrees", turn > 90);
    }

    @Test
    public void startScreenMyStationsOpensTheFavouritesOnTheNextStart() {
        ActivityController<MapGoogleActivity> first = startHost();
        close(choose(first.get(), R.id.listViewScreenStart, 1));
        // Row 1 of the start-screen list is stored as 2.
        assertEquals(2, prefs().getInt("ScreenStart", 1));
        // Destroying the first host means the next host must get its start screen from the stored
        // value alone.
        first.pause().stop().destroy();

        MapGoogleActivity next = startHost().get();
        assertTrue(next.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FragmentGridStations);
    }

    @Test
    public void mapTypeChangesTheMapAtOnceAndOnTheNextStart() {
        ActivityController<MapGoogleActivity> first = startHost();
        close(choose(first.get(), R.id.listViewMapType, 0));
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, mapOf(first.get()).getMapType());
        // The stored value is the GoogleMap map-type constant itself, so it can be compared with
        // getMapType directly.
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, prefs().getInt("TILE_PROVIDER", 1));
        first.pause().stop().destroy();

        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, mapOf(startHost().get()).getMapType());
    }

    @Test
    public void startLocationMyPositionCentresTheNextMapOnMe() {
        // The permission and the last known fix must be in place before the host starts, because
        // the next start centres on that fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location eilat = new Location(LocationManager.GPS_PROVIDER);
        eilat.setLatitude(29.56);
        eilat.setLongitude(34.95);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, eilat);
        ActivityController<MapGoogleActivity> first = startHost();
        close(choose(first.get(), R.id.listViewLocStart, 0));
        // Row 0 of the start-location list is stored as 50.
        assertEquals(50, prefs().getInt("LocStart", 54));
        first.pause().stop().destroy();

        LatLng centre = mapOf(startHost().get()).getCameraPosition().target;
        assertEquals(29.56, centre.latitude, 0.01);
        assertEquals(34.95, centre.longitude, 0.01);
    }
}
