/*
 * Sets up a text view as an endless single-line marquee, whichever constructor is used.
 */
package daltara.max.appollution.views.MyViews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A one-line text that scrolls sideways without end when it is longer than the view. */
public class ScrollTextView extends AppCompatTextView {
    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The marquee works on text that overflows a single line.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 repeats the marquee indefinitely.
        setMarqueeRepeatLimit(-1);
        // A marquee runs only while its view is selected (or focused).
        setSelected(true);
    }
}
