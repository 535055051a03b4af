/*
 * Holds typed references to the views of the list_item_favorite_monitors_station layout: a
 * RelativeLayout root with one ImageButton, four LinearLayouts and seven TextViews. The
 * one-argument inflate delegates to the three-argument inflate, and that hands the inflated tree
 * to bind. bind resolves each child by id in a fixed order and either builds the holder or throws
 * on the first id it cannot find. Callers then read the public final fields directly; none of them
 * changes after construction.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class ListItemFavoriteMonitorsStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout TempValue;

  @NonNull
  public final ImageButton imgBtDel;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final LinearLayout llIndexInformation;

  @NonNull
  public final LinearLayout llIndexValue;

  /**
   * Not found by a child lookup: bind assigns the root itself here, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final RelativeLayout rlFavoriteStation;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMonitorName;

  @NonNull
  public final TextView tvStationId;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvTempValue;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueDescription;

  /**
   * Private, so instances come only from bind, which runs after every looked-up view has been
   * checked for null.
   */
  private ListItemFavoriteMonitorsStationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout TempValue, @NonNull ImageButton imgBtDel,
      @NonNull LinearLayout itemContent, @NonNull LinearLayout llIndexInformation,
      @NonNull LinearLayout llIndexValue, @NonNull RelativeLayout rlFavoriteStation,
      @NonNull TextView tvDateTime, @NonNull TextView tvMonitorName, @NonNull TextView tvStationId,
      @NonNull TextView tvStationName, @NonNull TextView tvTempValue, @NonNull TextView tvValue,
      @NonNull TextView tvValueDescription) {
    this.rootView = rootView;
    this.TempValue = TempValue;
    this.imgBtDel = imgBtDel;
    this.itemContent = itemContent;
    this.llIndexInformation = llIndexInformation;
    this.llIndexValue = llIndexValue;
    this.rlFavoriteStation = rlFavoriteStation;
    this.tvDateTime = tvDateTime;
    this.tvMonitorName = tvMonitorName;
    this.tvStationId = tvStationId;
    this.tvStationName = tvStationName;
    this.tvTempValue = tvTempValue;
    this.tvValue = tvValue;
    this.tvValueDescription = tvValueDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavoriteMonitorsStationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes in the XML are not applied; whoever adds the row later must supply
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoriteMonitorsStationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root rather than parent;
    // parent, when given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_favorite_monitors_station, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavoriteMonitorsStationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view it wanted, so the
    // code after the block knows which one was missing; reaching the return inside means all were
    // found.
    missingId: {
      id = R.id.Temp_Value;
      // Lookups run in this fixed order; if both Temp_Value and tvValue are absent, only
      // Temp_Value is reported, because the first break ends the search.
      LinearLayout TempValue = ViewBindings.findChildViewById(rootView, id);
      if (TempValue == null) {
        break missingId;
      }

      id = R.id.imgBtDel;
      ImageButton imgBtDel = ViewBindings.findChildViewById(rootView, id);
      if (imgBtDel == null) {
        break missingId;
      }

      id = R.id.itemContent;
      LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.llIndexInformation;
      LinearLayout llIndexInformation = ViewBindings.findChildViewById(rootView, id);
      if (llIndexInformation == null) {
        break missingId;
      }

      id = R.id.llIndexValue;
      LinearLayout llIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (llIndexValue == null) {
        break missingId;
      }

      // No lookup and no change to id: the root itself is this view. The cast throws
      // ClassCastException if the inflated root is not a RelativeLayout, but only after the five
      // lookups above have succeeded.
      RelativeLayout rlFavoriteStation = (RelativeLayout) rootView;

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvMonitorName;
      TextView tvMonitorName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorName == null) {
        break missingId;
      }

      id = R.id.tvStationId;
      TextView tvStationId = ViewBindings.findChildViewById(rootView, id);
      if (tvStationId == null) {
        break missingId;
      }

      id = R.id.tvStationName;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tvTempValue;
      TextView tvTempValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTempValue == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvValueDescription;
      TextView tvValueDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDescription == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlFavoriteStation.
      return new ListItemFavoriteMonitorsStationBinding((RelativeLayout) rootView, TempValue,
          imgBtDel, itemContent, llIndexInformation, llIndexValue, rlFavoriteStation, tvDateTime,
          tvMonitorName, tvStationId, tvStationName, tvTempValue, tvValue, tvValueDescription);
    }
    // Example: a missing tvDateTime leaves id = R.id.tvDateTime, which getResourceName turns into
    // a package:type/entry name such as daltara.max.appollution:id/tvDateTime, giving "Missing
    // required view with ID: daltara.max.appollution:id/tvDateTime".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
