/*
 * Binds the fragment_navigation_drawer layout: a logo image, a menu list, a header container and
 * text views for a title and version information. inflate builds the tree and hands its root to
 * bind. bind takes the root as fragmentNavigationDrawer and looks up five ids, then returns a
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class FragmentNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout fragmentNavigationDrawer;

  @NonNull
  public final ImageView ivDrawerLogo;

  @NonNull
  public final ListView lvDrawerMenu;

  @NonNull
  public final LinearLayout navigationDrawerHeader;

  @NonNull
  public final TextView tvDrawerTitle;

  @NonNull
  public final TextView tvVersionInfo;

  /**
   * Reached only from bind after all five lookups succeeded, so every field is non-null.
   */
  private FragmentNavigationDrawerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentNavigationDrawer, @NonNull ImageView ivDrawerLogo,
      @NonNull ListView lvDrawerMenu, @NonNull LinearLayout navigationDrawerHeader,
      @NonNull TextView tvDrawerTitle, @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.fragmentNavigationDrawer = fragmentNavigationDrawer;
    this.ivDrawerLogo = ivDrawerLogo;
    this.lvDrawerMenu = lvDrawerMenu;
    this.navigationDrawerHeader = navigationDrawerHeader;
    this.tvDrawerTitle = tvDrawerTitle;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the layout's root comes back for bind to search. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout raises
      // ClassCastException before any id is checked.
      RelativeLayout fragmentNavigationDrawer = (RelativeLayout) rootView;

      id = R.id.ivDrawerLogo;
      ImageView ivDrawerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerLogo == null) {
        break missingId;
      }

      id = R.id.lvDrawerMenu;
      ListView lvDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (lvDrawerMenu == null) {
        break missingId;
      }

      // The layout id navigation_drawer_header maps to the camel-case name navigationDrawerHeader.
      id = R.id.navigation_drawer_header;
      LinearLayout navigationDrawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerHeader == null) {
        break missingId;
      }

      id = R.id.tvDrawerTitle;
      TextView tvDrawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerTitle == null) {
        break missingId;
      }

      id = R.id.tvVersionInfo;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      return new FragmentNavigationDrawerBinding((RelativeLayout) rootView,
          fragmentNavigationDrawer, ivDrawerLogo, lvDrawerMenu, navigationDrawerHeader, tvDrawerTitle,
          tvVersionInfo);
    }
    // id still holds the failing lookup's id. For example, a missing lvDrawerMenu yields a message
    // ending in its package:id/lvDrawerMenu name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
