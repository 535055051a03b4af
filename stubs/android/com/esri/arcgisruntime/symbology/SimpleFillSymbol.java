// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.symbology;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class SimpleFillSymbol extends Symbol {

    /**
     * Only SOLID and DIAGONAL_CROSS exist in this stub, while the ArcGIS Runtime enum also has
     * other fill styles, such as HORIZONTAL, VERTICAL, CROSS and NULL.
     */
    public enum Style { SOLID, DIAGONAL_CROSS }

    private final Style style;
    private int color;
    private final SimpleLineSymbol outline;

    public SimpleFillSymbol() {
        this(Style.SOLID, 0xFF000000, null);
    }

    public SimpleFillSymbol(Style style, int color, SimpleLineSymbol outline) {
        this.style = style;
        this.color = color;
        this.outline = outline;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas, Path area, float x, float y) {
        if (area == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        if (style == Style.SOLID) {
            canvas.drawPath(area, paint);
        } else {
            // diagonal lines both ways, 10 px apart, inside the area
            RectF b = new RectF();
            area.computeBounds(b, true);
            canvas.save();
            canvas.clipPath(area);
            paint.setStrokeWidth(1);
            float size = b.width() + b.height();
            for (float d = 0; d <= size; d += 10) {
                canvas.drawLine(b.left + d, b.top, b.left + d - b.height(), b.bottom, paint);
                canvas.drawLine(b.right - d, b.top, b.right - d + b.height(), b.bottom, paint);
            }
            canvas.restore();
        }
        if (outline != null) outline.draw(canvas, area, x, y);
    }
}
