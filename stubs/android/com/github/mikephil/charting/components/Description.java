// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.components;

/** Text drawn in the chart's lower right corner when not empty. */
public class Description extends ComponentBase {
    /**
     * Empty by default here, so nothing shows until text is set; MPAndroidChart starts with
     * "Description Label".
     */
    private String mText = "";

    public void setText(String text) { mText = text; }

    public String getText() { return mText; }
}
