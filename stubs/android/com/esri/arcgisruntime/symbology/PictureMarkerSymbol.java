// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.symbology;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

/** The picture drawn centred on the point, at its own pixel size. */
public class PictureMarkerSymbol extends Symbol {

    private final Bitmap bitmap;

    public PictureMarkerSymbol(BitmapDrawable drawable) {
        bitmap = drawable.getBitmap();
    }

    @Override
    public void draw(Canvas canvas, Path area, float x, float y) {
        if (bitmap != null) canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
    }

    @Override
    public RectF getMarkerBounds(float x, float y) {
        float w = bitmap == null ? 0 : bitmap.getWidth() / 2f;
        float h = bitmap == null ? 0 : bitmap.getHeight() / 2f;
        return new RectF(x - w, y - h, x + w, y + h);
    }
}
