/*
 * Binds the fragment_monitoring_data_big layout: previous and next date buttons, a container, a
 * station list and text views for report name, units and date. inflate creates the tree and hands
 * its root to bind. bind checks seven ids in a fixed order and then builds the binding, or throws
 * a NullPointerException naming the first id it did not find. Fields are final and set once, so a
 * binding always refers to a single tree.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class FragmentMonitoringDataBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btMonitoringDataNextDate;

  @NonNull
  public final Button btMonitoringDataPrevDate;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ListView lvStations;

  @NonNull
  public final TextView tvMonitoringDataBigReportName;

  @NonNull
  public final TextView tvMonitoringDataBigUnits;

  @NonNull
  public final TextView tvMonitoringDataDateText;

  private FragmentMonitoringDataBigBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btMonitoringDataNextDate, @NonNull Button btMonitoringDataPrevDate,
      @NonNull LinearLayout linearLayout7, @NonNull ListView lvStations,
      @NonNull TextView tvMonitoringDataBigReportName, @NonNull TextView tvMonitoringDataBigUnits,
      @NonNull TextView tvMonitoringDataDateText) {
    this.rootView = rootView;
    this.btMonitoringDataNextDate = btMonitoringDataNextDate;
    this.btMonitoringDataPrevDate = btMonitoringDataPrevDate;
    this.linearLayout7 = linearLayout7;
    this.lvStations = lvStations;
    this.tvMonitoringDataBigReportName = tvMonitoringDataBigReportName;
    this.tvMonitoringDataBigUnits = tvMonitoringDataBigUnits;
    this.tvMonitoringDataDateText = tvMonitoringDataDateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringDataBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentMonitoringDataBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view, which bind searches
    // under; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_monitoring_data_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringDataBigBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    // Breaking out of this label skips the constructor call, and id still holds the id of the
    // lookup that failed.
    missingId: {
      id = R.id.btMonitoringDataNextDate;
      Button btMonitoringDataNextDate = ViewBindings.findChildViewById(rootView, id);
      if (btMonitoringDataNextDate == null) {
        break missingId;
      }

      id = R.id.btMonitoringDataPrevDate;
      Button btMonitoringDataPrevDate = ViewBindings.findChildViewById(rootView, id);
      if (btMonitoringDataPrevDate == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.lvStations;
      ListView lvStations = ViewBindings.findChildViewById(rootView, id);
      if (lvStations == null) {
        break missingId;
      }

      id = R.id.tvMonitoringDataBigReportName;
      TextView tvMonitoringDataBigReportName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitoringDataBigReportName == null) {
        break missingId;
      }

      id = R.id.tvMonitoringDataBigUnits;
      TextView tvMonitoringDataBigUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitoringDataBigUnits == null) {
        break missingId;
      }

      id = R.id.tvMonitoringDataDateText;
      TextView tvMonitoringDataDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitoringDataDateText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has passed. A root of
      // another type therefore raises ClassCastException instead of the missing-view exception.
      return new FragmentMonitoringDataBigBinding((RelativeLayout) rootView,
          btMonitoringDataNextDate, btMonitoringDataPrevDate, linearLayout7, lvStations,
          tvMonitoringDataBigReportName, tvMonitoringDataBigUnits, tvMonitoringDataDateText);
    }
    // For example, a missing lvStations leaves id at R.id.lvStations, and the message ends with
    // that id's full package:id/lvStations name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
