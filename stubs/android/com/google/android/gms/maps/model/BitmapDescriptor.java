// Stand-in for Google Maps (play-services-maps, which shows no map without Google Play services): only the members this app calls.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;

/** An image for a marker or ground overlay. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Stand-in only: the image the map view draws. */
    public Bitmap toBitmap(Context context) {
        return bitmap;
    }
}
