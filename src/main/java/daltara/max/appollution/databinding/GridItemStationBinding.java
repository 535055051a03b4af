/*
 * Gives typed access to the eight views of the grid_item_station layout: a RelativeLayout root
 * plus seven children. The children are a delete ImageButton, an ImageView, a LinearLayout and
 * four TextViews. Inflation goes through inflate, then bind. bind resolves the seven children one
 * at a time and passes them to the private constructor together with the root. Missing any child
 * ends the whole bind with an exception, so callers never get a partly filled binding.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class GridItemStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgBtDel;

  @NonNull
  public final ImageView imgGrIndImg;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvGrDefaultStatFav;

  @NonNull
  public final TextView tvGrInd;

  @NonNull
  public final TextView tvGrStName;

  @NonNull
  public final TextView tvGrStatId;

  private GridItemStationBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton imgBtDel,
      @NonNull ImageView imgGrIndImg, @NonNull LinearLayout linearLayout,
      @NonNull TextView tvGrDefaultStatFav, @NonNull TextView tvGrInd, @NonNull TextView tvGrStName,
      @NonNull TextView tvGrStatId) {
    this.rootView = rootView;
    this.imgBtDel = imgBtDel;
    this.imgGrIndImg = imgGrIndImg;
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
  public static GridItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on purpose. Passing attachToParent straight to the inflater
    // would return the parent rather than the item root, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(R.layout.grid_item_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemStationBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in this order. If imgBtDel is absent, the exception names it even if later
    // views are also missing.
    missingId: {
      id = R.id.imgBtDel;
      ImageButton imgBtDel = ViewBindings.findChildViewById(rootView, id);
      if (imgBtDel == null) {
        break missingId;
      }

      id = R.id.imgGrIndImg;
      ImageView imgGrIndImg = ViewBindings.findChildViewById(rootView, id);
      if (imgGrIndImg == null) {
        break missingId;
      }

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
      TextView tvGrInd = ViewBindings.findChildViewById(rootView, id);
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

      // The constructor receives the root cast to RelativeLayout plus the seven found children, in
      // the order of the field declarations.
      return new GridItemStationBinding((RelativeLayout) rootView, imgBtDel, imgGrIndImg,
          linearLayout, tvGrDefaultStatFav, tvGrInd, tvGrStName, tvGrStatId);
    }
    // getResourceName gives a readable package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
