/*
 * Binds the layout_marker_info_forecast layout: a ConstraintLayout root with a station title, a
 * close ImageButton and five date and index-value TextView pairs named One to Five. inflate
 * creates the tree and passes the root to bind. bind checks all twelve children in sequence and
 * stops at the first missing one, throwing a NullPointerException that carries its resource name.
 * Only bind calls the private constructor, so every public field of a returned instance is
 * non-null.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;

public final class LayoutMarkerInfoForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields, constructor parameters and lookups are all in alphabetical order, so Five comes before
   * One and the order does not follow the numbering.
   */
  @NonNull
  public final TextView dateFive;

  @NonNull
  public final TextView dateFour;

  @NonNull
  public final TextView dateOne;

  /**
   * dateThr and indexValueThird are the third pair, despite their differing name forms.
   */
  @NonNull
  public final TextView dateThr;

  @NonNull
  public final TextView dateTwo;

  @NonNull
  public final ImageButton imgBtnClose;

  @NonNull
  public final TextView indexValueFive;

  @NonNull
  public final TextView indexValueFour;

  @NonNull
  public final TextView indexValueOne;

  @NonNull
  public final TextView indexValueThird;

  @NonNull
  public final TextView indexValueTwo;

  @NonNull
  public final TextView tvTitleStationName;

  /**
   * Eleven of the twelve view parameters are TextViews, so a swapped argument would still compile
   * and simply bind the wrong view.
   */
  private LayoutMarkerInfoForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateFive, @NonNull TextView dateFour, @NonNull TextView dateOne,
      @NonNull TextView dateThr, @NonNull TextView dateTwo, @NonNull ImageButton imgBtnClose,
      @NonNull TextView indexValueFive, @NonNull TextView indexValueFour,
      @NonNull TextView indexValueOne, @NonNull TextView indexValueThird,
      @NonNull TextView indexValueTwo, @NonNull TextView tvTitleStationName) {
    this.rootView = rootView;
    this.dateFive = dateFive;
    this.dateFour = dateFour;
    this.dateOne = dateOne;
    this.dateThr = dateThr;
    this.dateTwo = dateTwo;
    this.imgBtnClose = imgBtnClose;
    this.indexValueFive = indexValueFive;
    this.indexValueFour = indexValueFour;
    this.indexValueOne = indexValueOne;
    this.indexValueThird = indexValueThird;
    this.indexValueTwo = indexValueTwo;
    this.tvTitleStationName = tvTitleStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerInfoForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerInfoForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater never attaches; the addView below is the only place the root
    // gets added to parent.
    View root = inflater.inflate(R.layout.layout_marker_info_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerInfoForecastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id that failed; if
    // dateFive and dateOne are both absent, dateFive is reported because it is checked first.
    missingId: {
      id = R.id.dateFive;
      TextView dateFive = ViewBindings.findChildViewById(rootView, id);
      if (dateFive == null) {
        break missingId;
      }

      id = R.id.dateFour;
      TextView dateFour = ViewBindings.findChildViewById(rootView, id);
      if (dateFour == null) {
        break missingId;
      }

      id = R.id.dateOne;
      TextView dateOne = ViewBindings.findChildViewById(rootView, id);
      if (dateOne == null) {
        break missingId;
      }

      id = R.id.dateThr;
      TextView dateThr = ViewBindings.findChildViewById(rootView, id);
      if (dateThr == null) {
        break missingId;
      }

      id = R.id.dateTwo;
      TextView dateTwo = ViewBindings.findChildViewById(rootView, id);
      if (dateTwo == null) {
        break missingId;
      }

      // The close control is looked up as an ImageButton, so the view with this id must be that
      // type.
      id = R.id.imgBtnClose;
      ImageButton imgBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnClose == null) {
        break missingId;
      }

      id = R.id.indexValueFive;
      TextView indexValueFive = ViewBindings.findChildViewById(rootView, id);
      if (indexValueFive == null) {
        break missingId;
      }

      id = R.id.indexValueFour;
      TextView indexValueFour = ViewBindings.findChildViewById(rootView, id);
      if (indexValueFour == null) {
        break missingId;
      }

      id = R.id.indexValueOne;
      TextView indexValueOne = ViewBindings.findChildViewById(rootView, id);
      if (indexValueOne == null) {
        break missingId;
      }

      id = R.id.indexValueThird;
      TextView indexValueThird = ViewBindings.findChildViewById(rootView, id);
      if (indexValueThird == null) {
        break missingId;
      }

      id = R.id.indexValueTwo;
      TextView indexValueTwo = ViewBindings.findChildViewById(rootView, id);
      if (indexValueTwo == null) {
        break missingId;
      }

      id = R.id.tvTitleStationName;
      TextView tvTitleStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStationName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and a mismatch would put one
      // TextView into another's field.
      return new LayoutMarkerInfoForecastBinding((ConstraintLayout) rootView, dateFive, dateFour,
          dateOne, dateThr, dateTwo, imgBtnClose, indexValueFive, indexValueFour, indexValueOne,
          indexValueThird, indexValueTwo, tvTitleStationName);
    }
    // getResourceName turns the failing integer id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
