// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;

public class Viewpoint {

    private final Envelope targetGeometry;

    public Viewpoint(Envelope targetGeometry) {
        this.targetGeometry = targetGeometry;
    }

    public Geometry getTargetGeometry() {
        return targetGeometry;
    }
}
