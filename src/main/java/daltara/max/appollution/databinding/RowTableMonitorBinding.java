/*
 * Binds a table row layout with three text cells, tvParameter, tvUnits and tvValue, so callers can
 * inflate a row and fill its cells through fields. Both inflate overloads route through bind,
 * which checks the three cells in that order and then casts the root to TableRow.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class RowTableMonitorBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView tvParameter;

  @NonNull
  public final TextView tvUnits;

  @NonNull
  public final TextView tvValue;

  /**
   * Reached only from bind, once all three cells have been found.
   */
  private RowTableMonitorBinding(@NonNull TableRow rootView, @NonNull TextView tvParameter,
      @NonNull TextView tvUnits, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvParameter = tvParameter;
    this.tvUnits = tvUnits;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTableMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself. The parent argument only lets the
    // inflater shape the row's layout params, and the addView below does the actual attaching.
    View root = inflater.inflate(R.layout.row_table_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableMonitorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tvParameter;
      TextView tvParameter = ViewBindings.findChildViewById(rootView, id);
      if (tvParameter == null) {
        break missingId;
      }

      id = R.id.tvUnits;
      TextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The TableRow cast comes last, so a layout with all three cells present but a root of
      // another type throws ClassCastException here.
      return new RowTableMonitorBinding((TableRow) rootView, tvParameter, tvUnits, tvValue);
    }
    // For example, a row that lacks only tvValue leaves id at R.id.tvValue, and the message ends
    // with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
