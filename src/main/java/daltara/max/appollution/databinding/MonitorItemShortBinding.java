/*
 * Holds typed references to thirteen child views of the tree built from
 * R.layout.monitor_item_short, plus its RelativeLayout root: two buttons, five LinearLayouts and
 * six TextViews. Trees come either from an inflate overload, which passes them to bind, or
 * straight from a caller into bind. bind resolves each id in turn and only constructs the object
 * once all thirteen are found, so the private constructor never sees a null.
 * MonitorItemWithChartTableBinding binds the same ids and more, but the two classes share no
 * supertype besides ViewBinding.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class MonitorItemShortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button. findChildViewById is generic, so a view of another class under this id
   * throws ClassCastException in bind rather than returning null.
   */
  @NonNull
  public final Button btMonShortChart;

  @NonNull
  public final Button btMonShortTable;

  @NonNull
  public final LinearLayout llayoutbuttonsChartTable;

  @NonNull
  public final LinearLayout llmonShortAvg;

  @NonNull
  public final LinearLayout llmonShortCurrValue;

  @NonNull
  public final LinearLayout llmonShortMax;

  @NonNull
  public final LinearLayout llmonShortMin;

  @NonNull
  public final TextView tvMonShortAvg;

  @NonNull
  public final TextView tvMonShortCurrent;

  @NonNull
  public final TextView tvMonShortMax;

  @NonNull
  public final TextView tvMonShortMin;

  @NonNull
  public final TextView tvMonShortName;

  @NonNull
  public final TextView tvMonShortUnits;

  /**
   * Only bind calls this, after every lookup has passed its null check.
   */
  private MonitorItemShortBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btMonShortChart, @NonNull Button btMonShortTable,
      @NonNull LinearLayout llayoutbuttonsChartTable, @NonNull LinearLayout llmonShortAvg,
      @NonNull LinearLayout llmonShortCurrValue, @NonNull LinearLayout llmonShortMax,
      @NonNull LinearLayout llmonShortMin, @NonNull TextView tvMonShortAvg,
      @NonNull TextView tvMonShortCurrent, @NonNull TextView tvMonShortMax,
      @NonNull TextView tvMonShortMin, @NonNull TextView tvMonShortName,
      @NonNull TextView tvMonShortUnits) {
    this.rootView = rootView;
    this.btMonShortChart = btMonShortChart;
    this.btMonShortTable = btMonShortTable;
    this.llayoutbuttonsChartTable = llayoutbuttonsChartTable;
    this.llmonShortAvg = llmonShortAvg;
    this.llmonShortCurrValue = llmonShortCurrValue;
    this.llmonShortMax = llmonShortMax;
    this.llmonShortMin = llmonShortMin;
    this.tvMonShortAvg = tvMonShortAvg;
    this.tvMonShortCurrent = tvMonShortCurrent;
    this.tvMonShortMax = tvMonShortMax;
    this.tvMonShortMin = tvMonShortMin;
    this.tvMonShortName = tvMonShortName;
    this.tvMonShortUnits = tvMonShortUnits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Covariant override of ViewBinding.getRoot, returning the concrete root type.
    return rootView;
  }

  @NonNull
  public static MonitorItemShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorItemShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the returned view is the layout root, which
    // is what bind needs. The parent still lends its layout params.
    View root = inflater.inflate(R.layout.monitor_item_short, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attaching with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorItemShortBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, leaving id set to the view that was not found.
    missingId: {
      // The order of these lookups fixes which id is reported when more than one view is missing.
      id = R.id.btMonShortChart;
      Button btMonShortChart = ViewBindings.findChildViewById(rootView, id);
      if (btMonShortChart == null) {
        break missingId;
      }

      id = R.id.btMonShortTable;
      Button btMonShortTable = ViewBindings.findChildViewById(rootView, id);
      if (btMonShortTable == null) {
        break missingId;
      }

      id = R.id.llayoutbuttonsChartTable;
      LinearLayout llayoutbuttonsChartTable = ViewBindings.findChildViewById(rootView, id);
      if (llayoutbuttonsChartTable == null) {
        break missingId;
      }

      id = R.id.llmonShortAvg;
      LinearLayout llmonShortAvg = ViewBindings.findChildViewById(rootView, id);
      if (llmonShortAvg == null) {
        break missingId;
      }

      id = R.id.llmonShortCurrValue;
      LinearLayout llmonShortCurrValue = ViewBindings.findChildViewById(rootView, id);
      if (llmonShortCurrValue == null) {
        break missingId;
      }

      id = R.id.llmonShortMax;
      LinearLayout llmonShortMax = ViewBindings.findChildViewById(rootView, id);
      if (llmonShortMax == null) {
        break missingId;
      }

      id = R.id.llmonShortMin;
      LinearLayout llmonShortMin = ViewBindings.findChildViewById(rootView, id);
      if (llmonShortMin == null) {
        break missingId;
      }

      id = R.id.tvMonShortAvg;
      TextView tvMonShortAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortAvg == null) {
        break missingId;
      }

      id = R.id.tvMonShortCurrent;
      TextView tvMonShortCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortCurrent == null) {
        break missingId;
      }

      id = R.id.tvMonShortMax;
      TextView tvMonShortMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortMax == null) {
        break missingId;
      }

      id = R.id.tvMonShortMin;
      TextView tvMonShortMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortMin == null) {
        break missingId;
      }

      id = R.id.tvMonShortName;
      TextView tvMonShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortName == null) {
        break missingId;
      }

      id = R.id.tvMonShortUnits;
      TextView tvMonShortUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortUnits == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout and throws
      // ClassCastException otherwise.
      return new MonitorItemShortBinding((RelativeLayout) rootView, btMonShortChart, btMonShortTable,
          llayoutbuttonsChartTable, llmonShortAvg, llmonShortCurrValue, llmonShortMax, llmonShortMin,
          tvMonShortAvg, tvMonShortCurrent, tvMonShortMax, tvMonShortMin, tvMonShortName,
          tvMonShortUnits);
    }
    // Converts the int id back to its resource name, such as one ending in :id/btMonShortChart, so
    // the error names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named; later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
