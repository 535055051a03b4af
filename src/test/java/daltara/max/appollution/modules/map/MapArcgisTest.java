/*
 * Starts MapArcgisActivity with Robolectric against a MonitoringServer and takes its
 * MapArcgisFragment by MapBaseFragment.TAG. Before each test it waits until the station layer is
 * drawn. stationIds reads the drawn side, the ID attribute of each graphic, and expectedStationIds
 * the data side, from the fragment's region list. Tests compare the two sets after start-up and
 * after a mode change, then check the madads popup, a station tap with its callout, and the
 * licence dialog.
 */
package daltara.max.appollution.modules.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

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
import daltara.max.appollution.fragments.MessageDialogFragment;
import daltara.max.appollution.models.Madad;
import stubs.server.MonitoringServer;

/** The ArcGIS map host, started as Android would, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MapArcgisTest {

    private MonitoringServer server;
    private MapArcgisActivity host;
    private MapArcgisFragment map;

    @Before
    public void start() throws Exception {
        server = MonitoringServer.start(18089);
        host = Robolectric.buildActivity(MapArcgisActivity.class).setup().get();
        map = (MapArcgisFragment) host.getSupportFragmentManager().findFragmentByTag(MapBaseFragment.TAG);
        // Runs at most 75 rounds of AppRun.idle(200). Both checks are needed: before the regions
        // arrive, expectedStationIds is empty, so the size check alone (0 < 0 is false) would stop
        // at once. The isEmpty check keeps waiting until something is drawn.
        for (int i = 0; i < 75 && (stationIds().isEmpty() || stationIds().size() < expectedStationIds().size()); i++) AppRun.idle(200);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Set<String> stationIds() {
        Set<String> ids = new TreeSet<>();
        // There is no layer before the first draw, so an empty set is returned.
        if (map.stationLayer == null) return ids;
        // The TreeSet makes the comparison independent of order and collapses repeated IDs.
        for (Graphic g : new ArrayList<>(map.stationLayer.getGraphics())) ids.add((String) g.getAttributes().get("ID"));
        return ids;
    }

    /** The stations whose latest value of the drawn pollutant the server gave. */
    private Set<String> expectedStationIds() {
        Set<String> ids = new TreeSet<>();
        for (Region region : map.regionListGlobal) {
            for (Station s : region.getStationsList()) {
                Monitor m = s.getMonitorByPollutantId(MapBaseFragment.monPollIdDraw);
                // A station counts only if it is active, has a monitor for the drawn pollutant,
                // and that monitor has a latest value. IDs are strings, the type of the graphics'
                // ID attribute.
                if (s.getActive() && m != null && m.getMonitorLatestValue() != null) ids.add(s.getStationId().toString());
            }
        }
        return ids;
    }

    @Test
    public void theStationsOfTheServerAreDrawnWithTheirLatestValues() {
        assertEquals(15, MapBaseFragment.monPollIdDraw);
        assertFalse(expectedStationIds().isEmpty());
        assertEquals(expectedStationIds(), stationIds());
        // The layer must also be attached to the map view, not only filled.
        assertTrue(map.mMapView.getGraphicsOverlays().contains(map.stationLayer));
    }

    @Test
    public void aModeChangeRedraws() {
        // The graphics are captured before the change so the test can check they are replaced
        // rather than kept.
        List<Graphic> before = new ArrayList<>(map.stationLayer.getGraphics());
        map.getView().findViewById(R.id.btMeteo).performClick();
        AppRun.idle(300);
        assertTrue(map.listPopupWindow.isShowing());
        map.listPopupWindow.performItemClick(1); // relative humidity
        AppRun.idle(300);
        // Pollutant 18 is now drawn, and the drawn set again matches what the data holds for it.
        assertEquals(18, MapBaseFragment.monPollIdDraw);
        assertEquals(expectedStationIds(), stationIds());
        assertNotSame(before.get(0), map.stationLayer.getGraphics().get(0));
    }

    @Test
    public void theMadadsPopupListsTheEntriesSetAfterItsAdapterWasMade() {
        ListView list = (ListView) map.popupWindowMadads().getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Two entries, the second named ck.
        assertEquals("ck", ((Madad) list.getAdapter().getItem(1)).getMadadName());
    }

    @Test
    public void aStationTapShowsItsCalloutAndTheCalloutTapOpensItsDashboard() {
        Graphic station = map.stationLayer.getGraphics().get(0);
        Point at = (Point) station.getGeometry();
        map.mMapView.setViewpointGeometryAsync(new Envelope(at, 0.5, 0.5), 0); // zoom in: stations are shown
        AppRun.idle(300);
        // Converts the station's map point to a screen pixel, then sends a down and an up 50 ms
        // apart at that pixel, making a tap.
        android.graphics.Point screen = map.mMapView.locationToScreen(at);
        long now = SystemClock.uptimeMillis();
        map.mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, screen.x, screen.y, 0));
        map.mMapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, screen.x, screen.y, 0));
        AppRun.idle(1000);
        assertTrue(map.mCallout.isShowing());
        assertEquals(station.getAttributes().get("ID"), map.mLastShownInfoWindowMarker.getAttributes().get("ID"));

        // Takes the map view's last child as the callout content and clicks its first child.
        View content = (View) map.mMapView.getChildAt(map.mMapView.getChildCount() - 1);
        ((android.view.ViewGroup) content).getChildAt(0).performClick();
        AppRun.idle(1000);
        Fragment top = host.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Either dashboard class is accepted, and the failure message names the class that opened.
        assertTrue(top.getClass().getSimpleName(), top.getClass().getSimpleName().matches("StationDashboardScrollVerticalFragment|FragmentAboutTahanaMeteo"));
    }

    @Test
    public void theLicenceCheckAnswersNoLicenceAndTheMapStillRuns() {
        // A licence dialog is showing, yet graphics are drawn and the map has a real scale.
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(MessageDialogFragment.TAG);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(stationIds().isEmpty());
        assertFalse(Double.isNaN(map.mMapView.getMapScale()));
    }
}
