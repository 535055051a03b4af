/*
 * Gives typed access to the views of the fragment_penman_data_forecast layout, so callers reach
 * its table and title through fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each required child by id, stops at
 * the first one that is absent, and throws with that id's resource name. On success, the
 * constructor stores the root and both children. A caller that already holds an inflated tree can
 * call bind directly.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class FragmentPenmanDataForecastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TableLayout penmanTable;

  @NonNull
  public final TextView tvTitlePenman;

  private FragmentPenmanDataForecastBinding(@NonNull FrameLayout rootView,
      @NonNull TableLayout penmanTable, @NonNull TextView tvTitlePenman) {
    this.rootView = rootView;
    this.penmanTable = penmanTable;
    this.tvTitlePenman = tvTitlePenman;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPenmanDataForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPenmanDataForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it, while
    // attaching is left to addView below; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_penman_data_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPenmanDataForecastBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.penman_table;
      TableLayout penmanTable = ViewBindings.findChildViewById(rootView, id);
      if (penmanTable == null) {
        break missingId;
      }

      id = R.id.tv_title_penman;
      TextView tvTitlePenman = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePenman == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new FragmentPenmanDataForecastBinding((FrameLayout) rootView, penmanTable,
          tvTitlePenman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
