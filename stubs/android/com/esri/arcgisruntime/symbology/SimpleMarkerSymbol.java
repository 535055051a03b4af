// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.symbology;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class SimpleMarkerSymbol extends Symbol {

    public enum Style { CIRCLE }

    private final int color;
    private final float size;

    public SimpleMarkerSymbol(Style style, int color, float size) {
        this.color = color;
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas, Path area, float x, float y) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // The size is used as raw pixels here, whereas ArcGIS Runtime sizes markers in
        // device-independent pixels.
        canvas.drawCircle(x, y, size / 2, paint);
    }

    @Override
    public RectF getMarkerBounds(float x, float y) {
        return new RectF(x - size / 2, y - size / 2, x + size / 2, y + size / 2);
    }
}
