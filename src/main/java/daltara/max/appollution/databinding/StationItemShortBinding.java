/*
 * Holds typed references to the two text views of a short station item layout whose root is a
 * LinearLayout. inflate creates the layout and hands it to bind, which finds the id text view
 * first and the name text view second. It then either builds the instance or throws, naming the
 * first id it could not find.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class StationItemShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStationShortId;

  @NonNull
  public final TextView tvStationShortName;

  private StationItemShortBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvStationShortId, @NonNull TextView tvStationShortName) {
    this.rootView = rootView;
    this.tvStationShortId = tvStationShortId;
    this.tvStationShortName = tvStationShortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationItemShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationItemShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root itself; attaching is done
    // separately with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.station_item_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationItemShortBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvStationShortId;
      TextView tvStationShortId = ViewBindings.findChildViewById(rootView, id);
      if (tvStationShortId == null) {
        break missingId;
      }

      id = R.id.tvStationShortName;
      TextView tvStationShortName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationShortName == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; getRoot later returns that same object.
      return new StationItemShortBinding((LinearLayout) rootView, tvStationShortId,
          tvStationShortName);
    }
    // id still holds the failed lookup, so if only tvStationShortName is missing the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
