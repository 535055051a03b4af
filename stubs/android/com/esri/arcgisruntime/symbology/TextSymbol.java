// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.symbology;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TextSymbol extends Symbol {

    public enum HorizontalAlignment { CENTER }

    public enum VerticalAlignment { MIDDLE }

    private int color;
    private float size = 8;
    private String text = "";

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** Text is always drawn centred on the point. */
    public void setHorizontalAlignment(HorizontalAlignment alignment) {
    }

    /**
     * The alignment is ignored in this stub, unlike ArcGIS Runtime, which places the text by it.
     */
    public void setVerticalAlignment(VerticalAlignment alignment) {
    }

    @Override
    public void draw(Canvas canvas, Path area, float x, float y) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
