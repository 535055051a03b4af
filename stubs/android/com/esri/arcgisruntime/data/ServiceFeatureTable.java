// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReferences;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A feature service layer. Queries ({url}/query?where=...&f=geojson) and edits ({url}/applyEdits, the added points as
 * form field adds) go to the service in the ArcGIS REST form. Added features are kept by the table until they are
 * applied; each edit's result is the service's answer for it.
 */
public class ServiceFeatureTable {

    private final String url;
    private final List<Runnable> doneLoading = new ArrayList<>();
    private final List<Feature> added = new ArrayList<>();
    private final List<Feature> pending = new ArrayList<>();
    private boolean loaded;

    public ServiceFeatureTable(String url) {
        this.url = url;
    }

    /** The stand-in needs nothing from the service to load. */
    public void loadAsync() {
        List<Runnable> toRun;
        synchronized (this) {
            loaded = true;
            toRun = new ArrayList<>(doneLoading);
            doneLoading.clear();
        }
        for (Runnable r : toRun) new Handler(Looper.getMainLooper()).post(r);
    }

    public void addDoneLoadingListener(Runnable listener) {
        synchronized (this) {
            if (!loaded) {
                doneLoading.add(listener);
                return;
            }
        }
        new Handler(Looper.getMainLooper()).post(listener);
    }

    public ArcGISRuntimeException getLoadError() {
        // Always null here, since loading never fails; the runtime reports the error that stopped
        // the table from loading.
        return null;
    }

    public ListenableFuture<FeatureQueryResult> queryFeaturesAsync(QueryParameters query) {
        return ListenableFuture.run(() -> new FeatureQueryResult(fetch(query)));
    }

    public Feature createFeature(Map<String, Object> attributes, Geometry geometry) {
        return new Feature(new HashMap<>(attributes), geometry);
    }

    public boolean canAdd() {
        // Always true here; the runtime answers from the loaded service's capabilities, so a
        // service without editing gives false.
        return true;
    }

    public ListenableFuture<Void> addFeatureAsync(Feature feature) {
        // The feature is accepted at once with no checks here, and the returned future is already
        // done; the runtime can fail the add, for example on a geometry that does not fit the
        // table.
        synchronized (this) {
            added.add(feature);
            pending.add(feature);
        }
        return ListenableFuture.of(null);
    }

    /** Sends the pending added features; they stay pending when the service can't be reached or refuses the call. */
    public ListenableFuture<List<FeatureEditResult>> applyEditsAsync() {
        List<Feature> edits;
        synchronized (this) {
            edits = new ArrayList<>(pending);
        }
        return ListenableFuture.run(() -> {
            JSONArray adds = new JSONArray();
            for (Feature f : edits) {
                JSONObject add = new JSONObject().put("attributes", new JSONObject(f.getAttributes()));
                // Only point geometries are sent, always labelled WGS 84 (wkid 4326) whatever
                // reference the point carries; the runtime also sends other geometry types and,
                // besides adds, updates and deletes.
                if (f.getGeometry() instanceof Point) {
                    Point p = (Point) f.getGeometry();
                    add.put("geometry", new JSONObject().put("x", p.getX()).put("y", p.getY())
                            .put("spatialReference", new JSONObject().put("wkid", 4326)));
                }
                adds.put(add);
            }
            JSONArray answers = new JSONObject(send(url + "/applyEdits", "f=json&adds=" + URLEncoder.encode(adds.toString(), "UTF-8")))
                    .getJSONArray("addResults");
            synchronized (this) {
                pending.removeAll(edits);
            }
            List<FeatureEditResult> results = new ArrayList<>();
            for (int i = 0; i < answers.length(); i++) {
                JSONObject error = answers.getJSONObject(i).optJSONObject("error");
                results.add(new FeatureEditResult(error == null ? null
                        : new ArcGISRuntimeException(error.optString("description", "edit refused"), null)));
            }
            return results;
        });
    }

    /** The features added to this table (drawn by a FeatureLayer). */
    public synchronized List<Feature> getAddedFeatures() {
        return Collections.unmodifiableList(new ArrayList<>(added));
    }

    /** The answer of the service to a GET, or to a POST of the form when there is one. */
    private static String send(String request, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
        try {
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            String text = body.toString(StandardCharsets.UTF_8.name());
            if (code != 200) throw new ArcGISRuntimeException(request + " failed (" + code + "): " + text, null);
            return text;
        } finally {
            connection.disconnect();
        }
    }

    private List<Feature> fetch(QueryParameters query) throws IOException {
        String request = url + "/query?where=" + URLEncoder.encode(query.whereClause, "UTF-8")
                + "&outFields=*&returnGeometry=" + query.returnGeometry + "&f=geojson";
        try {
            String text = send(request, null);
            List<Feature> features = new ArrayList<>();
            JSONArray list = new JSONObject(text).getJSONArray("features");
            for (int i = 0; i < list.length(); i++) {
                JSONObject f = list.getJSONObject(i);
                Map<String, Object> attributes = new HashMap<>();
                JSONObject properties = f.optJSONObject("properties");
                if (properties != null) {
                    for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        attributes.put(key, properties.get(key));
                    }
                }
                features.add(new Feature(attributes, geometry(f.optJSONObject("geometry"))));
            }
            return features;
        } catch (org.json.JSONException e) {
            throw new ArcGISRuntimeException("Query answer is not GeoJSON: " + e.getMessage(), e);
        }
    }

    private static Geometry geometry(JSONObject g) throws org.json.JSONException {
        if (g == null) return null;
        JSONArray c = g.getJSONArray("coordinates");
        switch (g.getString("type")) {
            case "Point":
                return new Point(c.getDouble(0), c.getDouble(1), SpatialReferences.getWgs84());
            case "Polygon":
                return new Polygon(rings(c, new ArrayList<>()), SpatialReferences.getWgs84());
            case "MultiPolygon": {
                List<List<Point>> rings = new ArrayList<>();
                for (int i = 0; i < c.length(); i++) rings(c.getJSONArray(i), rings);
                return new Polygon(rings, SpatialReferences.getWgs84());
            }
            // Line and multipoint geometries come back null here, where the runtime returns them
            // as polylines and multipoints.
            default:
                return null;
        }
    }

    private static List<List<Point>> rings(JSONArray c, List<List<Point>> rings) throws org.json.JSONException {
        for (int i = 0; i < c.length(); i++) {
            JSONArray ring = c.getJSONArray(i);
            List<Point> points = new ArrayList<>();
            for (int j = 0; j < ring.length(); j++) {
                JSONArray xy = ring.getJSONArray(j);
                points.add(new Point(xy.getDouble(0), xy.getDouble(1), SpatialReferences.getWgs84()));
            }
            rings.add(points);
        }
        return rings;
    }
}
