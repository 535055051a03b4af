// Stand-in for ArcGIS Runtime (not served): only the members this app calls; works plainly.
package com.esri.arcgisruntime.symbology;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** Its symbols drawn in order. */
public class CompositeSymbol extends Symbol {

    private final List<Symbol> symbols = new ArrayList<>();

    public List<Symbol> getSymbols() {
        return symbols;
    }

    @Override
    public void draw(Canvas canvas, Path area, float x, float y) {
        for (Symbol s : symbols) s.draw(canvas, area, x, y);
    }

    @Override
    public RectF getMarkerBounds(float x, float y) {
        RectF bounds = super.getMarkerBounds(x, y);
        for (Symbol s : symbols) bounds.union(s.getMarkerBounds(x, y));
        return bounds;
    }
}
