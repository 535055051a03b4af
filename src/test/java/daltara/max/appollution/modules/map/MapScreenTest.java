/*
 * Robolectric tests of the Google map host's screen: station and region markers, mode buttons,
 * legend, popups, menus, refresh, advisories, guided tour and server layers. They run with native
 * graphics so bitmaps can be compared pixel by pixel. Each test calls open, which starts the
 * server, builds MapGoogleActivity, and waits for station 204's marker and for all regions to be
 * reported loaded. Expected values are read from the server's JSON through get and latest, and
 * expected icons are redrawn through circle with HelperMyViews.drawCircleText and Pickers colours,
 * then compared with sameAs. MapBaseFragment.monPollIdDraw is static, so pick changes state that
 * later assertions in the same test rely on.
 */
package daltara.max.appollution.modules.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import daltara.max.appollution.data.StationFavDbAdapter;
import daltara.max.appollution.models.Madad;
import daltara.max.appollution.modules.favoriteLocations.AddFavoriteLocationFragment;
import daltara.max.appollution.modules.pollutantInfo.PollutantInfoFragment;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.Pickers;
import stubs.server.MonitoringServer;

/** The map screen's jobs, from the map host as the app opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapScreenTest {

    private MonitoringServer server;
    private MapGoogleActivity host;
    private MapGoogleFragment map;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private void open() throws Exception {
        server = MonitoringServer.start(18089);
        host = Robolectric.buildActivity(MapGoogleActivity.class).setup().get();
        map = (MapGoogleFragment) host.getSupportFragmentManager().findFragmentByTag(MapBaseFragment.TAG);
        // Up to 60 rounds of idle, needing both station 204's marker and a TRUE
        // isAllRegionsUploadML; a null value counts as not loaded.
        for (int i = 0; i < 60 && (marker(204) == null || !Boolean.TRUE.equals(MapGoogleFragment.isAllRegionsUploadML.getValue())); i++) {
            AppRun.idle(200);
        }
        // A further idle after the condition holds lets work queued by the last load finish before
        // assertions run.
        AppRun.idle(600);
    }

    private Marker marker(int stationId) {
        // Returns null both before the map exists and when the station has no marker, so callers
        // can poll or assert absence.
        if (map.googleMap == null) return null;
        for (Marker m : map.googleMap.getMarkers()) {
            if (m.getTag() instanceof Station && ((Station) m.getTag()).getStationId() == stationId) return m;
        }
        return null;
    }

    private Marker regionMarker(int regionId) {
        // Unlike marker, this assumes googleMap is already set.
        for (Marker m : map.googleMap.getMarkers()) {
            if (m.getTag() instanceof Region && ((Region) m.getTag()).getRegionId() == regionId) return m;
        }
        return null;
    }

    /** The station's latest value of the pollutant, as the stand-in server sends it. */
    private float latest(int stationId, int pollutantId) throws Exception {
        // Stays -1 if the station has no monitor for the pollutant; then no channel matches and
        // the method throws.
        int channel = -1;
        // Two requests are needed: the station record maps the pollutant id to a channel id, and
        // the latest data lists values by channel id.
        for (JsonElement m : get("v1/envista/stations/" + stationId).getAsJsonObject().getAsJsonArray("monitors")) {
            // If several monitors share the pollutant id, the last one wins.
            if (m.getAsJsonObject().get("pollutantId").getAsInt() == pollutantId) channel = m.getAsJsonObject().get("channelId").getAsInt();
        }
        // Only the first entry of the latest data is read.
        JsonElement entry = get("v1/envista/stations/" + stationId + "/data/latest").getAsJsonObject().getAsJsonArray("data").get(0);
        for (JsonElement c : entry.getAsJsonObject().getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("id").getAsInt() == channel) return c.getAsJsonObject().get("value").getAsFloat();
        }
        throw new AssertionError("no pollutant " + pollutantId + " at " + stationId);
    }

    private JsonElement get(String path) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(server.baseUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            // The whole body is parsed, and try-with-resources closes the reader together with the
            // connection stream.
            return JsonParser.parseReader(in);
        }
    }

    private Bitmap icon(Marker marker) {
        // Uses the host as context to turn the marker's icon into a bitmap for sameAs comparison.
        return marker.getIcon().toBitmap(host);
    }

    private Bitmap circle(int size, float value, int pollutantId) {
        // Whole values print without decimals, others in Float's default form: 24.0 gives "24" and
        // 24.5 gives "24.5"; the fill colour is the hex Pickers returns for that value and
        // pollutant.
        String text = value % 1 == 0 ? String.valueOf((int) value) : String.valueOf(value);
        return HelperMyViews.drawCircleText(host, size, size, text, Color.parseColor(Pickers.getColorHexByValAndPollId(value, pollutantId)));
    }

    private void pick(int buttonId, int pollutantId) {
        // Opens the button's list and clicks every entry whose Madad id equals the pollutant; if
        // none matches, only the idle runs.
        host.findViewById(buttonId).performClick();
        for (int i = 0; i < map.adapterMadad.getCount(); i++) {
            if (((Madad) map.adapterMadad.getItem(i)).getMadadId() == pollutantId) map.listPopupWindow.performItemClick(i);
        }
        AppRun.idle(600);
    }

    /** Taps the marker, a station's from close up where the markers do not overlap. */
    private void tap(Marker marker) {
        if (marker.getTag() instanceof Station) {
            // Stations are tapped at zoom 12, while region markers are tapped at the current zoom,
            // since they show only when zoomed out.
            map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 12));
            AppRun.idle(300);
        }
        // Projected after the camera move, so the touch hits the marker's current screen position.
        Point p = map.googleMap.getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        AppRun.idle(300);
    }

    /** The info window the map view shows, or null. */
    private View popup() {
        for (int i = 0; i < map.mapView.getChildCount(); i++) {
            // The info window is recognised as the map view child that contains tableLayout1.
            if (map.mapView.getChildAt(i).findViewById(R.id.tableLayout1) != null) return map.mapView.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aStationMarkerShowsItsLatestTemperatureInItsColour() throws Exception {
        open();
        float temperature = latest(202, 15);
        // The icon must equal a size-30 circle showing the server's temperature in the colour
        // Pickers gives for it.
        assertTrue(icon(marker(202)).sameAs(circle(30, temperature, 15)));
    }

    @Test
    public void withWindOnStationsWithWindDirectionShowArrowsAndMenuWindTurnsThemOff() throws Exception {
        open();
        // Pixel width of a size-45 circle, the size expected for station 101 while wind is shown.
        int px = HelperMyViews.drawCircleText(host, 45, 45, "", 0).getWidth();
        assertEquals(px, icon(marker(101)).getWidth());
        // Multiplying before dividing avoids truncation: a 60-pixel size-30 icon gives 60 * 45 /
        // 30 = 90.
        assertEquals(px, icon(marker(202)).getWidth() * 45 / 30);
        shadowOf(host).clickMenuItem(R.id.menu_Wind);
        // With wind turned off through the menu, station 101 falls back to the plain size-30
        // circle.
        assertTrue(icon(marker(101)).sameAs(circle(30, latest(101, 15), 15)));
    }

    @Test
    public void oldAndInvalidValuesShowAGreyDash() throws Exception {
        open();
        Bitmap dash = HelperMyViews.drawCircleText(host, 30, 30, "--", Color.GRAY);
        assertTrue(icon(marker(103)).sameAs(dash));
        // Under pollutant 18, station 202 shows the grey dash while station 201 still shows a
        // value.
        pick(R.id.btMeteo, 18);
        assertTrue(icon(marker(202)).sameAs(dash));
        assertFalse(icon(marker(201)).sameAs(dash));
    }

    @Test
    public void regionMarkersTakeTheWorstCurrentValueAndShowWhenZoomedOut() throws Exception {
        open();
        // Region 1's expected value is the higher of stations 101 and 102 for pollutant 15.
        float worst = Math.max(latest(101, 15), latest(102, 15));
        // a region that a current advisory names is marked over its circle
        boolean underAdvisory = map.advisoryGlobal.getAdvisoryItemList().stream().anyMatch(a -> a.getCountry().contains("North"));
        // The value is rounded to one decimal: 23.46 gives round(234.6) / 10 = 23.5; the icon
        // equals the plain circle only when no advisory names a country containing "North".
        assertEquals(!underAdvisory, icon(regionMarker(1)).sameAs(circle(40, Math.round(worst * 10) / 10f, 15)));
        // At the opening zoom, station markers show and region markers are hidden; zoom 5 swaps
        // them.
        assertTrue(marker(101).isVisible());
        assertFalse(regionMarker(1).isVisible());
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(32, 35), 5));
        AppRun.idle(300);
        assertFalse(marker(101).isVisible());
        assertTrue(regionMarker(1).isVisible());
    }

    @Test
    public void aModeButtonListsItsPollutantsAndPickingOneRedrawsTitleMarkersAndLegend() throws Exception {
        open();
        // Kept so the legend can be shown to have been redrawn for the new pollutant.
        Bitmap legendBefore = ((android.graphics.drawable.BitmapDrawable) host.findViewById(R.id.llayoutLegend).getBackground()).getBitmap();
        pick(R.id.btMeteo, 37);
        assertEquals(37, MapBaseFragment.monPollIdDraw);
        assertTrue(((TextView) host.findViewById(R.id.tvMapMode)).getText().toString().contains(host.getString(R.string.Rain)));
        // only the stations that measure rain are drawn
        assertTrue(marker(204) == null && marker(102) == null && marker(101) != null);
        Bitmap legendAfter = ((android.graphics.drawable.BitmapDrawable) host.findViewById(R.id.llayoutLegend).getBackground()).getBitmap();
        assertFalse(legendAfter.sameAs(legendBefore));
        // With rain chosen, btMezahmim is hidden.
        assertEquals(View.GONE, host.findViewById(R.id.btMezahmim).getVisibility());
        // the water buttons: pollutants (an empty menu, so hidden) and the index menu
        assertEquals(View.GONE, host.findViewById(R.id.btWater).getVisibility());
        pick(R.id.btWaterIndex, 51);
        assertEquals(51, MapBaseFragment.monPollIdDraw);
        // Picking from the water index button moves the selected state from btMeteo to
        // btWaterIndex.
        assertTrue(host.findViewById(R.id.btWaterIndex).isSelected() && !host.findViewById(R.id.btMeteo).isSelected());
    }

    @Test
    public void theLegendToggleCollapsesTheLegendAndTheNextTapBringsItBack() throws Exception {
        open();
        View legend = host.findViewById(R.id.llayoutLegend);
        // The legend must be laid out, because the expected shift is computed from its width.
        assertTrue(legend.getWidth() > 0);
        host.findViewById(R.id.btLegendToggle).performClick();
        // The first tap slides the legend right by its width minus a third in integer pixels: 300
        // gives 200, and 301 gives 301 - 100 = 201.
        assertEquals(legend.getWidth() - legend.getWidth() / 3, shift(legend), 0.5f);
        host.findViewById(R.id.btLegendToggle).performClick();
        assertEquals(0f, shift(legend), 0.5f);
    }

    /** How far right of its place the legend's slide leaves it. */
    private float shift(View legend) {
        Animation slide = legend.getAnimation();
        // Initialising with the legend's size resolves relative translations into pixels.
        slide.initialize(legend.getWidth(), legend.getHeight(), 0, 0);
        Transformation end = new Transformation();
        long now = SystemClock.uptimeMillis();
        // The first call starts the animation at now; the second, a full duration later, yields
        // its end state.
        slide.getTransformation(now, end);
        slide.getTransformation(now + slide.getDuration(), end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // MTRANS_X of the end matrix is the horizontal offset.
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void tappingAStationShowsItsPopupAndTappingThePopupOpensItsDashboard() throws Exception {
        open();
        // Wind is turned off through the menu before station 203 is tapped.
        shadowOf(host).clickMenuItem(R.id.menu_Wind);
        tap(marker(203));
        View popup = popup();
        assertNotNull(popup);
        // Station 203's popup must be titled "Beit Dagan".
        assertEquals("Beit Dagan", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        // a header row and a row for each monitor of the meteorology menu (temperature, humidity, rain, wind, pressure, radiation)
        assertEquals(7, ((TableLayout) popup.findViewById(R.id.tableLayout1)).getChildCount());
        popup.performClick();
        AppRun.idle(500);
        // Tapping the popup leaves the map, so content_frame then holds another fragment.
        assertNotSame(map, host.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    @Test
    public void tappingARegionZoomsToIt() throws Exception {
        open();
        // At zoom 5 region markers are visible, so region 2 can be tapped.
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(34, 37), 5));
        AppRun.idle(300);
        tap(regionMarker(2));
        // The tap zooms past 5 and centres within 0.2 degrees of the region marker's latitude.
        assertTrue(map.googleMap.getCameraPosition().zoom > 5);
        assertEquals(regionMarker(2).getPosition().latitude, map.googleMap.getCameraPosition().target.latitude, 0.2);
    }

    @Test
    public void menuMapClosesThePopupThenZoomsOutAndMenuStationFavAddsTheStation() throws Exception {
        open();
        tap(marker(201));
        assertTrue(map.isInfoWindowShown());
        // With station 201's popup open, menu_StationFav stores it; the favourites database is
        // opened directly to read it back and closed afterwards.
        shadowOf(host).clickMenuItem(R.id.menu_StationFav);
        StationFavDbAdapter favourites = new StationFavDbAdapter(RuntimeEnvironment.getApplication());
        favourites.open();
        assertEquals("Tel Aviv Coast", favourites.getAllStationFavs().get(0).getName());
        favourites.close();
        // The first menu_Map only closes the open popup; with none open, the second one zooms out
        // below 12.
        shadowOf(host).clickMenuItem(R.id.menu_Map);
        assertFalse(map.isInfoWindowShown());
        map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker(201).getPosition(), 12));
        shadowOf(host).clickMenuItem(R.id.menu_Map);
        assertTrue(map.googleMap.getCameraPosition().zoom < 12);
    }

    @Test
    public void theRefreshShowsItsProgressAndTappingLastUpdateReloads() throws Exception {
        open();
        assertEquals(View.GONE, host.findViewById(R.id.progressBar).getVisibility());
        // The backreference requires equal counts, so "7/7 ..." passes and "6/7 ..." fails;
        // loading must be complete.
        assertTrue(((TextView) host.findViewById(R.id.tvProgressBar)).getText().toString().matches("(\\d+)/\\1 .*"));
        assertNotEquals("", ((TextView) host.findViewById(R.id.tvUpdatedAt)).getText().toString());
        Marker before = marker(101);
        host.findViewById(R.id.tvUpdatedAt).performClick();
        // Tapping the update time reloads; the wait ends once marker 101 is a new object and
        // station 204 has a marker again.
        for (int i = 0; i < 30 && (marker(101) == before || marker(204) == null); i++) AppRun.idle(200);
        assertNotSame(before, marker(101));
    }

    @Test
    public void theAdvisoryPagerShowsTheCurrentAdvisoriesWithItsControls() throws Exception {
        open();
        assertEquals(View.VISIBLE, host.findViewById(R.id.advisoryLayout).getVisibility());
        ViewFlipper flipper = host.findViewById(R.id.viewFlipperAdvisory);
        // Two advisory pages; btPagerNext shows the other one without starting automatic flipping,
        // and play/pause starts it.
        assertEquals(2, flipper.getChildCount());
        int shown = flipper.getDisplayedChild();
        host.findViewById(R.id.btPagerNext).performClick();
        assertNotEquals(shown, flipper.getDisplayedChild());
        assertFalse(flipper.isFlipping());
        host.findViewById(R.id.btPagerPlay_Pause).performClick();
        assertTrue(flipper.isFlipping());
    }

    @Test
    public void theInfoButtonOpensThePollutantInfoAndTheFavouritesMenuTheAddressDialog() throws Exception {
        open();
        host.findViewById(R.id.ivPollutantInfo).performClick();
        AppRun.idle(300);
        // Pollutant info opens as a child of the map fragment, while the address dialog is added
        // to the activity under its tag.
        assertTrue(map.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PollutantInfoFragment));
        host.findViewById(R.id.fabByAddress).performClick();
        AppRun.idle(300);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag(AddFavoriteLocationFragment.TAG));
    }

    @Test
    public void theGuidedTourRunsOnTheFirstStartStepByStep() throws Exception {
        open();
        assertTrue(map.guideView.isShowing());
        // Dismissing with next advances to the following step, so the guide is still shown and
        // still attached to the decor view.
        map.guideView.dismiss(smartdevelop.ir.eram.showcaseviewlib.GuideView.Direction.next);
        assertTrue(map.guideView.isShowing());
        assertTrue(((ViewGroup) host.getWindow().getDecorView()).indexOfChild(map.guideView) >= 0);
    }

    @Test
    public void theServerLayersOfThePollutantShowTilesLegendAndTheInterpolationImage() throws Exception {
        open();
        // Waits up to 30 rounds for the interpolation image, which can arrive after the markers.
        for (int i = 0; i < 30 && map.googleMap.getGroundOverlays().isEmpty(); i++) AppRun.idle(200);
        assertEquals(1, map.googleMap.getTileOverlays().size());
        GroundOverlay image = map.googleMap.getGroundOverlays().get(0);
        // the filter layer leaves Jerusalem (31.774) out: the image starts 4 pixels of 0.05 degrees below Rehovot (31.898)
        assertEquals(31.698, image.getBounds().southwest.latitude, 0.001);
        // Station 201 must be in the filter set LayerManage returns.
        assertTrue(LayerManage.getFilterStations().contains(201));
        pick(R.id.btMeteo, 19);
        // Under pollutant 19, both tile and ground overlays are removed.
        assertTrue(map.googleMap.getTileOverlays().isEmpty());
        assertTrue(map.googleMap.getGroundOverlays().isEmpty());
    }
}
