/*
 * Binds the fragment_monitoring_data layout: previous and next date buttons, a container, a
 * monitor list and text views for the date and station name. inflate builds the tree and passes
 * its root to bind. bind looks up six ids in order and either returns a binding with every field
 * set or throws a NullPointerException naming the first id it did not find.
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

public final class FragmentMonitoringDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btMonitoringDataNextDate;

  @NonNull
  public final Button btMonitoringDataPrevDate;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final ListView lvMonitors;

  @NonNull
  public final TextView tvMonitoringDataDateText;

  @NonNull
  public final TextView tvMonitoringDataStationName;

  /**
   * bind calls this only after each of the six lookups has returned a view, so every field is
   * non-null for the binding's lifetime.
   */
  private FragmentMonitoringDataBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btMonitoringDataNextDate, @NonNull Button btMonitoringDataPrevDate,
      @NonNull LinearLayout linearLayout7, @NonNull ListView lvMonitors,
      @NonNull TextView tvMonitoringDataDateText, @NonNull TextView tvMonitoringDataStationName) {
    this.rootView = rootView;
    this.btMonitoringDataNextDate = btMonitoringDataNextDate;
    this.btMonitoringDataPrevDate = btMonitoringDataPrevDate;
    this.linearLayout7 = linearLayout7;
    this.lvMonitors = lvMonitors;
    this.tvMonitoringDataDateText = tvMonitoringDataDateText;
    this.tvMonitoringDataStationName = tvMonitoringDataStationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitoringDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout parameters for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FragmentMonitoringDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's root, which bind searches
    // under, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_monitoring_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitoringDataBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    // The first null lookup breaks out with id unchanged, so the code below the block can report
    // exactly that id.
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

      id = R.id.lvMonitors;
      ListView lvMonitors = ViewBindings.findChildViewById(rootView, id);
      if (lvMonitors == null) {
        break missingId;
      }

      id = R.id.tvMonitoringDataDateText;
      TextView tvMonitoringDataDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitoringDataDateText == null) {
        break missingId;
      }

      id = R.id.tvMonitoringDataStationName;
      TextView tvMonitoringDataStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitoringDataStationName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root is cast to RelativeLayout here, so a
      // root of another type raises ClassCastException rather than the missing-view exception.
      return new FragmentMonitoringDataBinding((RelativeLayout) rootView, btMonitoringDataNextDate,
          btMonitoringDataPrevDate, linearLayout7, lvMonitors, tvMonitoringDataDateText,
          tvMonitoringDataStationName);
    }
    // For example, if lvMonitors is absent, the message ends with its package:id/lvMonitors name
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
