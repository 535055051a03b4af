// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.Viewpoint;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a map plainly: the basemap as a coloured background with a 1-degree grid, the features of feature layers as
 * dots, then the graphics overlays in order, in an equirectangular view (x = longitude, y = latitude, WGS 84).
 * The scale is known (not NaN) once the map is loaded and the view has a size.
 */
public class MapView extends FrameLayout {

    private ArcGISMap map;
    private final List<GraphicsOverlay> graphicsOverlays = new OverlayList();
    private final List<DrawStatusChangedListener> drawListeners = new ArrayList<>();
    private final List<MapScaleChangedListener> scaleListeners = new ArrayList<>();
    private final Callout callout;
    private double centerX;
    private double centerY;
    /** Degrees per pixel; 0 until a viewpoint is applied. */
    private double resolution;
    private Geometry pendingGeometry;
    private double pendingPadding;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        callout = new Callout(this);
    }

    /**
     * The mode is ignored, so the view never repeats the map across the antimeridian, unlike
     * ArcGIS Runtime with wrap-around enabled.
     */
    public void setWrapAroundMode(WrapAroundMode mode) {
    }

    public Callout getCallout() {
        return callout;
    }

    public ArcGISMap getMap() {
        return map;
    }

    public void setMap(ArcGISMap map) {
        this.map = map;
        resolution = 0;
        if (map.getInitialViewpoint() != null) {
            pendingGeometry = map.getInitialViewpoint().getTargetGeometry();
            pendingPadding = 0;
        }
        map.addLoadStatusChangedListener(e -> {
            if (e.getNewLoadStatus() == LoadStatus.LOADED) post(this::applyPending);
        });
        map.loadAsync();
        invalidate();
    }

    public void addDrawStatusChangedListener(DrawStatusChangedListener listener) {
        drawListeners.add(listener);
    }

    public void addMapScaleChangedListener(MapScaleChangedListener listener) {
        scaleListeners.add(listener);
    }

    /** Ground distance per distance on the screen; NaN until the map is loaded and shown. */
    public double getMapScale() {
        if (!isReady() || resolution == 0) return Double.NaN;
        double metersPerPixelOnScreen = 0.0254 / getResources().getDisplayMetrics().xdpi;
        return resolution * 111320 * Math.cos(Math.toRadians(centerY)) / metersPerPixelOnScreen;
    }

    public List<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public SpatialReference getSpatialReference() {
        // Always WGS 84 here; ArcGIS Runtime gives the spatial reference of the loaded map, which
        // for its standard basemaps is Web Mercator.
        return SpatialReferences.getWgs84();
    }

    public ListenableFuture<Boolean> setViewpointGeometryAsync(Geometry geometry, double padding) {
        if (geometry == null) return ListenableFuture.of(false);
        pendingGeometry = geometry;
        pendingPadding = padding;
        applyPending();
        // The future completes at once with true, even when the view is not ready and the geometry
        // is only stored. ArcGIS Runtime animates, then completes when navigation ends, with false
        // if it is interrupted.
        return ListenableFuture.of(true);
    }

    public ListenableFuture<Boolean> setViewpointAsync(Viewpoint viewpoint) {
        return setViewpointGeometryAsync(viewpoint.getTargetGeometry(), 0);
    }

    public ListenableFuture<Boolean> setViewpointCenterAsync(Point center) {
        if (resolution == 0) return ListenableFuture.of(false);
        centerX = center.getX();
        centerY = center.getY();
        viewChanged();
        return ListenableFuture.of(true);
    }

    public Point screenToLocation(android.graphics.Point screen) {
        if (resolution == 0) return null;
        return new Point(centerX + (screen.x - getWidth() / 2.0) * resolution,
                centerY - (screen.y - getHeight() / 2.0) * resolution, SpatialReferences.getWgs84());
    }

    public android.graphics.Point locationToScreen(Point location) {
        float[] xy = toScreen(location);
        return new android.graphics.Point(Math.round(xy[0]), Math.round(xy[1]));
    }

    /** The graphics of the overlay under the screen point (within tolerance dp), topmost first. */
    public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlayAsync(GraphicsOverlay overlay,
            android.graphics.Point screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        // returnPopupsOnly is ignored, and only points, polygons and envelopes can be hit; ArcGIS
        // Runtime also identifies polylines.
        List<Graphic> found = new ArrayList<>();
        float tol = (float) (tolerance * getResources().getDisplayMetrics().density);
        Point location = screenToLocation(screenPoint);
        List<Graphic> graphics = overlay.getGraphics();
        for (int i = graphics.size() - 1; i >= 0 && found.size() < maximumResults && location != null; i--) {
            Graphic g = graphics.get(i);
            Geometry geometry = g.getGeometry();
            boolean hit;
            if (geometry instanceof Point) {
                float[] xy = toScreen((Point) geometry);
                RectF bounds = g.getSymbol() == null ? new RectF(xy[0], xy[1], xy[0], xy[1])
                        : g.getSymbol().getMarkerBounds(xy[0], xy[1]);
                bounds.inset(-tol, -tol);
                hit = bounds.contains(screenPoint.x, screenPoint.y);
            } else if (geometry instanceof Polygon) {
                hit = ((Polygon) geometry).contains(location.getX(), location.getY());
            } else if (geometry instanceof Envelope) {
                Envelope e = (Envelope) geometry;
                hit = location.getX() >= e.getXMin() && location.getX() <= e.getXMax()
                        && location.getY() >= e.getYMin() && location.getY() <= e.getYMax();
            } else {
                hit = false;
            }
            if (hit) found.add(g);
        }
        return ListenableFuture.of(new IdentifyGraphicsOverlayResult(found));
    }

    /** Drawing is driven by the view system; nothing to resume, pause or free. */
    public void resume() {
    }

    public void pause() {
    }

    public void dispose() {
    }

    void pan(float dx, float dy) {
        if (resolution == 0) return;
        centerX += dx * resolution;
        centerY -= dy * resolution;
        viewChanged();
    }

    void zoom(float x, float y, double factor) {
        Point focus = screenToLocation(new android.graphics.Point(Math.round(x), Math.round(y)));
        if (focus == null) return;
        resolution /= factor;
        centerX = focus.getX() - (x - getWidth() / 2.0) * resolution;
        centerY = focus.getY() + (y - getHeight() / 2.0) * resolution;
        viewChanged();
    }

    private boolean isReady() {
        return map != null && map.getLoadStatus() == LoadStatus.LOADED && getWidth() > 0 && getHeight() > 0;
    }

    private void applyPending() {
        if (pendingGeometry == null || !isReady()) return;
        Envelope e = pendingGeometry.getExtent();
        pendingGeometry = null;
        if (e == null) return;
        double w = Math.max(getWidth() - 2 * pendingPadding, 1);
        double h = Math.max(getHeight() - 2 * pendingPadding, 1);
        centerX = (e.getXMin() + e.getXMax()) / 2;
        centerY = (e.getYMin() + e.getYMax()) / 2;
        double fit = Math.max((e.getXMax() - e.getXMin()) / w, (e.getYMax() - e.getYMin()) / h);
        resolution = fit > 0 ? fit : (resolution > 0 ? resolution : 1e-4);
        viewChanged();
    }

    private void viewChanged() {
        requestLayout();
        invalidate();
        for (MapScaleChangedListener l : new ArrayList<>(scaleListeners)) l.mapScaleChanged(new MapScaleChangedEvent(this));
    }

    private float[] toScreen(Point p) {
        return new float[] {(float) (getWidth() / 2.0 + (p.getX() - centerX) / resolution),
                (float) (getHeight() / 2.0 - (p.getY() - centerY) / resolution)};
    }

    private Path toPath(Geometry geometry) {
        Path path = new Path();
        if (geometry instanceof Polygon) {
            for (List<Point> ring : ((Polygon) geometry).getRings()) {
                for (int i = 0; i < ring.size(); i++) {
                    float[] xy = toScreen(ring.get(i));
                    if (i == 0) path.moveTo(xy[0], xy[1]); else path.lineTo(xy[0], xy[1]);
                }
                path.close();
            }
        } else if (geometry instanceof Envelope) {
            Envelope e = (Envelope) geometry;
            float[] min = toScreen(new Point(e.getXMin(), e.getYMin()));
            float[] max = toScreen(new Point(e.getXMax(), e.getYMax()));
            path.addRect(min[0], max[1], max[0], min[1], Path.Direction.CW);
        }
        return path;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (resolution == 0) {
            post(this::applyPending);
        } else {
            post(this::viewChanged);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View frame = callout.getFrame();
        if (callout.isShowing() && callout.getLocation() != null && resolution != 0) {
            float[] xy = toScreen(callout.getLocation());
            int x = Math.round(xy[0]) - frame.getMeasuredWidth() / 2;
            int y = Math.round(xy[1]) - frame.getMeasuredHeight() - 10;
            frame.layout(x, y, x + frame.getMeasuredWidth(), y + frame.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (DrawStatusChangedListener l : new ArrayList<>(drawListeners)) {
            l.drawStatusChanged(new DrawStatusChangedEvent(this, DrawStatus.IN_PROGRESS));
        }
        if (map != null) canvas.drawColor(map.getBasemap().getBackgroundColor());
        if (resolution != 0) {
            drawGrid(canvas);
            Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.setColor(0xFF1565C0);
            for (Layer layer : map.getOperationalLayers()) {
                if (!(layer instanceof FeatureLayer)) continue;
                // Only features added to the table locally are drawn, as fixed blue dots. ArcGIS
                // Runtime queries the service and draws each feature with the layer's renderer.
                for (Feature f : ((FeatureLayer) layer).getFeatureTable().getAddedFeatures()) {
                    if (!(f.getGeometry() instanceof Point)) continue;
                    float[] xy = toScreen((Point) f.getGeometry());
                    canvas.drawCircle(xy[0], xy[1], 6 * getResources().getDisplayMetrics().density, dot);
                }
            }
            for (GraphicsOverlay overlay : graphicsOverlays) {
                if (!overlay.isVisible()) continue;
                int saved = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), Math.round(overlay.getOpacity() * 255));
                for (Graphic g : overlay.getGraphics()) {
                    Symbol symbol = g.getSymbol();
                    Geometry geometry = g.getGeometry();
                    if (symbol == null || geometry == null) continue;
                    if (geometry instanceof Point) {
                        float[] xy = toScreen((Point) geometry);
                        symbol.draw(canvas, null, xy[0], xy[1]);
                    } else {
                        float[] xy = toScreen(geometry.getExtent().getCenter());
                        symbol.draw(canvas, toPath(geometry), xy[0], xy[1]);
                    }
                }
                canvas.restoreToCount(saved);
            }
        }
        for (DrawStatusChangedListener l : new ArrayList<>(drawListeners)) {
            l.drawStatusChanged(new DrawStatusChangedEvent(this, DrawStatus.COMPLETED));
        }
    }

    private void drawGrid(Canvas canvas) {
        Paint line = new Paint();
        line.setColor(0x22000000);
        Point min = screenToLocation(new android.graphics.Point(0, getHeight()));
        Point max = screenToLocation(new android.graphics.Point(getWidth(), 0));
        for (double x = Math.ceil(min.getX()); x <= max.getX(); x++) {
            float sx = toScreen(new Point(x, 0))[0];
            canvas.drawLine(sx, 0, sx, getHeight(), line);
        }
        for (double y = Math.ceil(min.getY()); y <= max.getY(); y++) {
            float sy = toScreen(new Point(0, y))[1];
            canvas.drawLine(0, sy, getWidth(), sy, line);
        }
    }

    private final class OverlayList extends ArrayList<GraphicsOverlay> {
        @Override
        public boolean add(GraphicsOverlay overlay) {
            overlay.mapView = MapView.this;
            super.add(overlay);
            invalidate();
            return true;
        }
    }
}
