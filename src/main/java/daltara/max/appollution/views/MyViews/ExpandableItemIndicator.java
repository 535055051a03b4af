/*
 * A frame whose only content is the indicator layout, inflated once in the constructor.
 */
package daltara.max.appollution.views.MyViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import daltara.max.appollution.databinding.WidgetExpandableItemIndicatorBinding;

/** The expand/collapse mark of a group row (widget_expandable_item_indicator). */
public class ExpandableItemIndicator extends FrameLayout {
    public ExpandableItemIndicator(Context context) {
        this(context, null);
    }

    public ExpandableItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this frame as the parent attaches the layout's views to it; the returned binding
        // is not kept.
        WidgetExpandableItemIndicatorBinding.inflate(LayoutInflater.from(context), this);
    }
}
