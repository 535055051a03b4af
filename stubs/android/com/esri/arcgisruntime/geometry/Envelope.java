// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.geometry;

public class Envelope extends Geometry {

    private final double xMin;
    private final double yMin;
    private final double xMax;
    private final double yMax;

    public Envelope(Point min, Point max) {
        this(Math.min(min.getX(), max.getX()), Math.min(min.getY(), max.getY()),
                Math.max(min.getX(), max.getX()), Math.max(min.getY(), max.getY()), min.getSpatialReference());
    }

    public Envelope(Point center, double width, double height) {
        this(center.getX() - width / 2, center.getY() - height / 2, center.getX() + width / 2, center.getY() + height / 2,
                center.getSpatialReference());
    }

    public Envelope(double xMin, double yMin, double xMax, double yMax, SpatialReference spatialReference) {
        super(spatialReference);
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
    }

    public Point getCenter() {
        return new Point((xMin + xMax) / 2, (yMin + yMax) / 2, spatialReference);
    }

    public double getXMin() {
        return xMin;
    }

    public double getYMin() {
        return yMin;
    }

    public double getXMax() {
        return xMax;
    }

    public double getYMax() {
        return yMax;
    }

    /** The smallest envelope holding both, or the other one when this is null. */
    public static Envelope union(Envelope a, Envelope b) {
        if (a == null) return b;
        if (b == null) return a;
        return new Envelope(Math.min(a.xMin, b.xMin), Math.min(a.yMin, b.yMin), Math.max(a.xMax, b.xMax),
                Math.max(a.yMax, b.yMax), a.spatialReference);
    }

    @Override
    public Envelope getExtent() {
        return this;
    }
}
