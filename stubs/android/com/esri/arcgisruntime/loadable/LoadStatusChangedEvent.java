// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.loadable;

public class LoadStatusChangedEvent {

    private final Object source;
    private final LoadStatus newLoadStatus;

    public LoadStatusChangedEvent(Object source, LoadStatus newLoadStatus) {
        this.source = source;
        this.newLoadStatus = newLoadStatus;
    }

    public Object getSource() {
        return source;
    }

    public LoadStatus getNewLoadStatus() {
        return newLoadStatus;
    }
}
