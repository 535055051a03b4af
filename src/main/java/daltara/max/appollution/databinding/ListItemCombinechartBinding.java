/*
 * Wraps the list_item_combinechart layout: a RelativeLayout root holding an MPAndroidChart
 * CombinedChart, two TextViews named for the left and right sides, and a chart-name TextView.
 * inflate creates the tree from the layout resource, optionally adds it to a parent, and hands the
 * root to bind. bind searches for the four views in declaration order and returns a binding only
 * when it finds all of them. Otherwise it stops at the first missing view and reports that view's
 * id.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;

import daltara.max.appollution.R;

public final class ListItemCombinechartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The chart's view class comes from MPAndroidChart; if the view with this id is of any other
   * class, the assignment in bind throws ClassCastException rather than reporting it as missing.
   */
  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final TextView tvChartMonUnitsLeft;

  @NonNull
  public final TextView tvChartMonUnitsRight;

  @NonNull
  public final TextView tvChartName;

  private ListItemCombinechartBinding(@NonNull RelativeLayout rootView,
      @NonNull CombinedChart chart, @NonNull TextView tvChartMonUnitsLeft,
      @NonNull TextView tvChartMonUnitsRight, @NonNull TextView tvChartName) {
    this.rootView = rootView;
    this.chart = chart;
    this.tvChartMonUnitsLeft = tvChartMonUnitsLeft;
    this.tvChartMonUnitsRight = tvChartMonUnitsRight;
    this.tvChartName = tvChartName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCombinechartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCombinechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based LayoutParams; addView
    // then adds it only when asked, so a non-null parent is needed in that case.
    View root = inflater.inflate(R.layout.list_item_combinechart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCombinechartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id always holds the id of the lookup in progress; for example, if chart and
    // tvChartMonUnitsLeft are found but tvChartMonUnitsRight is not, control leaves with id equal
    // to R.id.tvChartMonUnitsRight and tvChartName is never searched.
    missingId: {
      id = R.id.chart;
      CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.tvChartMonUnitsLeft;
      TextView tvChartMonUnitsLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvChartMonUnitsLeft == null) {
        break missingId;
      }

      id = R.id.tvChartMonUnitsRight;
      TextView tvChartMonUnitsRight = ViewBindings.findChildViewById(rootView, id);
      if (tvChartMonUnitsRight == null) {
        break missingId;
      }

      id = R.id.tvChartName;
      TextView tvChartName = ViewBindings.findChildViewById(rootView, id);
      if (tvChartName == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after all four lookups; a root of any other class
      // fails here with ClassCastException.
      return new ListItemCombinechartBinding((RelativeLayout) rootView, chart, tvChartMonUnitsLeft,
          tvChartMonUnitsRight, tvChartName);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
