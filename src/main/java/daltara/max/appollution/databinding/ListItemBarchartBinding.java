/*
 * Wraps the list_item_barchart layout: a LinearLayout root holding a BarChart from the
 * MPAndroidChart library and a TextView, tvChartName. inflate builds the tree from the resource
 * and hands it to bind. bind looks up the chart first and then the name view, and it reports the
 * first one that is missing by its resource name.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;

import daltara.max.appollution.R;

public final class ListItemBarchartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView tvChartName;

  private ListItemBarchartBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart,
      @NonNull TextView tvChartName) {
    this.rootView = rootView;
    this.chart = chart;
    this.tvChartName = tvChartName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBarchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBarchartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false during inflation keeps parent only as the source of layout params;
    // addView below does the attaching, so a null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.list_item_barchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBarchartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run chart first, then tvChartName; if both are absent, the message names only
      // R.id.chart because the block breaks before the second search.
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.tvChartName;
      TextView tvChartName = ViewBindings.findChildViewById(rootView, id);
      if (tvChartName == null) {
        break missingId;
      }

      // Reached only when both views exist; casting a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ListItemBarchartBinding((LinearLayout) rootView, chart, tvChartName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
