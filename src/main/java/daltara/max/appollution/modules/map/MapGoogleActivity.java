/*
 * Supplies MapBaseActivity's map: a new MapGoogleFragment. Menus, drawer and navigation are
 * inherited.
 */
package daltara.max.appollution.modules.map;

/**
 * The map host on the Google map.
 */
public class MapGoogleActivity extends MapBaseActivity {

    @Override
    protected MapBaseFragment createMapFragment() {
        return new MapGoogleFragment();
    }
}
