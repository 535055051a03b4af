// Stand-in for Google Maps (play-services-maps, which shows no map without Google Play services): only the members this app calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** An image stretched over a latitude/longitude rectangle. */
public final class GroundOverlay {
    private final GoogleMap map;
    private BitmapDescriptor image;
    private LatLngBounds bounds;
    private float transparency;

    /** Stand-in only: made by GoogleMap.addGroundOverlay. */
    public GroundOverlay(GoogleMap map, GroundOverlayOptions options) {
        if (options.image == null || options.bounds == null) throw new IllegalArgumentException("image and bounds are required");
        this.map = map;
        image = options.image;
        bounds = options.bounds;
        transparency = options.transparency;
    }

    /** Stand-in only: the image the map view draws. */
    public BitmapDescriptor getImage() {
        return image;
    }

    public void setImage(BitmapDescriptor image) {
        this.image = image;
        map.changed();
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void setPositionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        map.changed();
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
        map.changed();
    }

    public void remove() {
        map.removed(this);
    }
}
