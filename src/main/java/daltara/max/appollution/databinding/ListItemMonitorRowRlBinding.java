/*
 * Gives typed access to the views of the list_item_monitor_row_rl layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * resolves each required child by ID in a fixed order. If all are found, it hands them to the
 * private constructor; if one is missing, it throws an exception naming that ID. The fields are
 * final, so the references never change after construction.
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

public final class ListItemMonitorRowRlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child: bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout firstLinear;

  @NonNull
  public final ImageView ivMonitorChart;

  @NonNull
  public final ImageView ivPollutantInfo;

  @NonNull
  public final LinearLayout secondLinear;

  @NonNull
  public final LinearLayout thirdLinear;

  @NonNull
  public final TextView tvMonitorDescription;

  @NonNull
  public final TextView tvMonitorName;

  @NonNull
  public final TextView tvMonitorValue;

  @NonNull
  public final TextView tvMonitorValueInfo;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ListItemMonitorRowRlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout firstLinear,
      @NonNull ImageView ivMonitorChart, @NonNull ImageView ivPollutantInfo,
      @NonNull LinearLayout secondLinear, @NonNull LinearLayout thirdLinear,
      @NonNull TextView tvMonitorDescription, @NonNull TextView tvMonitorName,
      @NonNull TextView tvMonitorValue, @NonNull TextView tvMonitorValueInfo) {
    this.rootView = rootView;
    this.container = container;
    this.firstLinear = firstLinear;
    this.ivMonitorChart = ivMonitorChart;
    this.ivPollutantInfo = ivPollutantInfo;
    this.secondLinear = secondLinear;
    this.thirdLinear = thirdLinear;
    this.tvMonitorDescription = tvMonitorDescription;
    this.tvMonitorName = tvMonitorName;
    this.tvMonitorValue = tvMonitorValue;
    this.tvMonitorValueInfo = tvMonitorValueInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMonitorRowRlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is never attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMonitorRowRlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false and done by hand below, so the inflater returns the layout's own root rather than
    // the parent, and that root is what bind expects. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_monitor_row_rl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMonitorRowRlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block while id still holds the ID it tried, so the
    // exception below names the first missing view in this order.
    missingId: {
      // Throws ClassCastException if bind is handed a root that is not a LinearLayout; no ID
      // lookup is made for this field.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.first_linear;
      LinearLayout firstLinear = ViewBindings.findChildViewById(rootView, id);
      if (firstLinear == null) {
        break missingId;
      }

      id = R.id.ivMonitorChart;
      ImageView ivMonitorChart = ViewBindings.findChildViewById(rootView, id);
      if (ivMonitorChart == null) {
        break missingId;
      }

      id = R.id.ivPollutantInfo;
      ImageView ivPollutantInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPollutantInfo == null) {
        break missingId;
      }

      id = R.id.second_linear;
      LinearLayout secondLinear = ViewBindings.findChildViewById(rootView, id);
      if (secondLinear == null) {
        break missingId;
      }

      id = R.id.third_linear;
      LinearLayout thirdLinear = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinear == null) {
        break missingId;
      }

      id = R.id.tvMonitorDescription;
      TextView tvMonitorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorDescription == null) {
        break missingId;
      }

      id = R.id.tvMonitorName;
      TextView tvMonitorName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorName == null) {
        break missingId;
      }

      id = R.id.tvMonitorValue;
      TextView tvMonitorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorValue == null) {
        break missingId;
      }

      id = R.id.tvMonitorValueInfo;
      TextView tvMonitorValueInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorValueInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast again for the private
      // rootView field.
      return new ListItemMonitorRowRlBinding((LinearLayout) rootView, container, firstLinear,
          ivMonitorChart, ivPollutantInfo, secondLinear, thirdLinear, tvMonitorDescription,
          tvMonitorName, tvMonitorValue, tvMonitorValueInfo);
    }
    // Example: if tvMonitorName is absent, the six earlier lookups pass, id holds
    // R.id.tvMonitorName, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
