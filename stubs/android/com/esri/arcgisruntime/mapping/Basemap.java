// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.mapping;

/** A basemap style; the stand-in map view paints it as a plain coloured background with a grid. */
public class Basemap {

    public enum Type { STREETS, STREETS_WITH_RELIEF_VECTOR }

    /**
     * A single colour stands in for the basemap here; ArcGIS Runtime basemaps hold base layers
     * drawn from a service.
     */
    private final int backgroundColor;

    private Basemap(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    static Basemap of(Type type) {
        return type == Type.STREETS ? createStreetsVector() : new Basemap(0xFFEDE9DF);
    }

    public static Basemap createStreetsVector() {
        return new Basemap(0xFFF2EFE9);
    }

    public static Basemap createTopographicVector() {
        return new Basemap(0xFFE4EDD8);
    }

    public static Basemap createNavigationVector() {
        return new Basemap(0xFFE8EAED);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
