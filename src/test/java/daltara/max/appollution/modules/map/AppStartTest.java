/*
 * Tests the start-up path from LaunchActivity through the splash screen to the map host, both with
 * the MonitoringServer running and without one. The static helpers are package-visible for other
 * map tests: stationMarkers counts the markers tagged with a Station, and mapOf finds the map
 * fragment by MapBaseFragment.TAG. The tests poll with AppRun.idle until loading shows, then
 * assert on the final state.
 */
package daltara.max.appollution.modules.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import daltara.max.apiadapter.data.EnvistaDataManager;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.AppRun;
import daltara.max.appollution.modules.launch.LaunchActivity;
import daltara.max.appollution.modules.splashScreen.SplashScreenActivity;
import stubs.server.MonitoringServer;

/** The start, as Android starts the app: launch, splash, then the map host. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private MonitoringServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    static long stationMarkers(MapGoogleFragment map) {
        // Before the fragment has its GoogleMap there are no markers, so 0 is returned instead of
        // failing.
        if (map.googleMap == null) return 0;
        // Markers tagged with anything else, such as regions, are dropped by the instanceof
        // filter.
        return map.googleMap.getMarkers().stream().map(Marker::getTag).filter(t -> t instanceof Station).count();
    }

    static MapGoogleFragment mapOf(Activity host) {
        return (MapGoogleFragment) ((MapGoogleActivity) host).getSupportFragmentManager().findFragmentByTag(MapBaseFragment.TAG);
    }

    @Test
    public void startArrivesAtTheMapWithAMarkerForEachStation() throws Exception {
        server = MonitoringServer.start(18089);
        Activity host = AppRun.follow(Robolectric.buildActivity(LaunchActivity.class).setup().get(), 3000);
        assertTrue(host instanceof MapGoogleActivity);
        MapGoogleFragment map = mapOf(host);
        // Up to 50 rounds of idle, ending early at seven station markers; the assertion after the
        // loop reports the final count if they never appear.
        for (int i = 0; i < 50 && stationMarkers(map) < 7; i++) AppRun.idle(200);
        assertEquals(7, stationMarkers(map));
    }

    @Test
    public void theSplashScreenDropsRegionsWithoutStations() throws Exception {
        server = MonitoringServer.start(18089);
        // Clearing the cached regions first makes the wait below see only regions loaded by this
        // start.
        EnvistaDataManager.getInstance().setRegions(null);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Activity splash = AppRun.startNext();
        assertTrue(splash instanceof SplashScreenActivity);
        for (int i = 0; i < 50 && EnvistaDataManager.getInstance().getRegions() == null; i++) AppRun.idle(200);
        // Two regions remain once regions without stations are dropped.
        assertEquals(2, EnvistaDataManager.getInstance().getRegions().getRegions().size());
    }

    @Test
    public void withTheServerDownTheMapStillOpens() throws Exception {
        // No server is started, so data requests fail; the host must still open, with no station
        // markers drawn.
        Activity host = AppRun.follow(Robolectric.buildActivity(LaunchActivity.class).setup().get(), 3000);
        assertTrue(host instanceof MapGoogleActivity);
        assertEquals(0, stationMarkers(mapOf(host)));
    }
}
