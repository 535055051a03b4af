/*
 * Holds typed references to seventeen child views of the tree built from
 * R.layout.monitor_item_with_chart_table, plus its RelativeLayout root. It binds the same buttons,
 * labels and containers as MonitorItemShortBinding under the same ids. It also binds a
 * CombinedChart from the MPAndroidChart library, a HorizontalScrollView and two TableRows. The
 * inflate overloads produce a tree and pass it to bind. bind checks each id in a fixed order and
 * builds the object only when every view is present; otherwise it throws with the name of the
 * first absent id. Every public field is therefore non-null for as long as the binding exists.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;

import daltara.max.appollution.R;

public final class MonitorItemWithChartTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btMonShortChart;

  @NonNull
  public final Button btMonShortTable;

  /**
   * Typed as the library's CombinedChart, so the view under R.id.chart must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final HorizontalScrollView horizontalScrollViewTable;

  @NonNull
  public final LinearLayout llayoutbuttonsChartTable;

  @NonNull
  public final LinearLayout llmonShortAvg;

  @NonNull
  public final LinearLayout llmonShortCurrValue;

  @NonNull
  public final LinearLayout llmonShortMax;

  @NonNull
  public final LinearLayout llmonShortMin;

  /**
   * The field drops the underscore of its id R.id.tbRowChart_TableHours; code that searches for
   * the id name must use the underscored form.
   */
  @NonNull
  public final TableRow tbRowChartTableHours;

  /**
   * Bound from R.id.tbRowChart_TableValues. Like the hours row it is required, so a layout without
   * it cannot be bound at all.
   */
  @NonNull
  public final TableRow tbRowChartTableValues;

  @NonNull
  public final TextView tvMonShortAvg;

  @NonNull
  public final TextView tvMonShortCurrent;

  @NonNull
  public final TextView tvMonShortMax;

  @NonNull
  public final TextView tvMonShortMin;

  @NonNull
  public final TextView tvMonShortName;

  @NonNull
  public final TextView tvMonShortUnits;

  /**
   * Takes seventeen views in a fixed positional order, and bind passes them in that same order.
   * Swapping two arguments of the same type would compile but mislabel the fields.
   */
  private MonitorItemWithChartTableBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btMonShortChart, @NonNull Button btMonShortTable,
      @NonNull CombinedChart chart, @NonNull HorizontalScrollView horizontalScrollViewTable,
      @NonNull LinearLayout llayoutbuttonsChartTable, @NonNull LinearLayout llmonShortAvg,
      @NonNull LinearLayout llmonShortCurrValue, @NonNull LinearLayout llmonShortMax,
      @NonNull LinearLayout llmonShortMin, @NonNull TableRow tbRowChartTableHours,
      @NonNull TableRow tbRowChartTableValues, @NonNull TextView tvMonShortAvg,
      @NonNull TextView tvMonShortCurrent, @NonNull TextView tvMonShortMax,
      @NonNull TextView tvMonShortMin, @NonNull TextView tvMonShortName,
      @NonNull TextView tvMonShortUnits) {
    this.rootView = rootView;
    this.btMonShortChart = btMonShortChart;
    this.btMonShortTable = btMonShortTable;
    this.chart = chart;
    this.horizontalScrollViewTable = horizontalScrollViewTable;
    this.llayoutbuttonsChartTable = llayoutbuttonsChartTable;
    this.llmonShortAvg = llmonShortAvg;
    this.llmonShortCurrValue = llmonShortCurrValue;
    this.llmonShortMax = llmonShortMax;
    this.llmonShortMin = llmonShortMin;
    this.tbRowChartTableHours = tbRowChartTableHours;
    this.tbRowChartTableValues = tbRowChartTableValues;
    this.tvMonShortAvg = tvMonShortAvg;
    this.tvMonShortCurrent = tvMonShortCurrent;
    this.tvMonShortMax = tvMonShortMax;
    this.tvMonShortMin = tvMonShortMin;
    this.tvMonShortName = tvMonShortName;
    this.tvMonShortUnits = tvMonShortUnits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Return type is narrowed to RelativeLayout from ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static MonitorItemWithChartTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorItemWithChartTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. The parent, when
    // present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.monitor_item_with_chart_table, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException after inflation has already run.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorItemWithChartTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves the block with id still set to the lookup that returned null. The code
    // after the block turns that into an exception.
    missingId: {
      id = R.id.btMonShortChart;
      Button btMonShortChart = ViewBindings.findChildViewById(rootView, id);
      if (btMonShortChart == null) {
        break missingId;
      }

      id = R.id.btMonShortTable;
      Button btMonShortTable = ViewBindings.findChildViewById(rootView, id);
      if (btMonShortTable == null) {
        break missingId;
      }

      // A failure on the chart lookup stops all later lookups, so the TableRows and labels after
      // it are not checked on that pass.
      id = R.id.chart;
      CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.horizontalScrollViewTable;
      HorizontalScrollView horizontalScrollViewTable = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewTable == null) {
        break missingId;
      }

      id = R.id.llayoutbuttonsChartTable;
      LinearLayout llayoutbuttonsChartTable = ViewBindings.findChildViewById(rootView, id);
      if (llayoutbuttonsChartTable == null) {
        break missingId;
      }

      id = R.id.llmonShortAvg;
      LinearLayout llmonShortAvg = ViewBindings.findChildViewById(rootView, id);
      if (llmonShortAvg == null) {
        break missingId;
      }

      id = R.id.llmonShortCurrValue;
      LinearLayout llmonShortCurrValue = ViewBindings.findChildViewById(rootView, id);
      if (llmonShortCurrValue == null) {
        break missingId;
      }

      id = R.id.llmonShortMax;
      LinearLayout llmonShortMax = ViewBindings.findChildViewById(rootView, id);
      if (llmonShortMax == null) {
        break missingId;
      }

      id = R.id.llmonShortMin;
      LinearLayout llmonShortMin = ViewBindings.findChildViewById(rootView, id);
      if (llmonShortMin == null) {
        break missingId;
      }

      id = R.id.tbRowChart_TableHours;
      TableRow tbRowChartTableHours = ViewBindings.findChildViewById(rootView, id);
      if (tbRowChartTableHours == null) {
        break missingId;
      }

      id = R.id.tbRowChart_TableValues;
      TableRow tbRowChartTableValues = ViewBindings.findChildViewById(rootView, id);
      if (tbRowChartTableValues == null) {
        break missingId;
      }

      id = R.id.tvMonShortAvg;
      TextView tvMonShortAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortAvg == null) {
        break missingId;
      }

      id = R.id.tvMonShortCurrent;
      TextView tvMonShortCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortCurrent == null) {
        break missingId;
      }

      id = R.id.tvMonShortMax;
      TextView tvMonShortMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortMax == null) {
        break missingId;
      }

      id = R.id.tvMonShortMin;
      TextView tvMonShortMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortMin == null) {
        break missingId;
      }

      id = R.id.tvMonShortName;
      TextView tvMonShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortName == null) {
        break missingId;
      }

      id = R.id.tvMonShortUnits;
      TextView tvMonShortUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortUnits == null) {
        break missingId;
      }

      // Only reached with all seventeen views found; the RelativeLayout cast still throws
      // ClassCastException for a root of another type.
      return new MonitorItemWithChartTableBinding((RelativeLayout) rootView, btMonShortChart,
          btMonShortTable, chart, horizontalScrollViewTable, llayoutbuttonsChartTable, llmonShortAvg,
          llmonShortCurrValue, llmonShortMax, llmonShortMin, tbRowChartTableHours,
          tbRowChartTableValues, tvMonShortAvg, tvMonShortCurrent, tvMonShortMax, tvMonShortMin,
          tvMonShortName, tvMonShortUnits);
    }
    // The message uses the resource name in package:type/entry form, so a missing chart gives a
    // message ending in :id/chart.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix concatenated with that name; only one id is ever
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
