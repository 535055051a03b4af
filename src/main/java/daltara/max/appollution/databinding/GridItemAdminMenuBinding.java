/*
 * Wraps the grid_item_admin_menu layout and exposes two of its children as typed fields beside the
 * root. Inflating or binding an existing view both end in bind. bind checks the two ids in a fixed
 * order and either returns a complete binding or throws before any instance exists.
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

public final class GridItemAdminMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvGrSetupTitle;

  private GridItemAdminMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView tvGrSetupTitle) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.tvGrSetupTitle = tvGrSetupTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static GridItemAdminMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemAdminMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are kept separate, so the root is measured with the parent's layout
    // params whether or not it is added.
    View root = inflater.inflate(R.layout.grid_item_admin_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemAdminMenuBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block works as an early exit. A failed lookup jumps past the constructor call
    // to the exception code, carrying the last id tried.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.tvGrSetupTitle;
      TextView tvGrSetupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrSetupTitle == null) {
        break missingId;
      }

      // Both children were found non-null, which is what the @NonNull fields promise to callers.
      return new GridItemAdminMenuBinding((RelativeLayout) rootView, linearLayout2, tvGrSetupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
