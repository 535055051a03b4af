/*
 * Binds the layout_marker_info_window_chart layout, whose root LinearLayout is itself the chart
 * container. bind performs no child lookups, so getRoot() and llayoutPopupChart return the same
 * view.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import daltara.max.appollution.R;

public final class LayoutMarkerInfoWindowChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llayoutPopupChart;

  private LayoutMarkerInfoWindowChartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llayoutPopupChart) {
    this.rootView = rootView;
    this.llayoutPopupChart = llayoutPopupChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerInfoWindowChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerInfoWindowChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_marker_info_window_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerInfoWindowChartBinding bind(@NonNull View rootView) {
    // This is the only null check in bind, so the missing-id exception used by the other bindings
    // cannot occur here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast twice and both fields point at one object, so a root that is not a
    // LinearLayout fails with a ClassCastException.
    LinearLayout llayoutPopupChart = (LinearLayout) rootView;

    return new LayoutMarkerInfoWindowChartBinding((LinearLayout) rootView, llayoutPopupChart);
  }
}
