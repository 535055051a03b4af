/*
 * Keeps one map fragment in content_frame, with a NavigationDrawerFragment beside it. Every other
 * screen is added over the map with a back stack entry, so back always unwinds towards the map.
 * Drawer items, toolbar items and the map fragment's callbacks all end up here. Station picks from
 * a marker window, a table row or the favourites grid all meet in OnInfoWindowMarkerClick.
 * Settings changes go to the locale or to mapFragment.
 */
package daltara.max.appollution.modules.map;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.managers.LocaleManager;
import daltara.max.appollution.fragments.FragmentGridReports;
import daltara.max.appollution.modules.BaseFragment;
import daltara.max.appollution.modules.alerts_forecasts.MessagesFragment;
import daltara.max.appollution.modules.contactUs.ContactUsFragment;
import daltara.max.appollution.modules.dynamicTables.DynamicTablesFragment;
import daltara.max.appollution.modules.favoriteLocations.FragmentGridStations;
import daltara.max.appollution.modules.forecast.ForecastFragment;
import daltara.max.appollution.modules.listStations.ListStationsFactory;
import daltara.max.appollution.modules.navigationDrawer.NavigationDrawerFragment;
import daltara.max.appollution.modules.policy.PolicyFragment;
import daltara.max.appollution.modules.settings.FragmentSettings;
import daltara.max.appollution.modules.smellHazard.StartScreenFragment;
import daltara.max.appollution.modules.stationDashboard.FragmentAboutTahanaMeteo;
import daltara.max.appollution.modules.stationDashboard.StationDashboardScrollVerticalFragment;
import daltara.max.appollution.modules.userGuide.UserGuideFragment;
import daltara.max.appollution.modules.userGuideSimple.UserGuideSimpleFragment;

/**
 * Host of a map screen: toolbar with the map menu, side drawer, and the content frame over the
 * map where the other screens are added.
 */
public abstract class MapBaseActivity extends AppCompatActivity implements
        NavigationDrawerFragment.NavigationDrawerCallbacks,
        MapBaseFragment.OnTableRowClickListenerESCIL,
        MapBaseFragment.OnMarkerMyClickListener,
        MapBaseFragment.OnInfoWindowMarkerClickListener,
        FragmentGridStations.OnGridItemStationFavoriteClickListener,
        FragmentSettings.OnSettingsChangeListener,
        FragmentSettings.OnSettingsMapTypeSelectInterface {

    /**
     * Looked up by container id after every creation, restored or not, and then set up with the
     * drawer.
     */
    public NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Found by MapBaseFragment.TAG, so after a restore it is the instance the fragment manager
     * brought back. It receives map type changes.
     */
    protected MapBaseFragment mapFragment;

    /**
     * Called only on a first creation; after a restore, the old map fragment comes back instead.
     */
    protected abstract MapBaseFragment createMapFragment();

    /** Resources in the language chosen in the settings. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle puts the drawer button on the toolbar and opens or closes the drawer, with
        // app_name as both accessibility descriptions. syncState matches the icon to the drawer's
        // current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        FragmentManager fm = getSupportFragmentManager();
        // Fragments are added only on a first creation, because a restored manager already holds
        // them and adding again would stack duplicates. commitNow runs at once, so the lookups
        // below find the fragments.
        if (savedInstanceState == null) {
            fm.beginTransaction()
                    .add(R.id.navigation_drawer, new NavigationDrawerFragment())
                    .add(R.id.content_frame, createMapFragment(), MapBaseFragment.TAG)
                    .commitNow();
        }
        mNavigationDrawerFragment = (NavigationDrawerFragment) fm.findFragmentById(R.id.navigation_drawer);
        mNavigationDrawerFragment.setUp(findViewById(R.id.navigation_drawer), drawerLayout);
        mapFragment = (MapBaseFragment) fm.findFragmentByTag(MapBaseFragment.TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true ends the press here. Other ids fall through to super, so fragments such
        // as the map get their own items.
        switch (item.getItemId()) {
            case R.id.menu_MyStations:
                // Takes the same path as drawer position 1, the favourites grid.
                onNavigationDrawerItemSelected(1);
                return true;
            case R.id.menu_List:
                // The list screen depends on the build flavor reported by EnviApi.
                showFragment(ListStationsFactory.getListStationsFragment(EnviApi.getFlavor()));
                return true;
            case R.id.menu_Reports:
                FragmentGridReports.showFragment(getSupportFragmentManager(), FragmentGridReports.newInstance());
                return true;
            case R.id.menu_Settings:
                FragmentSettings.newInstance().show(getSupportFragmentManager(), FragmentSettings.TAG);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // findFragmentById returns the fragment added last to content_frame. That is the top
        // screen, or the map when nothing is stacked.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Only a BaseFragment that returns true keeps the press, and then nothing is popped.
        if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressed()) return;
        // Otherwise the default handling pops the top back stack entry, or leaves the activity
        // when only the map remains.
        super.onBackPressed();
    }

    /**
     * Opens the screen of a drawer item type (see CustomDrawerAdapter).
     */
    @Override
    public void onNavigationDrawerItemSelected(int position) {
        FragmentManager fm = getSupportFragmentManager();
        // Positions without a case do nothing.
        switch (position) {
            case 1:
                showFragment(FragmentGridStations.newInstance(), FragmentGridStations.TAG);
                break;
            case 3:
                // Pops every back stack entry, the first one included, leaving the map alone in
                // content_frame.
                fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                break;
            case 7:
                showFragment(MessagesFragment.Companion.newInstance());
                break;
            case 10:
                // Some screens are shown through their own helpers with the fragment manager, not
                // through showFragment.
                PolicyFragment.Companion.showPolicyFragmentDialog(fm, true);
                break;
            case 11:
                showFragment(UserGuideFragment.Companion.newInstance());
                break;
            case 12:
                UserGuideSimpleFragment.Companion.showFragment(fm);
                break;
            case 13:
                ContactUsFragment.Companion.showFragment(fm, true);
                break;
            case 15:
                ForecastFragment.Companion.showFragment(fm, true);
                break;
            case 16:
                StartScreenFragment.Companion.showFragment(fm, true);
                break;
            case 17:
                DynamicTablesFragment.Companion.showFragment(fm, true);
                break;
        }
    }

    protected void showFragment(Fragment fragment) {
        // The tag is the class's simple name, which also names the back stack entry.
        showFragment(fragment, fragment.getClass().getSimpleName());
    }

    protected void showFragment(Fragment fragment, String tag) {
        // add is used instead of replace, so the map fragment stays alive underneath. The first
        // two animations play when the screen opens, and the last two when back pops the entry.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                        R.animator.card_flip_left_in, R.animator.card_flip_left_out)
                .add(R.id.content_frame, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Opens the dashboard of the station this build uses.
     */
    @Override
    public void OnInfoWindowMarkerClick(Station station) {
        // Opens the dashboard on the pollutant the map is drawing, read from
        // MapBaseFragment.pollutantModeDrawMap.
        showFragment(AppConfig.Companion.isUseNewDashboard()
                ? StationDashboardScrollVerticalFragment.Companion.newInstance(station, MapBaseFragment.pollutantModeDrawMap)
                : FragmentAboutTahanaMeteo.newInstance(station, MapBaseFragment.pollutantModeDrawMap));
    }

    @Override
    public void OnGridItemStationFavoriteClick(Station station) {
        // A favourite in the grid, like a table row, opens the same dashboard as a marker's info
        // window.
        OnInfoWindowMarkerClick(station);
    }

    @Override
    public void OnTableRowClickListenerESCIL(Station station) {
        OnInfoWindowMarkerClick(station);
    }

    @Override
    public void OnMarkerMyClick() {
        // The menu is rebuilt so that its items follow the marker just selected.
        invalidateOptionsMenu();
    }

    @Override
    public void OnLanguageChange(Locale locale) {
        LocaleManager.setNewLocale(this, locale.getLanguage());
        // recreate makes a new instance, whose attachBaseContext wraps the base context through
        // LocaleManager again and so reloads the texts.
        recreate();
    }

    @Override
    public void OnSettingsMapTypeSelect(int mapType) {
        // mapFragment is set in onCreate, so this reaches the map being shown.
        mapFragment.setMapType(mapType);
    }
}
