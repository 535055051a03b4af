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
 * A feature service layer. Queries go, in the ArcGIS REST form ({url}/query?where=...&f=geojson), only to a service
 * on this machine (127.0.0.1 or localhost, i.e. the stand-in monitoring server); a service elsewhere answers no
 * features. Added features are kept by the table; applying edits accepts them.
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
        return null;
    }

    public ListenableFuture<FeatureQueryResult> queryFeaturesAsync(QueryParameters query) {
        return ListenableFuture.run(() -> new FeatureQueryResult(isLocal() ? fetch(query) : new ArrayList<>()));
    }

    public Feature createFeature(Map<String, Object> attributes, Geometry geometry) {
        return new Feature(new HashMap<>(attributes), geometry);
    }

    public boolean canAdd() {
        return true;
    }

    public ListenableFuture<Void> addFeatureAsync(Feature feature) {
        synchronized (this) {
            added.add(feature);
            pending.add(feature);
        }
        return ListenableFuture.of(null);
    }

    public ListenableFuture<List<FeatureEditResult>> applyEditsAsync() {
        List<FeatureEditResult> results = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < pending.size(); i++) results.add(new FeatureEditResult(null));
            pending.clear();
        }
        return ListenableFuture.of(results);
    }

    /** The features added to this table (drawn by a FeatureLayer). */
    public synchronized List<Feature> getAddedFeatures() {
        return Collections.unmodifiableList(new ArrayList<>(added));
    }

    private boolean isLocal() {
        try {
            String host = new URL(url).getHost();
            return host.equals("127.0.0.1") || host.equals("localhost");
        } catch (IOException e) {
            return false;
        }
    }

    private List<Feature> fetch(QueryParameters query) throws IOException {
        String request = url + "/query?where=" + URLEncoder.encode(query.whereClause, "UTF-8")
                + "&outFields=*&returnGeometry=" + query.returnGeometry + "&f=geojson";
        HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
        try {
            int code = connection.getResponseCode();
            InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            String text = body.toString(StandardCharsets.UTF_8.name());
            if (code != 200) throw new ArcGISRuntimeException("Query failed (" + code + "): " + text, null);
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
        } finally {
            connection.disconnect();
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
