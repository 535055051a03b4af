// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.geometry;

import java.util.List;

/** Rings of points (the first ring the outline); used for the polygons that feature queries return. */
public class Polygon extends Geometry {

    private final List<List<Point>> rings;

    public Polygon(List<List<Point>> rings, SpatialReference spatialReference) {
        super(spatialReference);
        this.rings = rings;
    }

    public List<List<Point>> getRings() {
        return rings;
    }

    /** Even-odd rule over all rings. */
    public boolean contains(double x, double y) {
        boolean inside = false;
        for (List<Point> ring : rings) {
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                Point a = ring.get(i);
                Point b = ring.get(j);
                if ((a.getY() > y) != (b.getY() > y)
                        && x < (b.getX() - a.getX()) * (y - a.getY()) / (b.getY() - a.getY()) + a.getX()) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    @Override
    public Envelope getExtent() {
        Envelope extent = null;
        for (List<Point> ring : rings) {
            for (Point p : ring) extent = Envelope.union(extent, p.getExtent());
        }
        return extent;
    }
}
