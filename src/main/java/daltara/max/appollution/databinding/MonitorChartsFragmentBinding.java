/*
 * Binds the monitor_charts_fragment layout, whose FrameLayout root holds one required text view.
 * inflate builds the tree and hands it to bind, which finds that view by ID or throws naming it;
 * the resulting object exposes the root through getRoot.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class MonitorChartsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvChartStationName;

  private MonitorChartsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvChartStationName) {
    this.rootView = rootView;
    this.tvChartStationName = tvChartStationName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorChartsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorChartsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply the root's layout params, while the
    // inflated root itself is returned for bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.monitor_charts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorChartsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required view, any failure here reports tvChartStationName.
    missingId: {
      id = R.id.tvChartStationName;
      TextView tvChartStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvChartStationName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new MonitorChartsFragmentBinding((FrameLayout) rootView, tvChartStationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
