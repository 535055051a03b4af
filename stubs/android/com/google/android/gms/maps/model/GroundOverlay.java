// Stand-in for Google Maps (play-services-maps, which shows no map without Google Play services): only the members this app calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** An image stretched over a latitude/longitude rectangle. */
public final class GroundOverlay {
    private final GoogleMap map;
    private final BitmapDescriptor image;
    private final LatLngBounds bounds;
    private final float transparency;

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

    public LatLngBounds getBounds() {
        return bounds;
    }

    public float getTransparency() {
        return transparency;
    }

    public void remove() {
        map.removed(this);
    }
}
