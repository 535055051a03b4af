/*
 * Maps the list_monitor layout, a RelativeLayout root with one button and four text views, to
 * public final fields. The path runs from inflate to bind to the private constructor. bind looks
 * up the five children in declaration order. It either constructs the binding with all of them or
 * throws with the name of the first ID that could not be found.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class ListMonitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btPolutInf;

  @NonNull
  public final TextView tvLvVal;

  @NonNull
  public final TextView tvMonFrndName;

  @NonNull
  public final TextView tvMonName;

  @NonNull
  public final TextView tvPollId;

  private ListMonitorBinding(@NonNull RelativeLayout rootView, @NonNull Button btPolutInf,
      @NonNull TextView tvLvVal, @NonNull TextView tvMonFrndName, @NonNull TextView tvMonName,
      @NonNull TextView tvPollId) {
    this.rootView = rootView;
    this.btPolutInf = btPolutInf;
    this.tvLvVal = tvLvVal;
    this.tvMonFrndName = tvMonFrndName;
    this.tvMonName = tvMonName;
    this.tvPollId = tvPollId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and the root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_monitor, parent, false);
    // Attached by hand after inflating with attach false, so the inflater returns the layout root
    // rather than the parent and bind receives the right view. A null parent with attachToParent
    // true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMonitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are five lookups, each guarded; the first null jumps past the return to the error
    // lines below.
    missingId: {
      id = R.id.btPolutInf;
      Button btPolutInf = ViewBindings.findChildViewById(rootView, id);
      if (btPolutInf == null) {
        break missingId;
      }

      id = R.id.tvLvVal;
      TextView tvLvVal = ViewBindings.findChildViewById(rootView, id);
      if (tvLvVal == null) {
        break missingId;
      }

      id = R.id.tvMonFrndName;
      TextView tvMonFrndName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonFrndName == null) {
        break missingId;
      }

      id = R.id.tvMonName;
      TextView tvMonName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonName == null) {
        break missingId;
      }

      id = R.id.tvPollId;
      TextView tvPollId = ViewBindings.findChildViewById(rootView, id);
      if (tvPollId == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so binding a root of another type throws
      // ClassCastException.
      return new ListMonitorBinding((RelativeLayout) rootView, btPolutInf, tvLvVal, tvMonFrndName,
          tvMonName, tvPollId);
    }
    // Example: with btPolutInf and tvLvVal found but tvMonFrndName missing, id holds
    // R.id.tvMonFrndName and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
