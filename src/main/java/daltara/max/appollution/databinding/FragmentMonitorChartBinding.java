/*
 * Binds the views of the fragment_monitor_chart layout to typed fields: a combined chart, previous
 * and next buttons, a progress bar, layout containers and text views for dates, times, names and
 * units. Both inflate methods build the view tree from that layout and pass its root to bind. bind
 * resolves every required child by id under that root and then returns a fully populated instance,
 * or throws naming the first id it could not find. Instances are created only through bind, so
 * every field of a binding holds a view from the one tree it was given, and getRoot returns the
 * same RelativeLayout held in monitorCharts.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;

import daltara.max.appollution.R;

/**
 * Every field is final and set once by the private constructor, so a caller reads views directly
 * and a binding never switches to another tree.
 */
public final class FragmentMonitorChartBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the very same object stored in
   * monitorCharts.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btChartNext;

  @NonNull
  public final Button btChartPrev;

  @NonNull
  public final CombinedChart chart;

  @NonNull
  public final RelativeLayout linearLayoutDateRangeController;

  @NonNull
  public final LinearLayout llChartMonitorNameTimeBase;

  @NonNull
  public final LinearLayout llayoutChartDateTime;

  @NonNull
  public final LinearLayout lltitle;

  /**
   * Not found by id: bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout monitorCharts;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvChartDate;

  @NonNull
  public final TextView tvChartMonName;

  @NonNull
  public final TextView tvChartMonUnitsLeft;

  @NonNull
  public final TextView tvChartMonUnitsRight;

  @NonNull
  public final TextView tvChartStationName;

  @NonNull
  public final TextView tvChartTimeFrom;

  @NonNull
  public final TextView tvChartTimeTo;

  @NonNull
  public final TextView tvChartTimebase;

  @NonNull
  public final TextView tvChartUnitDesc;

  private FragmentMonitorChartBinding(@NonNull RelativeLayout rootView, @NonNull Button btChartNext,
      @NonNull Button btChartPrev, @NonNull CombinedChart chart,
      @NonNull RelativeLayout linearLayoutDateRangeController,
      @NonNull LinearLayout llChartMonitorNameTimeBase, @NonNull LinearLayout llayoutChartDateTime,
      @NonNull LinearLayout lltitle, @NonNull RelativeLayout monitorCharts,
      @NonNull ProgressBar progressBar, @NonNull TextView tvChartDate,
      @NonNull TextView tvChartMonName, @NonNull TextView tvChartMonUnitsLeft,
      @NonNull TextView tvChartMonUnitsRight, @NonNull TextView tvChartStationName,
      @NonNull TextView tvChartTimeFrom, @NonNull TextView tvChartTimeTo,
      @NonNull TextView tvChartTimebase, @NonNull TextView tvChartUnitDesc) {
    this.rootView = rootView;
    this.btChartNext = btChartNext;
    this.btChartPrev = btChartPrev;
    this.chart = chart;
    this.linearLayoutDateRangeController = linearLayoutDateRangeController;
    this.llChartMonitorNameTimeBase = llChartMonitorNameTimeBase;
    this.llayoutChartDateTime = llayoutChartDateTime;
    this.lltitle = lltitle;
    this.monitorCharts = monitorCharts;
    this.progressBar = progressBar;
    this.tvChartDate = tvChartDate;
    this.tvChartMonName = tvChartMonName;
    this.tvChartMonUnitsLeft = tvChartMonUnitsLeft;
    this.tvChartMonUnitsRight = tvChartMonUnitsRight;
    this.tvChartStationName = tvChartStationName;
    this.tvChartTimeFrom = tvChartTimeFrom;
    this.tvChartTimeTo = tvChartTimeTo;
    this.tvChartTimebase = tvChartTimebase;
    this.tvChartUnitDesc = tvChartUnitDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to build layout
   * parameters for the root, and nothing is attached.
   */
  @NonNull
  public static FragmentMonitorChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is handed to the inflater only to build the root's layout parameters.
   * Setting attachToParent to true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static FragmentMonitorChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so that inflate returns the layout's own root instead
    // of the parent, which bind needs as the view to search under.
    View root = inflater.inflate(R.layout.fragment_monitor_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorChartBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    // id lives outside the labeled block so that after a break it still holds the id whose lookup
    // returned null, for the code below the block to report.
    missingId: {
      id = R.id.btChartNext;
      Button btChartNext = ViewBindings.findChildViewById(rootView, id);
      if (btChartNext == null) {
        break missingId;
      }

      id = R.id.btChartPrev;
      Button btChartPrev = ViewBindings.findChildViewById(rootView, id);
      if (btChartPrev == null) {
        break missingId;
      }

      id = R.id.chart;
      CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.linearLayoutDateRangeController;
      RelativeLayout linearLayoutDateRangeController = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDateRangeController == null) {
        break missingId;
      }

      // The layout id carries an underscore, llChartMonitorName_TimeBase, while the local and
      // field use the joined camel-case name.
      id = R.id.llChartMonitorName_TimeBase;
      LinearLayout llChartMonitorNameTimeBase = ViewBindings.findChildViewById(rootView, id);
      if (llChartMonitorNameTimeBase == null) {
        break missingId;
      }

      id = R.id.llayoutChartDateTime;
      LinearLayout llayoutChartDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llayoutChartDateTime == null) {
        break missingId;
      }

      id = R.id.lltitle;
      LinearLayout lltitle = ViewBindings.findChildViewById(rootView, id);
      if (lltitle == null) {
        break missingId;
      }

      // The root is cast here with no null check and no update of id, after the first seven
      // lookups have passed. A root of another type therefore raises ClassCastException, not the
      // missing-view exception.
      RelativeLayout monitorCharts = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvChartDate;
      TextView tvChartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDate == null) {
        break missingId;
      }

      id = R.id.tvChartMonName;
      TextView tvChartMonName = ViewBindings.findChildViewById(rootView, id);
      if (tvChartMonName == null) {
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

      id = R.id.tvChartStationName;
      TextView tvChartStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvChartStationName == null) {
        break missingId;
      }

      id = R.id.tvChartTimeFrom;
      TextView tvChartTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTimeFrom == null) {
        break missingId;
      }

      id = R.id.tvChartTimeTo;
      TextView tvChartTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTimeTo == null) {
        break missingId;
      }

      id = R.id.tvChartTimebase;
      TextView tvChartTimebase = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTimebase == null) {
        break missingId;
      }

      id = R.id.tvChartUnitDesc;
      TextView tvChartUnitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChartUnitDesc == null) {
        break missingId;
      }

      // Reached only when all 17 lookups returned a view; the root is passed twice, once as
      // rootView and once as monitorCharts.
      return new FragmentMonitorChartBinding((RelativeLayout) rootView, btChartNext, btChartPrev,
          chart, linearLayoutDateRangeController, llChartMonitorNameTimeBase, llayoutChartDateTime,
          lltitle, monitorCharts, progressBar, tvChartDate, tvChartMonName, tvChartMonUnitsLeft,
          tvChartMonUnitsRight, tvChartStationName, tvChartTimeFrom, tvChartTimeTo, tvChartTimebase,
          tvChartUnitDesc);
    }
    // getResourceName yields the package:type/entry form. For example, if only tvChartDate were
    // absent, the message would end with the app package followed by ":id/tvChartDate".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a partly filled binding. When
    // several views are missing, the lookup order decides which id is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
