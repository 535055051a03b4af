// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.mapping;

import android.os.Handler;
import android.os.Looper;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

import java.util.ArrayList;
import java.util.List;

/** A basemap and operational layers; it loads (on the main thread, needing no network) when a map view shows it. */
public class ArcGISMap {

    private Basemap basemap;
    private Viewpoint initialViewpoint;
    private final List<Layer> operationalLayers = new ArrayList<>();
    private final List<LoadStatusChangedListener> loadListeners = new ArrayList<>();
    private LoadStatus loadStatus = LoadStatus.NOT_LOADED;

    /** Centred on the point with the level of detail of a 256-pixel tiling scheme. */
    public ArcGISMap(Basemap.Type type, double latitude, double longitude, int levelOfDetail) {
        basemap = Basemap.of(type);
        double degreesPerPixel = 360.0 / (256 * Math.pow(2, levelOfDetail));
        double half = degreesPerPixel * 256;
        initialViewpoint = new Viewpoint(new Envelope(longitude - half, latitude - half, longitude + half,
                latitude + half, SpatialReferences.getWgs84()));
    }

    public void setBasemap(Basemap basemap) {
        this.basemap = basemap;
    }

    public Basemap getBasemap() {
        return basemap;
    }

    public void setInitialViewpoint(Viewpoint viewpoint) {
        initialViewpoint = viewpoint;
    }

    public Viewpoint getInitialViewpoint() {
        return initialViewpoint;
    }

    public List<Layer> getOperationalLayers() {
        return operationalLayers;
    }

    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        loadListeners.add(listener);
    }

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public ArcGISRuntimeException getLoadError() {
        // Always null here, because loading never fails in this stub; ArcGIS Runtime returns the
        // error behind a FAILED_TO_LOAD status.
        return null;
    }

    /** Reports LOADING now and LOADED on the next turn of the main looper. */
    public void loadAsync() {
        if (loadStatus != LoadStatus.NOT_LOADED) return;
        setLoadStatus(LoadStatus.LOADING);
        // This always ends LOADED without fetching anything. ArcGIS Runtime loads the basemap from
        // its service and can end FAILED_TO_LOAD.
        new Handler(Looper.getMainLooper()).post(() -> setLoadStatus(LoadStatus.LOADED));
    }

    private void setLoadStatus(LoadStatus status) {
        loadStatus = status;
        for (LoadStatusChangedListener l : new ArrayList<>(loadListeners)) {
            l.loadStatusChanged(new LoadStatusChangedEvent(this, status));
        }
    }
}
