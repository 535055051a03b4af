// Stand-in for StickyScrollView (com.amar.library, not served here): only the members this app calls.
package com.amar.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Used only as a layout's root scroll container, so a plain ScrollView (nothing sticks). */
public class StickyScrollView extends ScrollView {

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
