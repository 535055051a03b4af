/*
 * Binds the gv_item_monitor layout: a RelativeLayout root holding a Button and three TextViews.
 * Both inflate overloads route through bind, which resolves the button and the three texts by id.
 * The root is exposed twice, as getRoot() and as linearLayoutMonitor, because the layout's root
 * carries that id. The binding keeps no other state.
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

public final class GvItemMonitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btPolutInf;

  @NonNull
  public final RelativeLayout linearLayoutMonitor;

  @NonNull
  public final TextView tvMonitorName;

  @NonNull
  public final TextView tvMonitorPollutantId;

  @NonNull
  public final TextView tvMonitorValue;

  private GvItemMonitorBinding(@NonNull RelativeLayout rootView, @NonNull Button btPolutInf,
      @NonNull RelativeLayout linearLayoutMonitor, @NonNull TextView tvMonitorName,
      @NonNull TextView tvMonitorPollutantId, @NonNull TextView tvMonitorValue) {
    this.rootView = rootView;
    this.btPolutInf = btPolutInf;
    this.linearLayoutMonitor = linearLayoutMonitor;
    this.tvMonitorName = tvMonitorName;
    this.tvMonitorPollutantId = tvMonitorPollutantId;
    this.tvMonitorValue = tvMonitorValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GvItemMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GvItemMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root layout params while attaching is left to the check below. Calling
    // inflate(inflater) passes null and false, giving a detached item.
    View root = inflater.inflate(R.layout.gv_item_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GvItemMonitorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btPolutInf, then tvMonitorName, tvMonitorPollutantId and tvMonitorValue. The
    // first null one decides the reported id.
    missingId: {
      id = R.id.btPolutInf;
      Button btPolutInf = ViewBindings.findChildViewById(rootView, id);
      if (btPolutInf == null) {
        break missingId;
      }

      // This is a cast of the root, not a search, so it cannot fail here. A non-RelativeLayout
      // root throws ClassCastException at this point instead of the NullPointerException below.
      RelativeLayout linearLayoutMonitor = (RelativeLayout) rootView;

      id = R.id.tvMonitorName;
      TextView tvMonitorName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorName == null) {
        break missingId;
      }

      id = R.id.tvMonitorPollutantId;
      TextView tvMonitorPollutantId = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorPollutantId == null) {
        break missingId;
      }

      id = R.id.tvMonitorValue;
      TextView tvMonitorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorValue == null) {
        break missingId;
      }

      // linearLayoutMonitor and the first argument are the same view, so getRoot() and
      // linearLayoutMonitor are interchangeable.
      return new GvItemMonitorBinding((RelativeLayout) rootView, btPolutInf, linearLayoutMonitor,
          tvMonitorName, tvMonitorPollutantId, tvMonitorValue);
    }
    // Only reached through a break, and id always holds a lookup id at that moment, never the
    // root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
