// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.geometry;

public enum LinearUnitId {
    /**
     * The runtime enum also lists feet, miles and many other units.
     */
    METERS(9001, 1), KILOMETERS(9036, 1000);

    final int unitId;
    final double meters;

    LinearUnitId(int unitId, double meters) {
        this.unitId = unitId;
        this.meters = meters;
    }
}
