// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Envelope;

import java.util.ArrayList;
import java.util.Collection;

/** Graphics drawn over the map in the order of the list; changes redraw the map view that shows the overlay. */
public class GraphicsOverlay {

    private final GraphicList graphics = new GraphicList();
    private float opacity = 1f;
    private boolean visible = true;
    MapView mapView;

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
        changed();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public java.util.List<Graphic> getGraphics() {
        return graphics;
    }

    /** The extent of all graphics, or null when there are none. */
    public Envelope getExtent() {
        Envelope extent = null;
        for (Graphic g : graphics) {
            if (g.getGeometry() != null) extent = Envelope.union(extent, g.getGeometry().getExtent());
        }
        return extent;
    }

    void changed() {
        if (mapView != null) mapView.postInvalidate();
    }

    private final class GraphicList extends ArrayList<Graphic> {

        @Override
        public boolean add(Graphic g) {
            g.overlay = GraphicsOverlay.this;
            super.add(g);
            changed();
            return true;
        }

        @Override
        public void add(int index, Graphic g) {
            g.overlay = GraphicsOverlay.this;
            super.add(index, g);
            changed();
        }

        @Override
        public boolean addAll(Collection<? extends Graphic> list) {
            for (Graphic g : list) g.overlay = GraphicsOverlay.this;
            boolean result = super.addAll(list);
            changed();
            return result;
        }

        @Override
        public Graphic remove(int index) {
            Graphic g = super.remove(index);
            changed();
            return g;
        }

        @Override
        public boolean remove(Object g) {
            boolean result = super.remove(g);
            changed();
            return result;
        }

        @Override
        public void clear() {
            super.clear();
            changed();
        }
    }
}
