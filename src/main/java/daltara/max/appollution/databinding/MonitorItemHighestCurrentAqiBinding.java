/*
 * Holds typed references to the views of the monitor_item_highest_current_aqi layout: a
 * RelativeLayout root with three LinearLayout containers and five text views. Both inflate
 * overloads inflate the layout and call bind. bind resolves the eight children one after another,
 * tracking the ID being tried. It either passes them all to the private constructor or throws an
 * exception naming the first one missing. The fields are final, so a binding keeps pointing at the
 * same views for its lifetime.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class MonitorItemHighestCurrentAqiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMonReportAqi;

  @NonNull
  public final LinearLayout llMonReportIndexDescriptionColor;

  @NonNull
  public final LinearLayout llMonReportOccurred;

  @NonNull
  public final TextView tvMonReportAqi;

  @NonNull
  public final TextView tvMonReportIndexDescriptionColor;

  @NonNull
  public final TextView tvMonReportOccurred;

  @NonNull
  public final TextView tvMonShortName;

  @NonNull
  public final TextView tvMonShortUnits;

  /**
   * Argument order must match the call at the end of bind. Swapping two of the same type, such as
   * two LinearLayouts, would compile yet bind the wrong views.
   */
  private MonitorItemHighestCurrentAqiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMonReportAqi,
      @NonNull LinearLayout llMonReportIndexDescriptionColor,
      @NonNull LinearLayout llMonReportOccurred, @NonNull TextView tvMonReportAqi,
      @NonNull TextView tvMonReportIndexDescriptionColor, @NonNull TextView tvMonReportOccurred,
      @NonNull TextView tvMonShortName, @NonNull TextView tvMonShortUnits) {
    this.rootView = rootView;
    this.llMonReportAqi = llMonReportAqi;
    this.llMonReportIndexDescriptionColor = llMonReportIndexDescriptionColor;
    this.llMonReportOccurred = llMonReportOccurred;
    this.tvMonReportAqi = tvMonReportAqi;
    this.tvMonReportIndexDescriptionColor = tvMonReportIndexDescriptionColor;
    this.tvMonReportOccurred = tvMonReportOccurred;
    this.tvMonShortName = tvMonShortName;
    this.tvMonShortUnits = tvMonShortUnits;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorItemHighestCurrentAqiBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is not attached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorItemHighestCurrentAqiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for the root's layout params. Attaching is done separately
    // so that the inflated root is what bind receives. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.monitor_item_highest_current_aqi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorItemHighestCurrentAqiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the fields are declared. id always holds the one being tried, so a
    // break leaves it pointing at the missing view.
    missingId: {
      id = R.id.llMonReportAqi;
      LinearLayout llMonReportAqi = ViewBindings.findChildViewById(rootView, id);
      if (llMonReportAqi == null) {
        break missingId;
      }

      id = R.id.llMonReportIndexDescriptionColor;
      LinearLayout llMonReportIndexDescriptionColor = ViewBindings.findChildViewById(rootView, id);
      if (llMonReportIndexDescriptionColor == null) {
        break missingId;
      }

      id = R.id.llMonReportOccurred;
      LinearLayout llMonReportOccurred = ViewBindings.findChildViewById(rootView, id);
      if (llMonReportOccurred == null) {
        break missingId;
      }

      id = R.id.tvMonReportAqi;
      TextView tvMonReportAqi = ViewBindings.findChildViewById(rootView, id);
      if (tvMonReportAqi == null) {
        break missingId;
      }

      id = R.id.tvMonReportIndexDescriptionColor;
      TextView tvMonReportIndexDescriptionColor = ViewBindings.findChildViewById(rootView, id);
      if (tvMonReportIndexDescriptionColor == null) {
        break missingId;
      }

      id = R.id.tvMonReportOccurred;
      TextView tvMonReportOccurred = ViewBindings.findChildViewById(rootView, id);
      if (tvMonReportOccurred == null) {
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

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new MonitorItemHighestCurrentAqiBinding((RelativeLayout) rootView, llMonReportAqi,
          llMonReportIndexDescriptionColor, llMonReportOccurred, tvMonReportAqi,
          tvMonReportIndexDescriptionColor, tvMonReportOccurred, tvMonShortName, tvMonShortUnits);
    }
    // Example: if the layout lacks llMonReportOccurred, the first two lookups pass and the third
    // breaks. The message then ends with that ID's full resource name, and the five text views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
