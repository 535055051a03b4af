/*
 * One lazily made instance wraps the preferences. Each put serializes with one shared Gson and
 * writes with apply, so the call returns before the write reaches disk.
 */
package daltara.max.appollution;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import daltara.max.apiadapter.models.BoundaryGeoJson;
import daltara.max.apiadapter.models.Querires.Queries;
import daltara.max.apiadapter.models.layers.Layer;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The app's store of objects kept between runs: each value is saved as Gson JSON under its key
 * in the private preferences file "MSP".
 */
public class MSP {

    private static final String PREFS_NAME = "MSP";
    private static MSP instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private MSP(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized MSP getInstance() {
        if (instance == null) {
            // Needs ApplicationMy.onCreate to have set the app context first. synchronized keeps
            // concurrent first calls to one instance.
            instance = new MSP(ApplicationMy.getAppContext());
        }
        return instance;
    }

    public void putArray(String key, ArrayList<Layer> layers) {
        putJson(key, layers);
    }

    /**
     * The saved list, read as the given type (e.g. ArrayList<Layer>); null when nothing is saved.
     */
    public ArrayList<Layer> getLayersArray(String key, Type type) {
        // The caller's type, such as a TypeToken type, is needed because ArrayList<Layer> loses
        // Layer at run time. Without it Gson would build generic maps.
        String json = prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public void putGeojson(String key, BoundaryGeoJson boundaryGeoJson) {
        putJson(key, boundaryGeoJson);
    }

    public void putQueries(String key, Queries queries) {
        putJson(key, queries);
    }

    private void putJson(String key, Object value) {
        // One key holds one JSON string, so a new value under a key overwrites the old one
        // whatever its type.
        prefs.edit().putString(key, gson.toJson(value)).apply();
    }
}
