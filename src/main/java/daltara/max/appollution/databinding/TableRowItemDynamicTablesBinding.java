/*
 * Wraps the inflated table_row_item_dynamic_tables layout, whose root is a LinearLayout. It
 * exposes the root under a second name, two TextView fields and a nested LinearLayout. bind is the
 * only construction path, reached directly or through the inflate overloads. It throws if
 * stationName, time or valuesLayout is absent, so every field is non-null once the object exists.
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

public final class TableRowItemDynamicTablesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; the root is exposed under this name as well as through
   * getRoot.
   */
  @NonNull
  public final LinearLayout llDynamicTables;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout valuesLayout;

  private TableRowItemDynamicTablesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDynamicTables, @NonNull TextView stationName, @NonNull TextView time,
      @NonNull LinearLayout valuesLayout) {
    this.rootView = rootView;
    this.llDynamicTables = llDynamicTables;
    this.stationName = stationName;
    this.time = time;
    this.valuesLayout = valuesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowItemDynamicTablesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the row root's XML layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowItemDynamicTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the root its layout params, but attach is false so bind receives the row root
    // rather than the parent.
    View root = inflater.inflate(R.layout.table_row_item_dynamic_tables, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowItemDynamicTablesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Taken by casting the root, so it cannot be missing and id is not set for it. A root that
      // is not a LinearLayout throws ClassCastException before any child is checked.
      LinearLayout llDynamicTables = (LinearLayout) rootView;

      // The order stationName, then time, then valuesLayout decides which ID the message names
      // when several are absent; with time and valuesLayout both missing, time is reported.
      id = R.id.stationName;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.valuesLayout;
      LinearLayout valuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (valuesLayout == null) {
        break missingId;
      }

      return new TableRowItemDynamicTablesBinding((LinearLayout) rootView, llDynamicTables,
          stationName, time, valuesLayout);
    }
    // Reached only through a break. The stored id is turned into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
