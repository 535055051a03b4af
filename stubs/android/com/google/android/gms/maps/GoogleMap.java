// Stand-in for Google Maps (play-services-maps, which shows no map without Google Play services): only the members this app calls.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/** The map of one MapView: keeps the camera, the added markers and overlays, and the listeners. */
public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        /** true when the click is handled; false lets the map centre on the marker and show its info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface InfoWindowAdapter {
        /** The whole window, or null to try getInfoContents. */
        View getInfoWindow(Marker marker);

        /** The contents inside a plain frame, or null for the title window. */
        View getInfoContents(Marker marker);
    }

    private final MapView view;
    final List<TileOverlay> tileOverlays = new ArrayList<>();
    final List<GroundOverlay> groundOverlays = new ArrayList<>();
    final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private CameraUpdate waitingForSize;
    private int mapType = MAP_TYPE_NORMAL;
    private Marker infoWindowMarker;

    OnMapClickListener mapClickListener;
    OnMarkerClickListener markerClickListener;
    OnInfoWindowClickListener infoWindowClickListener;
    InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        changed();
        return marker;
    }

    public final GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(this, options);
        groundOverlays.add(overlay);
        changed();
        return overlay;
    }

    public final TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(this, options);
        tileOverlays.add(overlay);
        changed();
        return overlay;
    }

    /** Removes every marker and overlay. */
    public final void clear() {
        for (TileOverlay overlay : new ArrayList<>(tileOverlays)) overlay.remove();
        groundOverlays.clear();
        markers.clear();
        showInfoWindow(null);
        changed();
    }

    public final void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            // Google Maps throws IllegalStateException for a bounds update before layout; here
            // only the latest such update waits, and sizeChanged applies it.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                // The fit needs the view size: applied once the view is laid out.
                waitingForSize = update;
                return;
            }
            camera = Projection.fit(update.bounds, update.padding, view.getWidth(), view.getHeight(), density());
        } else {
            LatLng target = update.target != null ? update.target : camera.target;
            float zoom = Float.isNaN(update.zoom) ? camera.zoom
                    : Math.max(Projection.MIN_ZOOM, Math.min(Projection.MAX_ZOOM, update.zoom));
            camera = CameraPosition.fromLatLngZoom(target, zoom);
        }
        changed();
        view.post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    /** Moves at once (the stand-in does not animate). */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    public final void setMapType(int type) {
        mapType = type;
        changed();
    }

    public final int getMapType() {
        return mapType;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in draws no location dot. */
    public final void setMyLocationEnabled(boolean enabled) {
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    // Stand-in only: what the map holds, for tests.

    public final List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public final List<GroundOverlay> getGroundOverlays() {
        return new ArrayList<>(groundOverlays);
    }

    public final List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    // Stand-in only: called by the model classes.

    /** Redraws after a change (main thread). */
    public final void changed() {
        view.refresh();
    }

    /** Forgets an overlay that was removed. */
    public final void removed(Object item) {
        tileOverlays.remove(item);
        groundOverlays.remove(item);
        changed();
    }

    /** Shows the info window of marker (null hides it). */
    public final void showInfoWindow(Marker marker) {
        infoWindowMarker = view.showInfoWindow(marker) ? marker : null;
    }

    public final Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    void sizeChanged() {
        if (waitingForSize != null && view.getWidth() > 0 && view.getHeight() > 0) {
            CameraUpdate update = waitingForSize;
            waitingForSize = null;
            moveCamera(update);
        }
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
