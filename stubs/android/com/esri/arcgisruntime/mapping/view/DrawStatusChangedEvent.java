// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.mapping.view;

public class DrawStatusChangedEvent {

    private final Object source;
    private final DrawStatus drawStatus;

    DrawStatusChangedEvent(Object source, DrawStatus drawStatus) {
        this.source = source;
        this.drawStatus = drawStatus;
    }

    public Object getSource() {
        return source;
    }

    public DrawStatus getDrawStatus() {
        return drawStatus;
    }
}
