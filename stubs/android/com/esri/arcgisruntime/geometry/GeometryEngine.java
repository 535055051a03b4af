// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.geometry;

/** The stand-in works in WGS 84 only: projecting keeps the coordinates and sets the reference. */
public final class GeometryEngine {

    private GeometryEngine() {
    }

    public static Geometry project(Geometry geometry, SpatialReference spatialReference) {
        if (geometry instanceof Point) {
            Point p = (Point) geometry;
            return new Point(p.getX(), p.getY(), spatialReference);
        }
        // Other geometries keep their old reference unchanged; the runtime reprojects every
        // geometry type.
        return geometry;
    }
}
