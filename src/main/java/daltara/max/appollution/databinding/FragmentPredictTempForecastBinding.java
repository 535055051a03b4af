/*
 * Binds the fragment_predict_temp_forecast layout to typed fields for its temperature table and
 * the title above it. The inflate overloads build the tree and delegate to bind. bind finds each
 * child by id in a fixed order and throws as soon as one is absent. The result holds the
 * FrameLayout root that getRoot returns. Lookups happen once, in bind, so later field reads cost
 * nothing and never return null.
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

public final class FragmentPredictTempForecastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TableLayout tempTable;

  @NonNull
  public final TextView tempTableTitle;

  private FragmentPredictTempForecastBinding(@NonNull FrameLayout rootView,
      @NonNull TableLayout tempTable, @NonNull TextView tempTableTitle) {
    this.rootView = rootView;
    this.tempTable = tempTable;
    this.tempTableTitle = tempTableTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPredictTempForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPredictTempForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflated root stays detached and only borrows the parent's
    // layout parameters; with true, addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_predict_temp_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPredictTempForecastBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.temp_table;
      TableLayout tempTable = ViewBindings.findChildViewById(rootView, id);
      if (tempTable == null) {
        break missingId;
      }

      // Checked second, so if both children are absent the message names temp_table, not this id.
      id = R.id.temp_table_title;
      TextView tempTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempTableTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentPredictTempForecastBinding((FrameLayout) rootView, tempTable,
          tempTableTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
