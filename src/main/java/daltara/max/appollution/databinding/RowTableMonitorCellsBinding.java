/*
 * Binds a four-cell table row made of tvParameter, tvThreshold, tvUnits and tvValue. Its layout
 * differs from the three-cell monitor row but reuses that row's cell IDs and adds tvThreshold.
 * Both inflate overloads finish in bind, which confirms each cell in order, casts the root to
 * TableRow and builds the holder. Any absent cell aborts construction with the resource name.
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

public final class RowTableMonitorCellsBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView tvParameter;

  /**
   * Checked second in bind, between tvParameter and tvUnits, so its absence is reported ahead of
   * any later cell.
   */
  @NonNull
  public final TextView tvThreshold;

  @NonNull
  public final TextView tvUnits;

  @NonNull
  public final TextView tvValue;

  private RowTableMonitorCellsBinding(@NonNull TableRow rootView, @NonNull TextView tvParameter,
      @NonNull TextView tvThreshold, @NonNull TextView tvUnits, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvParameter = tvParameter;
    this.tvThreshold = tvThreshold;
    this.tvUnits = tvUnits;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableMonitorCellsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTableMonitorCellsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the inflater returns the row itself, which bind then casts
    // to TableRow.
    View root = inflater.inflate(R.layout.row_table_monitor_cells, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableMonitorCellsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tvParameter;
      TextView tvParameter = ViewBindings.findChildViewById(rootView, id);
      if (tvParameter == null) {
        break missingId;
      }

      id = R.id.tvThreshold;
      TextView tvThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvThreshold == null) {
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

      // All four arguments are TextViews, so swapping tvThreshold and tvUnits here would still
      // compile but would point each field at the wrong cell.
      return new RowTableMonitorCellsBinding((TableRow) rootView, tvParameter, tvThreshold,
          tvUnits, tvValue);
    }
    // If the root is not a ViewGroup, every lookup returns null, so the first ID,
    // R.id.tvParameter, is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
