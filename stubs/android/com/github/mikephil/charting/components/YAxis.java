// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/** A vertical axis on the left or right, with its limit lines and limit zones. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    /** Labels are always drawn outside the data area here. */
    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private final AxisDependency mAxisDependency;
    private boolean mDrawZeroLine;
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;
    private boolean mInverted;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private boolean mDrawLimitLinesBehindData;
    private final List<LimitZone> mLimitZones = new ArrayList<>();

    public YAxis(AxisDependency axisDependency) {
        mAxisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    public void setPosition(YAxisLabelPosition position) {
    }

    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }

    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }

    /** Room above the data, in percent of the data range (only when no maximum is set). */
    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }

    /** Room below the data, in percent of the data range (only when no minimum is set). */
    public void setSpaceBottom(float percent) { mSpacePercentBottom = percent; }

    /** When inverted, the minimum is at the top. */
    public void setInverted(boolean inverted) { mInverted = inverted; }

    public boolean isInverted() { return mInverted; }

    public List<LimitLine> getLimitLines() { return mLimitLines; }

    public void addLimitLine(LimitLine line) { mLimitLines.add(line); }

    public void removeAllLimitLines() { mLimitLines.clear(); }

    public void setDrawLimitLinesBehindData(boolean behind) { mDrawLimitLinesBehindData = behind; }

    public boolean isDrawLimitLinesBehindDataEnabled() { return mDrawLimitLinesBehindData; }

    public void addLimitZone(LimitZone zone) { mLimitZones.add(zone); }

    public List<LimitZone> getLimitZones() { return mLimitZones; }

    @Override
    protected float spaceBelow(float dataMin, float dataMax) {
        // For flat data this space is 0, and calculate then widens the range by 1 on each side, so
        // a value of 5 gives 4 to 6; MPAndroidChart widens the range first and then adds the
        // percent, so 5 gives 3.8 to 6.2 at 10%.
        return Math.abs(dataMax - dataMin) * mSpacePercentBottom / 100f;
    }

    @Override
    protected float spaceAbove(float dataMin, float dataMax) {
        return Math.abs(dataMax - dataMin) * mSpacePercentTop / 100f;
    }
}
