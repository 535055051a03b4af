/*
 * Robolectric test that starts a local monitoring server and points the JVM's HTTP proxy at it, so
 * the query-task activity's feature-service calls reach that server. It taps the map once and
 * expects the success toast. It then queries the map's first layer for the added feature and
 * checks its attribute and that its point equals the tapped location.
 */
package daltara.max.appollution.modules.map.tests;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import stubs.server.MonitoringServer;

/** The screen's feature service is an outside host: the JVM's HTTP proxy setting sends its requests to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArcgisQueryTaskActivityTest {

    private MonitoringServer server;

    @Before
    public void start() throws Exception {
        server = MonitoringServer.start(18089);
        // These standard properties steer plain HTTP connections across the whole JVM, which is
        // why stop() clears them before the server goes away.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    @Test
    public void aTapAddsTheFeatureOnTheServiceWhereAQueryFindsIt() throws Exception {
        ArcgisQueryTaskActivity activity = Robolectric.buildActivity(ArcgisQueryTaskActivity.class).setup().get();
        MapView map = activity.findViewById(R.id.mapView);
        AppRun.idle(300);
        // A 1080 by 1920 view, for example, gives a tap at (540, 640). Both sizes stay zero until
        // layout has run, which the idle above waits for.
        int x = map.getWidth() / 2, y = map.getHeight() / 3;
        // Read before the tap so the expected location comes from the same screen point the
        // gesture uses.
        Point tapped = map.screenToLocation(new android.graphics.Point(x, y));
        long now = SystemClock.uptimeMillis();
        // The DOWN and UP events share one down time and one spot, 50 ms apart, so they form a tap
        // rather than a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.idle(1500);
        assertEquals("Feature successfully added", ShadowToast.getTextOfLatestToast());

        QueryParameters query = new QueryParameters();
        query.setWhereClause("typdamage = 'Destroyed'");
        FeatureLayer layer = (FeatureLayer) map.getMap().getOperationalLayers().get(0);
        List<Feature> found = new ArrayList<>();
        // get() blocks until the query finishes, and the result is copied into a list so it can be
        // counted.
        layer.getFeatureTable().queryFeaturesAsync(query).get().forEach(found::add);
        assertEquals(1, found.size());
        assertEquals("Earthquake", found.get(0).getAttributes().get("primcause"));
        assertEquals(tapped.getX(), ((Point) found.get(0).getGeometry()).getX(), 1e-9);
        assertEquals(tapped.getY(), ((Point) found.get(0).getGeometry()).getY(), 1e-9);
    }
}
