/*
 * Binds the chart_index_fragment layout, which exposes no child views: the holder keeps only its
 * FrameLayout root, reached through getRoot.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import daltara.max.appollution.R;

public final class ChartIndexFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ChartIndexFragmentBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ChartIndexFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true calls addView on parent, so parent must be non-null in that case.
     */
    public static ChartIndexFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.chart_index_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no child ids to look up, this null check is the only validation. A null root fails with
     * the message "rootView", and a root that is not a FrameLayout fails at the cast below.
     */
    public static ChartIndexFragmentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ChartIndexFragmentBinding((FrameLayout) rootView);
    }
}
