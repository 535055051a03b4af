/*
 * Binds the grid_my_stations screen layout, which holds a floating action button from the
 * com.github.clans.fab library, a logo image, a title area, a RecyclerView and a title text. As in
 * the other bindings, both inflate overloads end in bind. bind checks ids in a fixed order and
 * builds the object through the private constructor. One field here, gridMyFavoriteStations, is
 * not looked up at all: it is the root view itself, so it and getRoot() return the same object.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;

import daltara.max.appollution.R;

public final class GridMyStationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddToFavorites;

  @NonNull
  public final RelativeLayout gridMyFavoriteStations;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final LinearLayout llFavoriteStationsTitle;

  @NonNull
  public final RecyclerView rvFavoriteStations;

  @NonNull
  public final TextView tvTitle;

  private GridMyStationsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAddToFavorites,
      @NonNull RelativeLayout gridMyFavoriteStations, @NonNull ImageView ivAppLogo,
      @NonNull LinearLayout llFavoriteStationsTitle, @NonNull RecyclerView rvFavoriteStations,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fabAddToFavorites = fabAddToFavorites;
    this.gridMyFavoriteStations = gridMyFavoriteStations;
    this.ivAppLogo = ivAppLogo;
    this.llFavoriteStationsTitle = llFavoriteStationsTitle;
    this.rvFavoriteStations = rvFavoriteStations;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridMyStationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridMyStationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when asked, so the returned binding
    // always wraps the layout root, never the parent.
    View root = inflater.inflate(R.layout.grid_my_stations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridMyStationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabAddToFavorites;
      FloatingActionButton fabAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (fabAddToFavorites == null) {
        break missingId;
      }

      // The lookups below search only beneath rootView, so the view carrying this id, which is the
      // root itself, is taken by a cast instead of a lookup. No null check is needed because
      // rootView is @NonNull.
      RelativeLayout gridMyFavoriteStations = (RelativeLayout) rootView;

      id = R.id.ivAppLogo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.llFavoriteStationsTitle;
      LinearLayout llFavoriteStationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llFavoriteStationsTitle == null) {
        break missingId;
      }

      id = R.id.rvFavoriteStations;
      RecyclerView rvFavoriteStations = ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteStations == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. Both casts succeed or both fail, since
      // they act on the same object.
      return new GridMyStationsBinding((RelativeLayout) rootView, fabAddToFavorites,
          gridMyFavoriteStations, ivAppLogo, llFavoriteStationsTitle, rvFavoriteStations, tvTitle);
    }
    // Any failed lookup above, for the button, logo, title block, list or title text, reaches this
    // point with id set to that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
