// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Shared settings of the drawn parts: shown or not, text size (dp) and text colour. */
public abstract class ComponentBase {
    private boolean mEnabled = true;
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public boolean isEnabled() { return mEnabled; }

    public void setTextSize(float sizeDp) { mTextSize = sizeDp; }

    public float getTextSize() { return mTextSize; }

    public void setTextColor(int color) { mTextColor = color; }

    public int getTextColor() { return mTextColor; }
}
