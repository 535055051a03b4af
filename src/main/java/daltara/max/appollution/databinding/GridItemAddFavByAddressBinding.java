/*
 * Gives typed access to the views of the grid_item_add_fav_by_address layout. Both inflate
 * overloads build the view tree and pass it to bind. bind finds each required child by id and
 * hands them all to the private constructor. bind can also wrap a view that was inflated
 * elsewhere. The instance holds only the final references set at construction and never looks them
 * up again.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class GridItemAddFavByAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvGrDefaultStatFav;

  /**
   * This field is an EditText, so its text can be edited; it is still a TextView subclass.
   */
  @NonNull
  public final EditText tvGrInd;

  @NonNull
  public final TextView tvGrStName;

  @NonNull
  public final TextView tvGrStatId;

  private GridItemAddFavByAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvGrDefaultStatFav,
      @NonNull EditText tvGrInd, @NonNull TextView tvGrStName, @NonNull TextView tvGrStatId) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.tvGrDefaultStatFav = tvGrDefaultStatFav;
    this.tvGrInd = tvGrInd;
    this.tvGrStName = tvGrStName;
    this.tvGrStatId = tvGrStatId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemAddFavByAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have no container to build layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemAddFavByAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent only lends layout params to the root, and
    // attaching happens by hand below. So attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_item_add_fav_by_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemAddFavByAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before checking it, so breaking out leaves id naming the first
    // missing view in this order. For example, if both tvGrInd and tvGrStatId are absent, only
    // tvGrInd is reported.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvGrDefaultStatFav;
      TextView tvGrDefaultStatFav = ViewBindings.findChildViewById(rootView, id);
      if (tvGrDefaultStatFav == null) {
        break missingId;
      }

      id = R.id.tvGrInd;
      EditText tvGrInd = ViewBindings.findChildViewById(rootView, id);
      if (tvGrInd == null) {
        break missingId;
      }

      id = R.id.tvGrStName;
      TextView tvGrStName = ViewBindings.findChildViewById(rootView, id);
      if (tvGrStName == null) {
        break missingId;
      }

      id = R.id.tvGrStatId;
      TextView tvGrStatId = ViewBindings.findChildViewById(rootView, id);
      if (tvGrStatId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new GridItemAddFavByAddressBinding((RelativeLayout) rootView, linearLayout,
          tvGrDefaultStatFav, tvGrInd, tvGrStName, tvGrStatId);
    }
    // Converts the numeric id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
