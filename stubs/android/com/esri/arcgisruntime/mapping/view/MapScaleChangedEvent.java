// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.mapping.view;

public class MapScaleChangedEvent {

    private final Object source;

    MapScaleChangedEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
