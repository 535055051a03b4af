/*
 * Holds typed references to ten child views of the tree built from
 * R.layout.monitor_item_highest_pollutant, plus its RelativeLayout root. Either inflate overload
 * builds that tree and hands it to bind, and bind also accepts a tree inflated elsewhere. bind
 * looks up each required id in a fixed order. It either builds the object with every view found or
 * throws, naming the first id it could not find. Since the constructor is private, every public
 * field is non-null once an instance exists.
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

public final class MonitorItemHighestPollutantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMonReportHourOfDay1;

  @NonNull
  public final LinearLayout llMonReportHourOfDay2;

  @NonNull
  public final LinearLayout llMonReportValue1;

  @NonNull
  public final LinearLayout llMonReportValue2;

  @NonNull
  public final TextView tvMonReportHourOfDay1;

  @NonNull
  public final TextView tvMonReportHourOfDay2;

  @NonNull
  public final TextView tvMonReportRunningHour;

  @NonNull
  public final TextView tvMonReportValue1;

  @NonNull
  public final TextView tvMonReportValue2;

  @NonNull
  public final TextView tvMonShortName;

  private MonitorItemHighestPollutantBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMonReportHourOfDay1, @NonNull LinearLayout llMonReportHourOfDay2,
      @NonNull LinearLayout llMonReportValue1, @NonNull LinearLayout llMonReportValue2,
      @NonNull TextView tvMonReportHourOfDay1, @NonNull TextView tvMonReportHourOfDay2,
      @NonNull TextView tvMonReportRunningHour, @NonNull TextView tvMonReportValue1,
      @NonNull TextView tvMonReportValue2, @NonNull TextView tvMonShortName) {
    this.rootView = rootView;
    this.llMonReportHourOfDay1 = llMonReportHourOfDay1;
    this.llMonReportHourOfDay2 = llMonReportHourOfDay2;
    this.llMonReportValue1 = llMonReportValue1;
    this.llMonReportValue2 = llMonReportValue2;
    this.tvMonReportHourOfDay1 = tvMonReportHourOfDay1;
    this.tvMonReportHourOfDay2 = tvMonReportHourOfDay2;
    this.tvMonReportRunningHour = tvMonReportRunningHour;
    this.tvMonReportValue1 = tvMonReportValue1;
    this.tvMonReportValue2 = tvMonReportValue2;
    this.tvMonShortName = tvMonShortName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static MonitorItemHighestPollutantBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorItemHighestPollutantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, because
    // inflate with attach set would return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.monitor_item_highest_pollutant, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorItemHighestPollutantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the throw, with id still holding the lookup
    // that failed.
    missingId: {
      id = R.id.llMonReportHourOfDay1;
      LinearLayout llMonReportHourOfDay1 = ViewBindings.findChildViewById(rootView, id);
      if (llMonReportHourOfDay1 == null) {
        break missingId;
      }

      id = R.id.llMonReportHourOfDay2;
      LinearLayout llMonReportHourOfDay2 = ViewBindings.findChildViewById(rootView, id);
      if (llMonReportHourOfDay2 == null) {
        break missingId;
      }

      id = R.id.llMonReportValue1;
      LinearLayout llMonReportValue1 = ViewBindings.findChildViewById(rootView, id);
      if (llMonReportValue1 == null) {
        break missingId;
      }

      id = R.id.llMonReportValue2;
      LinearLayout llMonReportValue2 = ViewBindings.findChildViewById(rootView, id);
      if (llMonReportValue2 == null) {
        break missingId;
      }

      id = R.id.tvMonReportHourOfDay1;
      TextView tvMonReportHourOfDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonReportHourOfDay1 == null) {
        break missingId;
      }

      id = R.id.tvMonReportHourOfDay2;
      TextView tvMonReportHourOfDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonReportHourOfDay2 == null) {
        break missingId;
      }

      id = R.id.tvMonReportRunningHour;
      TextView tvMonReportRunningHour = ViewBindings.findChildViewById(rootView, id);
      if (tvMonReportRunningHour == null) {
        break missingId;
      }

      id = R.id.tvMonReportValue1;
      TextView tvMonReportValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonReportValue1 == null) {
        break missingId;
      }

      id = R.id.tvMonReportValue2;
      TextView tvMonReportValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonReportValue2 == null) {
        break missingId;
      }

      id = R.id.tvMonShortName;
      TextView tvMonShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonShortName == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new MonitorItemHighestPollutantBinding((RelativeLayout) rootView,
          llMonReportHourOfDay1, llMonReportHourOfDay2, llMonReportValue1, llMonReportValue2,
          tvMonReportHourOfDay1, tvMonReportHourOfDay2, tvMonReportRunningHour, tvMonReportValue1,
          tvMonReportValue2, tvMonShortName);
    }
    // getResourceName gives the id in package:type/entry form, so a missing tvMonShortName ends
    // the message with :id/tvMonShortName.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
