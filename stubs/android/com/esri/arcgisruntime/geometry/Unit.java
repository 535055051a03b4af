// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.geometry;

/** A unit by its id; angular units (degrees) are plain Units, linear ones LinearUnits. */
public class Unit {

    static final int DEGREE = 9102;

    private final int unitId;

    Unit(int unitId) {
        this.unitId = unitId;
    }

    public int getUnitId() {
        return unitId;
    }

    public static Unit fromUnitId(int unitId) {
        for (LinearUnitId id : LinearUnitId.values()) {
            if (id.unitId == unitId) return new LinearUnit(id);
        }
        // Degrees give a plain Unit here, where the runtime returns an AngularUnit.
        return new Unit(unitId);
    }
}
