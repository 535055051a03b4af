/*
 * Supplies MapBaseActivity's map: a MapArcgisFragment built by newInstance with null arguments.
 */
package daltara.max.appollution.modules.map;

/**
 * The map host on the ArcGIS map.
 */
public class MapArcgisActivity extends MapBaseActivity {

    @Override
    protected MapBaseFragment createMapFragment() {
        return MapArcgisFragment.newInstance(null, null);
    }
}
