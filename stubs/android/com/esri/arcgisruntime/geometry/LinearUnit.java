// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.geometry;

public class LinearUnit extends Unit {

    static final int METER = 9001;

    private final LinearUnitId id;

    public LinearUnit(LinearUnitId id) {
        super(id.unitId);
        this.id = id;
    }

    /** The value, given in this unit, expressed in the other unit. */
    public double convertTo(LinearUnit to, double value) {
        return value * id.meters / to.id.meters;
    }
}
