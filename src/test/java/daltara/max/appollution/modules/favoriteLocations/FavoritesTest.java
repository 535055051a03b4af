/*
 * Tests favourite places from MapGoogleActivity: saved from the device location or from a typed
 * address, then listed with their nearest station's values. A shadow Geocoder answers blocking
 * name lookups from a static map that each test fills. setUp grants fine location, builds the host
 * and waits until the map fragment reports all regions loaded, because station lookups and range
 * checks need them. Address lookups run through FetchAddressIntentService, which the test builds
 * and runs by hand after the dialog starts it.
 */
package daltara.max.appollution.modules.favoriteLocations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.AppRun;
import daltara.max.appollution.R;
import daltara.max.appollution.modules.map.MapBaseFragment;
import daltara.max.appollution.modules.map.MapGoogleActivity;
import daltara.max.appollution.modules.map.MapGoogleFragment;
import daltara.max.appollution.modules.stationDashboard.StationDashboardBaseFragment;
import daltara.max.appollution.services.FetchAddressIntentService;
import stubs.server.MonitoringServer;

/** Favourite places, from the map host: saved by location or address, listed with their station's values. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FavoritesTest.GeocoderByName.class)
public class FavoritesTest {

    /** The device's geocoder: Robolectric's ShadowGeocoder answers only the listener form, the app asks the blocking one. */
    @Implements(Geocoder.class)
    public static class GeocoderByName {
        static final Map<String, Address> places = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            Address place = places.get(name);
            return place == null ? new ArrayList<>() : Collections.singletonList(place);
        }
    }

    private MonitoringServer server;
    private Application app;
    private MapGoogleActivity host;

    @Before
    public void startHost() throws Exception {
        server = MonitoringServer.start(18089);
        app = RuntimeEnvironment.getApplication();
        // Granted before the host is built, so the location buttons can read the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host = Robolectric.buildActivity(MapGoogleActivity.class).setup().get();
        // Waits at most 100 × 200 ms, about 20 s, for the regions flag, then idles 500 ms more for
        // the screens that depend on it.
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(MapGoogleFragment.isAllRegionsUploadML.getValue()); i++) AppRun.idle(200);
        AppRun.idle(500);
    }

    @After
    public void stopServer() {
        server.stop();
        GeocoderByName.places.clear();
    }

    private FragmentManager fm() {
        return host.getSupportFragmentManager();
    }

    private Station station(int id) {
        // Looks the station up in the map fragment's loaded regions, the data the app itself
        // displays.
        MapBaseFragment map = (MapBaseFragment) fm().findFragmentByTag(MapBaseFragment.TAG);
        return Station.getStationFromRegionsList(map.regionListGlobal, id);
    }

    private View dialogView() {
        // Null if the dialog fragment is not showing, so callers must have opened it first.
        return fm().findFragmentByTag(AddFavoriteLocationFragment.TAG).getView();
    }

    private void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Stands at the place, finds it with the map's "my location" button and saves it from the map's menu. */
    private void addCurrentPlace(String name, double lat, double lng) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        // Set on the shadow LocationManager before the clicks, so the my-location button finds
        // this fix.
        shadowOf((LocationManager) host.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        host.findViewById(R.id.btMyLocation).performClick();
        // This button then opens the add dialog for the place just found.
        host.findViewById(R.id.fabCurrentLocation).performClick();
        AppRun.idle(300);
        type(dialogView(), R.id.etLocationName, name);
        dialogView().findViewById(R.id.btnAddFavLocation).performClick();
        AppRun.idle(1000);
    }

    /** Types a city and address in the open dialog; Android runs the geocoding service it starts. */
    private void addByAddress(String city, String address, double lat, double lng) {
        // The address line is set to "address, city", which the favourites list later shows as the
        // place name.
        Address place = new Address(Locale.getDefault());
        place.setLatitude(lat);
        place.setLongitude(lng);
        place.setAddressLine(0, address + ", " + city);
        // Registered under "city, address", the name the geocoding lookup is expected to ask for.
        GeocoderByName.places.put(city + ", " + address, place);
        type(dialogView(), R.id.etCity, city);
        type(dialogView(), R.id.etAddress, address);
        dialogView().findViewById(R.id.btnAddFavLocation).performClick();
        // The dialog's click starts the service; the test takes that intent and runs the service
        // synchronously: create, handle the intent, destroy.
        Robolectric.buildIntentService(FetchAddressIntentService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent().destroy();
        AppRun.idle(1000);
    }

    private FragmentGridStations favourites() {
        return (FragmentGridStations) fm().findFragmentByTag(FragmentGridStations.TAG);
    }

    /** The row of the favourites list named so, bound as the list binds it, or null. */
    private View row(String name) {
        RecyclerView list = favourites().getView().findViewById(R.id.rvFavoriteStations);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a holder for every position instead of relying on layout, so rows
            // off screen are checked too; the first name match is returned.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (text(holder.itemView, R.id.tvStationName).equals(name)) return holder.itemView;
        }
        return null;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String temperature(Station station) {
        // Takes the monitor with pollutant id 15 and formats its latest value as the app does,
        // then adds °C.
        Monitor temp = station.getMonitorByPollutantId(15);
        return temp.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(temp, false) + "°C";
    }

    @Test
    public void theCurrentPlaceAndAPlaceByAddressAreListedWithTheirStationsValues() {
        addCurrentPlace("Home", 32.83, 34.99);
        assertTrue(favourites().getView().findViewById(R.id.rvFavoriteStations).isShown());
        favourites().getView().findViewById(R.id.fabAddToFavorites).performClick();
        AppRun.idle(300);
        addByAddress("Tel Aviv", "Allenby 10", 32.07, 34.77);

        View home = row("Home");
        // The expected station ids are the ones the app assigns to these coordinates in the
        // default data.
        assertEquals("101", text(home, R.id.tvStationId));
        assertEquals(temperature(station(101)), text(home, R.id.tvTempValue));
        View byAddress = row("Allenby 10, Tel Aviv");
        assertEquals("201", text(byAddress, R.id.tvStationId));
        assertEquals(temperature(station(201)), text(byAddress, R.id.tvTempValue));
    }

    @Test
    public void aPlaceOutsideTheCoveredAreaIsRefused() {
        // Opens the add-by-address dialog straight from the map, without the favourites list
        // existing.
        host.findViewById(R.id.fabByAddress).performClick();
        AppRun.idle(300);
        addByAddress("Paris", "Rue de Rivoli 1", 48.86, 2.35);

        // An out-of-range place leaves an error on the city field and never creates the favourites
        // list.
        assertEquals(host.getString(R.string.location_not_in_range), ((TextView) dialogView().findViewById(R.id.etCity)).getError().toString());
        assertNull(favourites());
    }

    @Test
    public void tappingAFavouriteOpensItsStationsDashboard() {
        addCurrentPlace("Work", 32.01, 34.81);
        row("Work").performClick();
        AppRun.idle(1000);

        Fragment top = fm().findFragmentById(R.id.content_frame);
        assertTrue(top instanceof StationDashboardBaseFragment);
        // The dashboard shows the title of the station the app assigned to this place.
        assertEquals(station(203).getTitle(), ((TextView) top.getView().findViewById(R.id.tvTahanaName)).getText().toString());
    }

    @Test
    public void aDeletedFavouriteStaysGoneWhenTheListReopens() {
        addCurrentPlace("Old home", 32.83, 34.99);
        // Deleting removes the row from the list straight away.
        row("Old home").findViewById(R.id.imgBtDel).performClick();
        AppRun.idle(300);
        assertNull(row("Old home"));

        // Pops the list and reopens it from the menu so it is rebuilt from the saved favourites,
        // proving the delete was stored.
        fm().popBackStackImmediate();
        shadowOf(host).clickMenuItem(R.id.menu_MyStations);
        AppRun.idle(1000);
        assertTrue(favourites().getView().findViewById(R.id.rvFavoriteStations).isShown());
        assertNull(row("Old home"));
    }
}
