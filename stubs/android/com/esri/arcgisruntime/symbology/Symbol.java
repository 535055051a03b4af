// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.symbology;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/** How a graphic is drawn: markers at the point (x, y), fills and lines along the path of an area. */
public abstract class Symbol {

    /** area is the screen path of a polygon or envelope (null for a point); (x, y) the screen point. */
    public abstract void draw(Canvas canvas, Path area, float x, float y);

    /** The screen rectangle a marker covers at (x, y); empty for symbols that are no markers. */
    public RectF getMarkerBounds(float x, float y) {
        return new RectF(x, y, x, y);
    }
}
