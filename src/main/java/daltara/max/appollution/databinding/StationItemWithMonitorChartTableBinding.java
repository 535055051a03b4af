/*
 * Binds the views of a station item layout with a RelativeLayout root: an expand button, two
 * linear layouts, a progress bar and the station id and name text views. The two inflate overloads
 * build the view tree and delegate to bind. bind resolves the six children in declaration order
 * and returns an immutable holder only when all are present; otherwise it throws with the resource
 * name of the first absent one. Callers then read the public fields directly instead of searching
 * the tree each time.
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

import daltara.max.appollution.R;

public final class StationItemWithMonitorChartTableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btstationExpandLV;

  @NonNull
  public final LinearLayout llayoutListView;

  @NonNull
  public final LinearLayout llayoutStationShort;

  @NonNull
  public final ProgressBar tvStationLoadingProgressBar;

  @NonNull
  public final TextView tvStationShortId;

  @NonNull
  public final TextView tvStationShortName;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private StationItemWithMonitorChartTableBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btstationExpandLV, @NonNull LinearLayout llayoutListView,
      @NonNull LinearLayout llayoutStationShort,
      @NonNull ProgressBar tvStationLoadingProgressBar, @NonNull TextView tvStationShortId,
      @NonNull TextView tvStationShortName) {
    this.rootView = rootView;
    this.btstationExpandLV = btstationExpandLV;
    this.llayoutListView = llayoutListView;
    this.llayoutStationShort = llayoutStationShort;
    this.tvStationLoadingProgressBar = tvStationLoadingProgressBar;
    this.tvStationShortId = tvStationShortId;
    this.tvStationShortName = tvStationShortName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationItemWithMonitorChartTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationItemWithMonitorChartTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params while
    // inflate still returns the item root. Attachment, if asked for, happens on the next line and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.station_item_with_monitor_chart_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationItemWithMonitorChartTableBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btstationExpandLV;
      Button btstationExpandLV = ViewBindings.findChildViewById(rootView, id);
      if (btstationExpandLV == null) {
        break missingId;
      }

      id = R.id.llayoutListView;
      LinearLayout llayoutListView = ViewBindings.findChildViewById(rootView, id);
      if (llayoutListView == null) {
        break missingId;
      }

      id = R.id.llayoutStationShort;
      LinearLayout llayoutStationShort = ViewBindings.findChildViewById(rootView, id);
      if (llayoutStationShort == null) {
        break missingId;
      }

      id = R.id.tvStationLoadingProgressBar;
      ProgressBar tvStationLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvStationLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tvStationShortId;
      TextView tvStationShortId = ViewBindings.findChildViewById(rootView, id);
      if (tvStationShortId == null) {
        break missingId;
      }

      id = R.id.tvStationShortName;
      TextView tvStationShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationShortName == null) {
        break missingId;
      }

      // The cast means bind accepts only a RelativeLayout root; all six children were found by
      // this point.
      return new StationItemWithMonitorChartTableBinding((RelativeLayout) rootView,
          btstationExpandLV, llayoutListView, llayoutStationShort, tvStationLoadingProgressBar,
          tvStationShortId, tvStationShortName);
    }
    // Only reached by a break. For example, when the button and both linear layouts resolve but
    // tvStationLoadingProgressBar does not, id equals that id and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
