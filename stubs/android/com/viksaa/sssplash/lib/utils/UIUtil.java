// Stand-in for SSSplash (com.viksaa.sssplash, not served here): only the members this app calls.
package com.viksaa.sssplash.lib.utils;

import android.view.View;

public final class UIUtil {
    // Reveal flags as the app passes them: 1 top, 2 bottom, 3 left, 4 right.
    private static final int REVEAL_TOP = 1;
    private static final int REVEAL_BOTTOM = 2;
    private static final int REVEAL_LEFT = 3;
    private static final int REVEAL_RIGHT = 4;

    private UIUtil() {
    }

    /** The coordinate inside the view where a reveal starts: 0 for top/left, its height/width for bottom/right, else its middle. */
    public static int getRevealDirection(View view, int flag) {
        switch (flag) {
            case REVEAL_TOP:
            case REVEAL_LEFT:
                return 0;
            case REVEAL_BOTTOM:
                return view.getHeight();
            case REVEAL_RIGHT:
                return view.getWidth();
            default:
                return view.getWidth() / 2;
        }
    }
}
