/*
 * Binds list_item_monitor_group_rl: a LinearLayout root whose only looked-up child is a TextView
 * for the group name. inflate produces the tree and bind checks it, returning a holder or throwing
 * with the resource name of the missing id.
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

import daltara.max.appollution.R;

public final class ListItemMonitorGroupRlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvMonitorGroupName;

  private ListItemMonitorGroupRlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvMonitorGroupName) {
    this.rootView = rootView;
    this.container = container;
    this.tvMonitorGroupName = tvMonitorGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMonitorGroupRlBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied until it is added somewhere
    // with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMonitorGroupRlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; parent, if given, only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_monitor_group_rl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMonitorGroupRlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type throws ClassCastException before the
      // name lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvMonitorGroupName;
      TextView tvMonitorGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorGroupName == null) {
        break missingId;
      }

      return new ListItemMonitorGroupRlBinding((LinearLayout) rootView, container,
          tvMonitorGroupName);
    }
    // With a single lookup, id here can only be R.id.tvMonitorGroupName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
