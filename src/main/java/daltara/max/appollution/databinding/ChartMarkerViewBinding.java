/*
 * Binds the chart_marker_view layout, a RelativeLayout root with four LinearLayout containers and
 * three TextViews, all held as public final fields so callers can fill them directly. inflate
 * builds the view tree detached, optionally adds it to a parent, and then hands it to bind. bind
 * resolves all seven children by id in a fixed order. It constructs the holder only once every
 * child is found, and otherwise throws a NullPointerException naming the missing id.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

/**
 * Each instance ties its fields to views inside one inflated tree, and the fields never change
 * after construction.
 */
public final class ChartMarkerViewBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LinearLayout markerFirstLayout;

    public final LinearLayout markerFirstRectangleLayout;

    public final LinearLayout markerSecondLayout;

    public final LinearLayout markerSecondLineLayout;

    public final TextView tvChartMarkerDate;

    public final TextView tvChartMarkerValue;

    public final TextView tvChartSecondMarkerValue;

    private ChartMarkerViewBinding(RelativeLayout rootView,
                                   LinearLayout markerFirstLayout, LinearLayout markerFirstRectangleLayout,
                                   LinearLayout markerSecondLayout, LinearLayout markerSecondLineLayout,
                                   TextView tvChartMarkerDate, TextView tvChartMarkerValue,
                                   TextView tvChartSecondMarkerValue) {
        this.rootView = rootView;
        this.markerFirstLayout = markerFirstLayout;
        this.markerFirstRectangleLayout = markerFirstRectangleLayout;
        this.markerSecondLayout = markerSecondLayout;
        this.markerSecondLineLayout = markerSecondLineLayout;
        this.tvChartMarkerDate = tvChartMarkerDate;
        this.tvChartMarkerValue = tvChartMarkerValue;
        this.tvChartSecondMarkerValue = tvChartSecondMarkerValue;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ChartMarkerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater with false, so the root gets layout params that match
     * parent while staying detached. When attachToParent is true the root is added here, which
     * requires parent to be non-null.
     */
    public static ChartMarkerViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.chart_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChartMarkerViewBinding bind(View rootView) {
        // When a view is missing, id holds its resource id for the error below.
        int id;
        // The seven lookups share one pattern: set id, find the child, break on null. Because id
        // is overwritten before each search, after a break it holds exactly the id that failed.
        // For example, if marker_second_layout is absent, the first two lookups pass, id becomes
        // R.id.marker_second_layout, and the last four are never attempted.
        missingId: {
            id = R.id.marker_first_layout;
            LinearLayout markerFirstLayout = ViewBindings.findChildViewById(rootView, id);
            if (markerFirstLayout == null) {
                break missingId;
            }

            id = R.id.marker_first_rectangle_layout;
            LinearLayout markerFirstRectangleLayout = ViewBindings.findChildViewById(rootView, id);
            if (markerFirstRectangleLayout == null) {
                break missingId;
            }

            id = R.id.marker_second_layout;
            LinearLayout markerSecondLayout = ViewBindings.findChildViewById(rootView, id);
            if (markerSecondLayout == null) {
                break missingId;
            }

            id = R.id.marker_second_line_layout;
            LinearLayout markerSecondLineLayout = ViewBindings.findChildViewById(rootView, id);
            if (markerSecondLineLayout == null) {
                break missingId;
            }

            id = R.id.tvChartMarkerDate;
            TextView tvChartMarkerDate = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMarkerDate == null) {
                break missingId;
            }

            id = R.id.tvChartMarkerValue;
            TextView tvChartMarkerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChartMarkerValue == null) {
                break missingId;
            }

            id = R.id.tvChartSecondMarkerValue;
            TextView tvChartSecondMarkerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvChartSecondMarkerValue == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so the layout's top-level element must be of
            // that type or this throws a ClassCastException.
            return new ChartMarkerViewBinding((RelativeLayout) rootView, markerFirstLayout,
                    markerFirstRectangleLayout, markerSecondLayout, markerSecondLineLayout,
                    tvChartMarkerDate, tvChartMarkerValue, tvChartSecondMarkerValue);
        }
        // getResourceName gives the full "package:id/entry" name, so for the example above the
        // message ends in ":id/marker_second_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
