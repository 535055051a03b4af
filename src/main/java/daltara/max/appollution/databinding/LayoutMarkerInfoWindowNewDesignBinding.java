/*
 * Binds the layout_marker_info_window_new_design layout: a RelativeLayout root with title,
 * date-time, tvInd and tvIndKoteret TextViews, two LinearLayouts and a TableLayout. inflate builds
 * the tree and calls bind, which finds each of the eight views by id and builds the binding only
 * when all exist. Its structure matches LayoutMarkerInfoWindowBinding field for field, so code
 * written against either can use the same field names, but each class reads its own layout
 * resource.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class LayoutMarkerInfoWindowNewDesignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it stays bound to the view
   * found at bind time.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout stationCircleIndex;

  @NonNull
  public final TableLayout tableLayout1;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLinearLayout;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvInd;

  @NonNull
  public final TextView tvIndKoteret;

  /**
   * Of the nine parameters, three are LinearLayouts and four are TextViews, so the call in bind
   * must keep this positional order.
   */
  private LayoutMarkerInfoWindowNewDesignBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout stationCircleIndex,
      @NonNull TableLayout tableLayout1, @NonNull TextView title,
      @NonNull LinearLayout titleLinearLayout, @NonNull TextView tvDateTime, @NonNull TextView tvInd,
      @NonNull TextView tvIndKoteret) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.stationCircleIndex = stationCircleIndex;
    this.tableLayout1 = tableLayout1;
    this.title = title;
    this.titleLinearLayout = titleLinearLayout;
    this.tvDateTime = tvDateTime;
    this.tvInd = tvInd;
    this.tvIndKoteret = tvIndKoteret;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerInfoWindowNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerInfoWindowNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters unless attachToParent asks for the
    // explicit add below.
    View root = inflater.inflate(R.layout.layout_marker_info_window_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerInfoWindowNewDesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the new-design layout drops any of these ids, bind throws at the first one missing, in
    // the order listed, rather than returning a partial binding.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.station_circle_index;
      LinearLayout stationCircleIndex = ViewBindings.findChildViewById(rootView, id);
      if (stationCircleIndex == null) {
        break missingId;
      }

      id = R.id.tableLayout1;
      TableLayout tableLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // title_linear_layout maps to titleLinearLayout; the underscore form is the resource name
      // that would appear in the error.
      id = R.id.title_linear_layout;
      LinearLayout titleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvInd;
      TextView tvInd = ViewBindings.findChildViewById(rootView, id);
      if (tvInd == null) {
        break missingId;
      }

      id = R.id.tvIndKoteret;
      TextView tvIndKoteret = ViewBindings.findChildViewById(rootView, id);
      if (tvIndKoteret == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws a ClassCastException if the layout's root element is
      // changed to another type.
      return new LayoutMarkerInfoWindowNewDesignBinding((RelativeLayout) rootView, linearLayout1,
          stationCircleIndex, tableLayout1, title, titleLinearLayout, tvDateTime, tvInd,
          tvIndKoteret);
    }
    // id still holds the value that failed, so getResourceName yields that view's full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
