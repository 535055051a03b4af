/*
 * Wraps the list_item_favorite_index_station layout, whose RelativeLayout root holds a delete
 * ImageButton, three LinearLayouts and six TextViews for station and value details. inflate builds
 * the tree from the layout resource, attaches it if asked, and passes the root to bind. bind
 * searches for ten child views in declaration order and takes rlFavoriteStation from the root
 * itself, so the binding stores the root view in two fields. The first view that is not found
 * stops bind with a NullPointerException naming its id, and the private constructor runs only when
 * every lookup succeeds.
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

public final class ListItemFavoriteIndexStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgBtDel;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final LinearLayout llIndexInformation;

  @NonNull
  public final LinearLayout llIndexValue;

  /**
   * Refers to the same object as rootView: bind assigns it from the root instead of searching for
   * it among the children.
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
  public final TextView tvValue;

  @NonNull
  public final TextView tvValueDescription;

  private ListItemFavoriteIndexStationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imgBtDel, @NonNull LinearLayout itemContent,
      @NonNull LinearLayout llIndexInformation, @NonNull LinearLayout llIndexValue,
      @NonNull RelativeLayout rlFavoriteStation, @NonNull TextView tvDateTime,
      @NonNull TextView tvMonitorName, @NonNull TextView tvStationId,
      @NonNull TextView tvStationName, @NonNull TextView tvValue,
      @NonNull TextView tvValueDescription) {
    this.rootView = rootView;
    this.imgBtDel = imgBtDel;
    this.itemContent = itemContent;
    this.llIndexInformation = llIndexInformation;
    this.llIndexValue = llIndexValue;
    this.rlFavoriteStation = rlFavoriteStation;
    this.tvDateTime = tvDateTime;
    this.tvMonitorName = tvMonitorName;
    this.tvStationId = tvStationId;
    this.tvStationName = tvStationName;
    this.tvValue = tvValue;
    this.tvValueDescription = tvValueDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavoriteIndexStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoriteIndexStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater use the parent's layout params
    // without attaching the root; attachment happens only through addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_favorite_index_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavoriteIndexStationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before every search, so a break leaves the id of the first absent view; for
    // example, if imgBtDel, itemContent and llIndexInformation are found but llIndexValue is not,
    // id is R.id.llIndexValue and the later searches never run.
    missingId: {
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

      // This cast comes after the first four lookups and before the last six, so a root that is
      // not a RelativeLayout throws ClassCastException even when one of the later views is also
      // missing.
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

      // rlFavoriteStation is passed twice, once as the root and once as the field of the same
      // name, so getRoot() and rlFavoriteStation return the same view.
      return new ListItemFavoriteIndexStationBinding(rlFavoriteStation, imgBtDel, itemContent,
          llIndexInformation, llIndexValue, rlFavoriteStation, tvDateTime, tvMonitorName,
          tvStationId, tvStationName, tvValue, tvValueDescription);
    }
    // Only a failed child lookup reaches here; the root is never searched, so its id can never
    // appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
