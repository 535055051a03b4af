/*
 * Wraps the inflated tab_chart_table layout, whose root is a TabHost. It exposes a LineChart, a
 * HorizontalScrollView, two TableRow views, and the TabHost's tab widget and content frame.
 * Instances come only from bind, called directly or through the inflate overloads. Unlike the
 * other fields, the TabHost field is the root itself rather than a child. The tab widget and
 * content frame are found under the platform's android.R IDs instead of the app's own R IDs.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import daltara.max.appollution.R;

public final class TabChartTableBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final HorizontalScrollView horizontalScrollViewTable;

  /**
   * Refers to the same object as rootView, so the root is reachable both through getRoot and by
   * this name.
   */
  @NonNull
  public final TabHost tabHostChartTable;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TableRow tbRowChartTableHours;

  @NonNull
  public final TableRow tbRowChartTableValues;

  private TabChartTableBinding(@NonNull TabHost rootView, @NonNull LineChart chart,
      @NonNull HorizontalScrollView horizontalScrollViewTable, @NonNull TabHost tabHostChartTable,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs,
      @NonNull TableRow tbRowChartTableHours, @NonNull TableRow tbRowChartTableValues) {
    this.rootView = rootView;
    this.chart = chart;
    this.horizontalScrollViewTable = horizontalScrollViewTable;
    this.tabHostChartTable = tabHostChartTable;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.tbRowChartTableHours = tbRowChartTableHours;
    this.tbRowChartTableValues = tbRowChartTableValues;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static TabChartTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's XML layout parameters are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabChartTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attach stays false so the inflater returns the TabHost
    // root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.tab_chart_table, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabChartTableBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id tracks the current lookup so a break reports the first missing view. chart is checked
    // first, so a layout lacking both chart and tbRowChart_TableValues reports chart.
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.horizontalScrollViewTable;
      HorizontalScrollView horizontalScrollViewTable = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollViewTable == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it needs no null check and id is left unchanged. A
      // root that is not a TabHost throws ClassCastException here, before tabcontent and tabs are
      // checked.
      TabHost tabHostChartTable = (TabHost) rootView;

      // TabHost locates its content frame and tab widget by these framework IDs, so the layout
      // must use them. That is why this lookup goes through android.R rather than the app's R.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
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

      return new TabChartTableBinding((TabHost) rootView, chart, horizontalScrollViewTable,
          tabHostChartTable, tabcontent, tabs, tbRowChartTableHours, tbRowChartTableValues);
    }
    // Reached only via a break. getResourceName also resolves framework IDs, giving names in the
    // android package, such as for tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
