// Stand-in for Google Maps (play-services-maps, which shows no map without Google Play services): only the members this app calls.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlay;

/**
 * A view that draws its GoogleMap plainly: a land colour (no base map), tile overlays, ground
 * overlays and marker icons, in that order. A tap on a marker calls
 * the marker click listener (by default centring on it and showing its info window); elsewhere
 * it hides the info window and calls the map click listener. The info window is a child view
 * above its marker; tapping it calls the info window click listener.
 */
public class MapView extends FrameLayout {
    private static final int LAND_COLOR = 0xFFEDEAE2;

    private final GoogleMap map;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private View infoWindow;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new GoogleMap(this);
    }

    /** Hands the map over on the main thread, after the current message. */
    public void getMapAsync(OnMapReadyCallback callback) {
        main.post(() -> callback.onMapReady(map));
    }

    // Lifecycle calls the owner forwards: the stand-in has nothing to start, stop or save.

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    /**
     * Nothing is written to outState and onCreate ignores its bundle, so the camera is not
     * restored when the view is recreated, unlike Google Maps, which keeps its camera in the saved
     * state.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    void refresh() {
        invalidate();
        if (infoWindow != null) requestLayout();
    }

    /** Replaces the shown info window by the one of marker (null: none); false when marker has none. */
    boolean showInfoWindow(Marker marker) {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
        if (marker == null) return false;
        View window = null;
        GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
        if (adapter != null) {
            window = adapter.getInfoWindow(marker);
            if (window == null) {
                View contents = adapter.getInfoContents(marker);
                if (contents != null) window = framed(contents);
            }
        }
        if (window == null && marker.getTitle() != null) {
            TextView text = new TextView(getContext());
            text.setTextColor(Color.BLACK);
            text.setText(marker.getTitle());
            window = framed(text);
        }
        if (window == null) return false;
        if (window.getParent() instanceof ViewGroup) ((ViewGroup) window.getParent()).removeView(window);
        window.setOnClickListener(v -> {
            if (map.infoWindowClickListener != null) map.infoWindowClickListener.onInfoWindowClick(marker);
        });
        infoWindow = window;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return true;
    }

    private View framed(View contents) {
        FrameLayout frame = new FrameLayout(getContext());
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        frame.setBackgroundColor(Color.WHITE);
        frame.addView(contents);
        return frame;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.getInfoWindowMarker();
        if (infoWindow == null || marker == null) return;
        // Bottom centre of the window on the top centre of the marker icon.
        Projection projection = map.getProjection();
        Bitmap icon = marker.getIcon().toBitmap(getContext());
        float x = projection.x(marker.getPosition());
        float iconTop = projection.y(marker.getPosition()) - marker.getAnchorV() * icon.getHeight();
        int w = infoWindow.getMeasuredWidth();
        int h = infoWindow.getMeasuredHeight();
        int windowLeft = Math.round(x - w / 2f);
        int windowBottom = Math.round(iconTop);
        infoWindow.layout(windowLeft, windowBottom - h, windowLeft + w, windowBottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.sizeChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (map.getMapType() != GoogleMap.MAP_TYPE_NONE) canvas.drawColor(LAND_COLOR);
        Projection projection = map.getProjection();
        for (TileOverlay overlay : map.tileOverlays) drawTiles(canvas, projection, overlay);
        for (GroundOverlay overlay : map.groundOverlays) {
            LatLngBounds bounds = overlay.getBounds();
            RectF rect = new RectF(projection.x(bounds.southwest), projection.y(bounds.northeast),
                    projection.x(bounds.northeast), projection.y(bounds.southwest));
            paint.reset();
            paint.setFilterBitmap(true);
            paint.setAlpha(Math.round(255 * (1 - overlay.getTransparency())));
            canvas.drawBitmap(overlay.getImage().toBitmap(getContext()), null, rect, paint);
        }
        for (Marker marker : map.markers) {
            if (!marker.isVisible()) continue;
            Bitmap icon = marker.getIcon().toBitmap(getContext());
            float x = projection.x(marker.getPosition());
            float y = projection.y(marker.getPosition());
            paint.reset();
            paint.setFilterBitmap(true);
            canvas.drawBitmap(icon, x - marker.getAnchorU() * icon.getWidth(), y - marker.getAnchorV() * icon.getHeight(), paint);
        }
    }

    /** The overlay's tiles of the nearest whole zoom level that lie in the view. */
    private void drawTiles(Canvas canvas, Projection projection, TileOverlay overlay) {
        int zoom = Math.round(map.getCameraPosition().zoom);
        int count = 1 << zoom;
        double size = projection.worldSize / count;
        double left = projection.centerX - projection.width / 2.0;
        double top = projection.centerY - projection.height / 2.0;
        int x0 = Math.max(0, (int) Math.floor(left / size));
        int x1 = Math.min(count - 1, (int) Math.floor((left + projection.width) / size));
        int y0 = Math.max(0, (int) Math.floor(top / size));
        int y1 = Math.min(count - 1, (int) Math.floor((top + projection.height) / size));
        paint.reset();
        paint.setFilterBitmap(true);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                Bitmap tile = overlay.getTileBitmap(x, y, zoom);
                if (tile == null) continue;
                float tileLeft = (float) (x * size - left);
                float tileTop = (float) (y * size - top);
                canvas.drawBitmap(tile, null, new RectF(tileLeft, tileTop, (float) (tileLeft + size), (float) (tileTop + size)), paint);
            }
        }
    }

    /**
     * Only taps are handled: dragging does not pan and pinching does not zoom, unlike Google Maps,
     * where both gestures move the camera by default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                tap(event.getX(), event.getY());
            }
        }
        return true;
    }

    private void tap(float x, float y) {
        Projection projection = map.getProjection();
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (!marker.isVisible()) continue;
            Bitmap icon = marker.getIcon().toBitmap(getContext());
            float left = projection.x(marker.getPosition()) - marker.getAnchorU() * icon.getWidth();
            float top = projection.y(marker.getPosition()) - marker.getAnchorV() * icon.getHeight();
            if (x >= left && x <= left + icon.getWidth() && y >= top && y <= top + icon.getHeight()) {
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    marker.showInfoWindow();
                }
                return;
            }
        }
        map.showInfoWindow(null);
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }
}
