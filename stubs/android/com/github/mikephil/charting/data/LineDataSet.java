// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Points joined by straight lines, with optional circles, fill and a highlight style. */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    /**
     * Only LINEAR exists; MPAndroidChart adds stepped and Bézier modes.
     */
    public enum Mode { LINEAR }

    private List<Integer> mCircleColors = new ArrayList<>(Arrays.asList(Color.rgb(64, 89, 128)));
    private int mCircleHoleColor = Color.WHITE;
    private float mCircleRadius = 4f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private float mLineWidth = 1f;
    private int mFillColor = Color.rgb(64, 89, 128);
    private int mFillAlpha = 85;
    private Drawable mFillDrawable;
    private boolean mDrawFilled;
    private int mHighLightColor = Color.DKGRAY;
    private float mHighlightLineWidth = 1f;
    private float[] mHighlightDash; // {line length, space length, phase}, or null for solid
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setCircleColor(int color) { mCircleColors = new ArrayList<>(Arrays.asList(color)); }

    public void setCircleColors(List<Integer> colors) { mCircleColors = new ArrayList<>(colors); }

    public int getCircleColor(int index) {
        return mCircleColors.isEmpty() ? 0 : mCircleColors.get(index % mCircleColors.size());
    }

    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }

    public int getCircleHoleColor() { return mCircleHoleColor; }

    /**
     * Any value is kept, in dp; MPAndroidChart ignores radii below 1 and converts to pixels.
     */
    public void setCircleRadius(float radiusDp) { mCircleRadius = radiusDp; }

    /** Older name of {@link #setCircleRadius}. */
    @Deprecated
    public void setCircleSize(float radiusDp) { setCircleRadius(radiusDp); }

    public float getCircleRadius() { return mCircleRadius; }

    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }

    public boolean isDrawCirclesEnabled() { return mDrawCircles; }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }

    /**
     * Kept as given; MPAndroidChart limits the width to at most 10 dp and converts it to pixels.
     */
    public void setLineWidth(float widthDp) { mLineWidth = widthDp; }

    public float getLineWidth() { return mLineWidth; }

    /**
     * Leaves any fill drawable in place; MPAndroidChart clears it when a fill colour is set.
     */
    public void setFillColor(int color) { mFillColor = color; }

    public int getFillColor() { return mFillColor; }

    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }

    public int getFillAlpha() { return mFillAlpha; }

    public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }

    public Drawable getFillDrawable() { return mFillDrawable; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    public boolean isDrawFilledEnabled() { return mDrawFilled; }

    public void setHighLightColor(int color) { mHighLightColor = color; }

    public int getHighLightColor() { return mHighLightColor; }

    public void setHighlightLineWidth(float widthDp) { mHighlightLineWidth = widthDp; }

    public float getHighlightLineWidth() { return mHighlightLineWidth; }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDash = new float[]{lineLength, spaceLength, phase};
    }

    /** {line length, space length, phase} in dp, or null for a solid highlight line. */
    public float[] getHighlightDash() { return mHighlightDash; }

    public void setMode(Mode mode) { mMode = mode; }

}
