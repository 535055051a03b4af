// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.symbology;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class SimpleLineSymbol extends Symbol {

    public enum Style { SOLID }

    private final int color;
    private final float width;

    public SimpleLineSymbol(Style style, int color, float width) {
        this.color = color;
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, Path area, float x, float y) {
        if (area == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        // The width is used as raw pixels here, whereas ArcGIS Runtime measures line widths in
        // device-independent pixels.
        paint.setStrokeWidth(width);
        canvas.drawPath(area, paint);
    }
}
