/*
 * Binds list_item_monitor_row2: a ConstraintLayout root with a Guideline, two ImageViews and three
 * TextViews for a monitor's name, value and description. inflate builds the tree and hands it to
 * bind, which finds the six children in order. bind then either returns a holder with every field
 * set or throws, naming the first absent id. Its shape matches the list_item_monitor_row binding
 * except that the guideline's id here is guideline rather than guideline2.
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

public final class ListItemMonitorRow2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A Guideline only positions other views in a ConstraintLayout, but it is still held here and
   * must be present for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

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
   * Private, so holders come only from bind, after each looked-up view has been checked for null.
   */
  private ListItemMonitorRow2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull ImageView ivMonitorChart, @NonNull ImageView ivPollutantInfo,
      @NonNull TextView tvMonitorDescription, @NonNull TextView tvMonitorName,
      @NonNull TextView tvMonitorValue) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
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
  public static ListItemMonitorRow2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied; the caller must give
    // params when adding the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMonitorRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; when attachToParent is true,
    // parent must be non-null because it is dereferenced below.
    View root = inflater.inflate(R.layout.list_item_monitor_row2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMonitorRow2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block: a break leaves id set to the view that was not found, and only a full pass
    // reaches the return.
    missingId: {
      // The cast precedes all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.guideline;
      // Looked up first, so a layout lacking R.id.guideline reports that id even if other children
      // are missing too.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      return new ListItemMonitorRow2Binding((ConstraintLayout) rootView, container, guideline,
          ivMonitorChart, ivPollutantInfo, tvMonitorDescription, tvMonitorName, tvMonitorValue);
    }
    // Example: if only tvMonitorValue is missing, id is R.id.tvMonitorValue and the message ends
    // with a name such as daltara.max.appollution:id/tvMonitorValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
