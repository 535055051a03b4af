/*
 * Wraps the inflated table_row_station_time_dynamic_tables layout, a LinearLayout root holding two
 * text views and an inner LinearLayout, and offers the root both through getRoot and as a field.
 * Every instance is made by bind, either on a given view or after the inflate overloads have
 * inflated the layout. bind checks each child ID in turn and throws on the first one it cannot
 * find, so a built binding has no null fields.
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

public final class TableRowStationTimeDynamicTablesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view again under this name; it is not a separate child lookup.
   */
  @NonNull
  public final LinearLayout llDynamicTables;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout valuesLayout;

  private TableRowStationTimeDynamicTablesBinding(@NonNull LinearLayout rootView,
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
  public static TableRowStationTimeDynamicTablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root keeps its XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowStationTimeDynamicTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the row root that bind needs; parent, if given, is
    // used only for layout params.
    View root = inflater.inflate(R.layout.table_row_station_time_dynamic_tables, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowStationTimeDynamicTablesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast cannot yield null and does not touch id. A root of another class fails with
      // ClassCastException before the three child lookups run.
      LinearLayout llDynamicTables = (LinearLayout) rootView;

      // id is assigned before each lookup, so a break leaves it naming the missing view; with
      // stationName and valuesLayout both absent, stationName is reported because it is checked
      // first.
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

      return new TableRowStationTimeDynamicTablesBinding((LinearLayout) rootView, llDynamicTables,
          stationName, time, valuesLayout);
    }
    // Reached only via a break; the numeric id becomes a package:type/entry name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
