// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.geometry;

public class SpatialReference {

    private final int wkid;

    SpatialReference(int wkid) {
        this.wkid = wkid;
    }

    /** WGS 84 is measured in degrees (unit id 9102). */
    public Unit getUnit() {
        // Any wkid other than 4326 gives meters here; the runtime reads each reference's own unit.
        return Unit.fromUnitId(wkid == 4326 ? Unit.DEGREE : LinearUnit.METER);
    }
}
