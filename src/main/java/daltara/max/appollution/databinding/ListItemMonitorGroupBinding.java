/*
 * Binds the list_item_monitor_group layout, whose ConstraintLayout root carries an ImageView icon
 * and a TextView name. inflate creates the view tree and passes it to bind. bind resolves the two
 * children by id and returns a holder with public final fields, or throws a NullPointerException
 * naming the first missing id.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class ListItemMonitorGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root that getRoot returns; bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivMonitorGroupIcon;

  @NonNull
  public final TextView tvMonitorGroupName;

  private ListItemMonitorGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivMonitorGroupIcon,
      @NonNull TextView tvMonitorGroupName) {
    this.rootView = rootView;
    this.container = container;
    this.ivMonitorGroupIcon = ivMonitorGroupIcon;
    this.tvMonitorGroupName = tvMonitorGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMonitorGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root's layout_ attributes are not applied until a parent supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMonitorGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_monitor_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMonitorGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivMonitorGroupIcon;
      ImageView ivMonitorGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMonitorGroupIcon == null) {
        break missingId;
      }

      id = R.id.tvMonitorGroupName;
      TextView tvMonitorGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorGroupName == null) {
        break missingId;
      }

      return new ListItemMonitorGroupBinding((ConstraintLayout) rootView, container,
          ivMonitorGroupIcon, tvMonitorGroupName);
    }
    // Reached only through a break; id names the lookup that failed, e.g. R.id.tvMonitorGroupName
    // when the icon was found but the name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
