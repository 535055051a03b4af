/*
 * Binds list_item_monitor_row: a ConstraintLayout root with a Guideline, two ImageViews and three
 * TextViews for a monitor's name, value and description. inflate builds the tree and passes it to
 * bind, which looks up the six children in order. bind then returns a holder with all fields set,
 * or throws naming the first absent id. Its shape matches the list_item_monitor_row2 binding
 * except that the guideline's id is guideline2.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class ListItemMonitorRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind casts the root into this field rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Only positions sibling views within the ConstraintLayout, yet bind still requires it to exist.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivMonitorChart;

  @NonNull
  public final ImageView ivPollutantInfo;

  @NonNull
  public final TextView tvMonitorDescription;

  @NonNull
  public final TextView tvMonitorName;

  @NonNull
  public final TextView tvMonitorValue;

  /**
   * Private, so holders come only from bind, once each looked-up view has been checked for null.
   */
  private ListItemMonitorRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline2,
      @NonNull ImageView ivMonitorChart, @NonNull ImageView ivPollutantInfo,
      @NonNull TextView tvMonitorDescription, @NonNull TextView tvMonitorName,
      @NonNull TextView tvMonitorValue) {
    this.rootView = rootView;
    this.container = container;
    this.guideline2 = guideline2;
    this.ivMonitorChart = ivMonitorChart;
    this.ivPollutantInfo = ivPollutantInfo;
    this.tvMonitorDescription = tvMonitorDescription;
    this.tvMonitorName = tvMonitorName;
    this.tvMonitorValue = tvMonitorValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMonitorRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied until the row is added with
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMonitorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root; with attachToParent true, parent
    // must be non-null because it is dereferenced below.
    View root = inflater.inflate(R.layout.list_item_monitor_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMonitorRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block: a break leaves id at the view that was not found; reaching the return means
    // all six lookups succeeded.
    missingId: {
      // Done before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before any missing-view check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline2;
      // Checked first, so a layout without R.id.guideline2 reports that id even when later
      // children are missing too.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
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

      return new ListItemMonitorRowBinding((ConstraintLayout) rootView, container, guideline2,
          ivMonitorChart, ivPollutantInfo, tvMonitorDescription, tvMonitorName, tvMonitorValue);
    }
    // Example: if ivMonitorChart is the first absent view, id is R.id.ivMonitorChart and the
    // message ends with a name such as daltara.max.appollution:id/ivMonitorChart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
