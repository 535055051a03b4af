/*
 * Binds the fragment_monitor_charts layout to typed fields: a list view, previous and next
 * buttons, a progress bar, layout containers and text views for date, time range, name and
 * station. The inflate methods build the tree and pass its root to bind. bind finds each required
 * child by id beneath the root and throws a NullPointerException naming the first absent one;
 * otherwise it returns an instance with every field set. The root has to be a ConstraintLayout,
 * and it is both getRoot() and monitorCharts.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

/**
 * Fields are final and assigned once in the private constructor, which bind calls only after every
 * lookup succeeded.
 */
public final class FragmentMonitorChartsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btChartNext;

  @NonNull
  public final Button btChartPrev;

  @NonNull
  public final RelativeLayout linearLayoutDateRangeController;

  @NonNull
  public final LinearLayout llayoutChartDateTime;

  @NonNull
  public final LinearLayout lltitle;

  @NonNull
  public final ListView lvCharts;

  /**
   * Holds the root itself, taken by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout monitorCharts;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvChartDate;

  @NonNull
  public final TextView tvChartMonName;

  @NonNull
  public final TextView tvChartStationName;

  @NonNull
  public final TextView tvChartTimeFrom;

  @NonNull
  public final TextView tvChartTimeTo;

  private FragmentMonitorChartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btChartNext, @NonNull Button btChartPrev,
      @NonNull RelativeLayout linearLayoutDateRangeController,
      @NonNull LinearLayout llayoutChartDateTime, @NonNull LinearLayout lltitle,
      @NonNull ListView lvCharts, @NonNull ConstraintLayout monitorCharts,
      @NonNull ProgressBar progressBar, @NonNull TextView tvChartDate,
      @NonNull TextView tvChartMonName, @NonNull TextView tvChartStationName,
      @NonNull TextView tvChartTimeFrom, @NonNull TextView tvChartTimeTo) {
    this.rootView = rootView;
    this.btChartNext = btChartNext;
    this.btChartPrev = btChartPrev;
    this.linearLayoutDateRangeController = linearLayoutDateRangeController;
    this.llayoutChartDateTime = llayoutChartDateTime;
    this.lltitle = lltitle;
    this.lvCharts = lvCharts;
    this.monitorCharts = monitorCharts;
    this.progressBar = progressBar;
    this.tvChartDate = tvChartDate;
    this.tvChartMonName = tvChartMonName;
    this.tvChartStationName = tvChartStationName;
    this.tvChartTimeFrom = tvChartTimeFrom;
    this.tvChartTimeTo = tvChartTimeTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build the root's layout
    // parameters, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static FragmentMonitorChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root, which bind needs as its starting
    // view; attaching happens afterwards, only if it was asked for.
    View root = inflater.inflate(R.layout.fragment_monitor_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorChartsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    // The label lets any failed lookup skip the remaining lookups and the return in one jump, with
    // id still holding the resource id that failed.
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

      id = R.id.linearLayoutDateRangeController;
      RelativeLayout linearLayoutDateRangeController = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDateRangeController == null) {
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

      id = R.id.lvCharts;
      ListView lvCharts = ViewBindings.findChildViewById(rootView, id);
      if (lvCharts == null) {
        break missingId;
      }

      // Cast with no null check and without updating id, after the first six lookups have passed.
      // A root that is not a ConstraintLayout raises ClassCastException here.
      ConstraintLayout monitorCharts = (ConstraintLayout) rootView;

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

      // Reached only when all 12 lookups returned a view; the same root object fills both rootView
      // and monitorCharts.
      return new FragmentMonitorChartsBinding((ConstraintLayout) rootView, btChartNext, btChartPrev,
          linearLayoutDateRangeController, llayoutChartDateTime, lltitle, lvCharts, monitorCharts,
          progressBar, tvChartDate, tvChartMonName, tvChartStationName, tvChartTimeFrom,
          tvChartTimeTo);
    }
    // For example, if lvCharts is absent, id holds R.id.lvCharts and the message names it in the
    // package:id/lvCharts form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
