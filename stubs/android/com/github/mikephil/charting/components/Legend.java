// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.components;

import java.util.List;

/**
 * Row(s) of coloured forms with labels, centred above or below the chart. Without custom
 * entries the chart lists its data sets.
 */
public class Legend extends ComponentBase {
    public enum LegendForm { SQUARE, CIRCLE }

    public enum LegendDirection { LEFT_TO_RIGHT }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    /** Older way to say where the legend goes. */
    @Deprecated
    public enum LegendPosition { BELOW_CHART_CENTER, ABOVE_CHART_CENTER }

    private LegendForm mForm = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;
    private boolean mWordWrapEnabled;
    private LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    /**
     * Centred by default here; MPAndroidChart starts left-aligned.
     */
    private LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.CENTER;
    private LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    private List<LegendEntry> mCustomEntries;

    public void setForm(LegendForm form) { mForm = form; }

    public LegendForm getForm() { return mForm; }

    public void setFormSize(float sizeDp) { mFormSize = sizeDp; }

    public float getFormSize() { return mFormSize; }

    public void setXEntrySpace(float spaceDp) { mXEntrySpace = spaceDp; }

    public float getXEntrySpace() { return mXEntrySpace; }

    public void setYEntrySpace(float spaceDp) { mYEntrySpace = spaceDp; }

    public float getYEntrySpace() { return mYEntrySpace; }

    /** When enabled, entries that do not fit go on a new row. */
    public void setWordWrapEnabled(boolean enabled) { mWordWrapEnabled = enabled; }

    public boolean isWordWrapEnabled() { return mWordWrapEnabled; }

    /** No effect here: the legend is always drawn outside the data area. */
    public void setDrawInside(boolean inside) {
    }

    /** No effect here: entries always run left to right. */
    public void setDirection(LegendDirection direction) {
    }

    public void setOrientation(LegendOrientation orientation) { mOrientation = orientation; }

    public LegendOrientation getOrientation() { return mOrientation; }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { mHorizontalAlignment = alignment; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return mHorizontalAlignment; }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) { mVerticalAlignment = alignment; }

    public LegendVerticalAlignment getVerticalAlignment() { return mVerticalAlignment; }

    @Deprecated
    public void setPosition(LegendPosition position) {
        mHorizontalAlignment = LegendHorizontalAlignment.CENTER;
        mVerticalAlignment = position == LegendPosition.ABOVE_CHART_CENTER
                ? LegendVerticalAlignment.TOP : LegendVerticalAlignment.BOTTOM;
    }

    /** These entries are shown instead of the data sets. */
    public void setCustom(List<LegendEntry> entries) { mCustomEntries = entries; }

    /** The custom entries, or null. */
    public List<LegendEntry> getCustomEntries() { return mCustomEntries; }
}
