// Stand-in for Google Maps (play-services-maps, which shows no map without Google Play services): only the members this app calls.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Web Mercator between degrees and view pixels for one camera and view size. The whole world is
 * 256 dp wide at zoom 0 and doubles with each zoom level (as the usual 256-pixel XYZ tiles).
 */
public final class Projection {
    static final float MIN_ZOOM = 0f;
    static final float MAX_ZOOM = 21f;

    final double worldSize;
    final double centerX;
    final double centerY;
    final int width;
    final int height;

    Projection(CameraPosition camera, int width, int height, float density) {
        worldSize = 256.0 * density * Math.pow(2, camera.zoom);
        centerX = worldX(camera.target.longitude) * worldSize;
        centerY = worldY(camera.target.latitude) * worldSize;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point(Math.round(x(location)), Math.round(y(location)));
    }

    public LatLng fromScreenLocation(Point point) {
        double wx = (point.x - width / 2.0 + centerX) / worldSize;
        double wy = (point.y - height / 2.0 + centerY) / worldSize;
        return new LatLng(latitude(wy), wx * 360.0 - 180.0);
    }

    float x(LatLng location) {
        return (float) (worldX(location.longitude) * worldSize - centerX + width / 2.0);
    }

    float y(LatLng location) {
        return (float) (worldY(location.latitude) * worldSize - centerY + height / 2.0);
    }

    /** The camera that shows bounds inside a width x height view less padding on each side. */
    static CameraPosition fit(LatLngBounds bounds, int padding, int width, int height, float density) {
        double west = worldX(bounds.southwest.longitude);
        double east = worldX(bounds.northeast.longitude);
        if (east < west) east += 1.0;
        double north = worldY(bounds.northeast.latitude);
        double south = worldY(bounds.southwest.latitude);
        double spanX = (east - west) * 256.0 * density;
        double spanY = (south - north) * 256.0 * density;
        double scale = Math.min(Math.max(1, width - 2 * padding) / Math.max(spanX, 1e-9),
                Math.max(1, height - 2 * padding) / Math.max(spanY, 1e-9));
        float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
        double centerX = (west + east) / 2.0;
        if (centerX > 1.0) centerX -= 1.0;
        LatLng center = new LatLng(latitude((north + south) / 2.0), centerX * 360.0 - 180.0);
        return CameraPosition.fromLatLngZoom(center, zoom);
    }

    /** 0 at 180 W to 1 at 180 E. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0 at the north edge (85 N) to 1 at the south edge. */
    static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
