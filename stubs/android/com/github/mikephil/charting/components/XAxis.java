// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.components;

/** The horizontal axis; its labels are drawn below the data area. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /**
     * Bottom by default here; MPAndroidChart puts the X axis at the top unless it is told
     * otherwise.
     */
    private XAxisPosition mPosition = XAxisPosition.BOTTOM;
    private float mLabelRotationAngle;
    private float mSpaceMin;
    private float mSpaceMax;

    public void setPosition(XAxisPosition position) { mPosition = position; }

    public XAxisPosition getPosition() { return mPosition; }

    /** Degrees, clockwise. */
    public void setLabelRotationAngle(float angle) { mLabelRotationAngle = angle; }

    public float getLabelRotationAngle() { return mLabelRotationAngle; }

    /** No effect here: labels are not shifted at the edges. */
    public void setAvoidFirstLastClipping(boolean enabled) {
    }

    /** Extra room before the smallest x, in x units. */
    public void setSpaceMin(float space) { mSpaceMin = space; }

    /** Extra room after the largest x, in x units. */
    public void setSpaceMax(float space) { mSpaceMax = space; }

    @Override
    protected float spaceBelow(float dataMin, float dataMax) { return mSpaceMin; }

    @Override
    protected float spaceAbove(float dataMin, float dataMax) { return mSpaceMax; }
}
