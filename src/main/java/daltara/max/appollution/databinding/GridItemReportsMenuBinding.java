/*
 * Binds the grid_item_reports_menu layout, whose root is a LinearLayout, to an icon view and two
 * text views. Callers either inflate through one of the inflate overloads or pass an existing view
 * to bind. bind resolves the icon first, then tvReportsGrId, then tvReportsGrName, and builds the
 * binding only when all three exist.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class GridItemReportsMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReportsGrIcon;

  @NonNull
  public final TextView tvReportsGrId;

  @NonNull
  public final TextView tvReportsGrName;

  private GridItemReportsMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgReportsGrIcon, @NonNull TextView tvReportsGrId,
      @NonNull TextView tvReportsGrName) {
    this.rootView = rootView;
    this.imgReportsGrIcon = imgReportsGrIcon;
    this.tvReportsGrId = tvReportsGrId;
    this.tvReportsGrName = tvReportsGrName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemReportsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemReportsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false at this call and applied afterwards, so a null parent with
    // attachToParent false just inflates a detached row.
    View root = inflater.inflate(R.layout.grid_item_reports_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemReportsMenuBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the listed order. A layout with only tvReportsGrName missing passes the first
    // two checks, then breaks out with id set to that view.
    missingId: {
      id = R.id.imgReportsGrIcon;
      ImageView imgReportsGrIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgReportsGrIcon == null) {
        break missingId;
      }

      id = R.id.tvReportsGrId;
      TextView tvReportsGrId = ViewBindings.findChildViewById(rootView, id);
      if (tvReportsGrId == null) {
        break missingId;
      }

      id = R.id.tvReportsGrName;
      TextView tvReportsGrName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportsGrName == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even though all
      // three children were found.
      return new GridItemReportsMenuBinding((LinearLayout) rootView, imgReportsGrIcon, tvReportsGrId,
          tvReportsGrName);
    }
    // id still holds the id of the failed lookup, since it is reassigned only before each check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
