/*
 * Binds the list_item_monitor_meteo_row layout: a LinearLayout root with two ImageViews and three
 * TextViews for a monitor's name, value and description. Callers get a holder through inflate,
 * which inflates and then calls bind, or by calling bind on a row that is already inflated. bind
 * checks the five children in a fixed order and stops at the first missing one, so a holder exists
 * only when every field is set.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class ListItemMonitorMeteoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivMonitorChart;

  @NonNull
  public final ImageView ivPollutantInfo;

  @NonNull
  public final TextView tvMonitorDescription;

  @NonNull
  public final TextView tvMonitorName;

  @NonNull
  public final TextView tvMonitorValue;

  private ListItemMonitorMeteoRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView ivMonitorChart,
      @NonNull ImageView ivPollutantInfo, @NonNull TextView tvMonitorDescription,
      @NonNull TextView tvMonitorName, @NonNull TextView tvMonitorValue) {
    this.rootView = rootView;
    this.container = container;
    this.ivMonitorChart = ivMonitorChart;
    this.ivPollutantInfo = ivPollutantInfo;
    this.tvMonitorDescription = tvMonitorDescription;
    this.tvMonitorName = tvMonitorName;
    this.tvMonitorValue = tvMonitorValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMonitorMeteoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent, so the root's layout_ attributes
    // are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMonitorMeteoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back; parent must be non-null when
    // attachToParent is true, as it is dereferenced below.
    View root = inflater.inflate(R.layout.list_item_monitor_meteo_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMonitorMeteoRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each break leaves id at the failed lookup; if ivPollutantInfo and tvMonitorValue are both
    // absent, the message names ivPollutantInfo, because it is checked first.
    missingId: {
      // Runs before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // rather than a missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ivMonitorChart;
      ImageView ivMonitorChart = ViewBindings.findChildViewById(rootView, id);
      if (ivMonitorChart == null) {
        break missingId;
      }

      id = R.id.ivPollutantInfo;
      ImageView ivPollutantInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPollutantInfo == null) {
        break missingId;
      }

      id = R.id.tvMonitorDescription;
      TextView tvMonitorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorDescription == null) {
        break missingId;
      }

      id = R.id.tvMonitorName;
      TextView tvMonitorName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorName == null) {
        break missingId;
      }

      id = R.id.tvMonitorValue;
      TextView tvMonitorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorValue == null) {
        break missingId;
      }

      return new ListItemMonitorMeteoRowBinding((LinearLayout) rootView, container, ivMonitorChart,
          ivPollutantInfo, tvMonitorDescription, tvMonitorName, tvMonitorValue);
    }
    // getResourceName yields a package:type/entry name, e.g.
    // daltara.max.appollution:id/tvMonitorName when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
