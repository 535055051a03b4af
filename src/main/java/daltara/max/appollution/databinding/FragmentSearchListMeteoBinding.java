/*
 * Binds the fragment_search_list_meteo layout, pairing an appcompat SearchView with the app's own
 * TableViewSortableStations table under a RelativeLayout root. inflate builds the tree and passes
 * it to bind. bind locates the search view and then the table by id, and throws with the first
 * missing id's resource name. getRoot hands back the same RelativeLayout stored by the
 * constructor.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;
import daltara.max.appollution.views.MyViews.TableViewSortableStations;

public final class FragmentSearchListMeteoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TableViewSortableStations tableView;

  private FragmentSearchListMeteoBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchView searchView, @NonNull TableViewSortableStations tableView) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.tableView = tableView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListMeteoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListMeteoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_list_meteo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListMeteoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.searchView;
      // The id is shared with the other search bindings, but here the view must be
      // androidx.appcompat.widget.SearchView, or the assignment throws ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tableView;
      // The found view must be a TableViewSortableStations (or a subclass of it); a plain table
      // carrying this id passes the null check but fails on assignment.
      TableViewSortableStations tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragmentSearchListMeteoBinding((RelativeLayout) rootView, searchView, tableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
