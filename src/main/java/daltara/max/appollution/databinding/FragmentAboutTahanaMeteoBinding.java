/*
 * Holds typed references to the views of the fragment_about_tahana_meteo layout, built either by
 * inflating that layout through an inflate overload or by binding an existing root. Both inflate
 * paths finish in bind, which looks up each required child by resource ID in a fixed order and
 * throws with the first missing ID's resource name. Otherwise bind passes every view to the
 * private constructor, and the instance keeps those final references unchanged from then on.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;
import daltara.max.appollution.views.MyViews.RangeGraph;
import daltara.max.appollution.views.MyViews.SpeedometerGauge;

public final class FragmentAboutTahanaMeteoBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which keeps the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field name differs from its resource ID, Meteorology_Text, which is the spelling used in the
   * layout.
   */
  @NonNull
  public final TextView MeteorologyText;

  @NonNull
  public final Button btIndImg;

  @NonNull
  public final Button btNameTahInf;

  @NonNull
  public final GridView gvMonitors;

  /**
   * Typed as RelativeLayout, so the layout element with this ID must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayoutDate;

  /**
   * Comes from the resource ID linearLayout_llStationInfo; the underscore and the lower-case l are
   * merged into the field name.
   */
  @NonNull
  public final LinearLayout linearLayoutLlStationInfo;

  @NonNull
  public final LinearLayout linearLayoutMeteo;

  @NonNull
  public final LinearLayout linearLayoutgvMonitors;

  @NonNull
  public final LinearLayout llStationInfoDetails;

  @NonNull
  public final RangeGraph rangeGraph;

  @NonNull
  public final SpeedometerGauge speedometer;

  /**
   * Same object as rootView; bind takes it from the root rather than by ID.
   */
  @NonNull
  public final RelativeLayout stationDashboard;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAirQualityTitle;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvIndText;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvMeasurementDate;

  @NonNull
  public final TextView tvStationOwner;

  @NonNull
  public final TextView tvStationRegion;

  @NonNull
  public final TextView tvTahanaName;

  /**
   * Only bind calls this; the references are stored without checks.
   */
  private FragmentAboutTahanaMeteoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView MeteorologyText, @NonNull Button btIndImg, @NonNull Button btNameTahInf,
      @NonNull GridView gvMonitors, @NonNull RelativeLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayoutDate,
      @NonNull LinearLayout linearLayoutLlStationInfo, @NonNull LinearLayout linearLayoutMeteo,
      @NonNull LinearLayout linearLayoutgvMonitors, @NonNull LinearLayout llStationInfoDetails,
      @NonNull RangeGraph rangeGraph, @NonNull SpeedometerGauge speedometer,
      @NonNull RelativeLayout stationDashboard, @NonNull TextView textView2,
      @NonNull TextView tvAirQualityTitle, @NonNull TextView tvDateTime,
      @NonNull TextView tvIndText, @NonNull TextView tvIndex, @NonNull TextView tvMeasurementDate,
      @NonNull TextView tvStationOwner, @NonNull TextView tvStationRegion,
      @NonNull TextView tvTahanaName) {
    this.rootView = rootView;
    this.MeteorologyText = MeteorologyText;
    this.btIndImg = btIndImg;
    this.btNameTahInf = btNameTahInf;
    this.gvMonitors = gvMonitors;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayoutDate = linearLayoutDate;
    this.linearLayoutLlStationInfo = linearLayoutLlStationInfo;
    this.linearLayoutMeteo = linearLayoutMeteo;
    this.linearLayoutgvMonitors = linearLayoutgvMonitors;
    this.llStationInfoDetails = llStationInfoDetails;
    this.rangeGraph = rangeGraph;
    this.speedometer = speedometer;
    this.stationDashboard = stationDashboard;
    this.textView2 = textView2;
    this.tvAirQualityTitle = tvAirQualityTitle;
    this.tvDateTime = tvDateTime;
    this.tvIndText = tvIndText;
    this.tvIndex = tvIndex;
    this.tvMeasurementDate = tvMeasurementDate;
    this.tvStationOwner = tvStationOwner;
    this.tvStationRegion = tvStationRegion;
    this.tvTahanaName = tvTahanaName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutTahanaMeteoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutTahanaMeteoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size layout params for the parent's type;
    // attaching is then done separately below.
    View root = inflater.inflate(R.layout.fragment_about_tahana_meteo, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; it is cast for both stationDashboard and the constructor,
   * and any other class throws ClassCastException.
   */
  @NonNull
  public static FragmentAboutTahanaMeteoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break, it names the view not found; success
    // leaves only through the return inside this block.
    missingId: {
      id = R.id.Meteorology_Text;
      // Returns null when no descendant has the ID; a view of the wrong class with this ID throws
      // ClassCastException at this assignment instead.
      TextView MeteorologyText = ViewBindings.findChildViewById(rootView, id);
      if (MeteorologyText == null) {
        break missingId;
      }

      id = R.id.btIndImg;
      Button btIndImg = ViewBindings.findChildViewById(rootView, id);
      if (btIndImg == null) {
        break missingId;
      }

      id = R.id.btNameTahInf;
      Button btNameTahInf = ViewBindings.findChildViewById(rootView, id);
      if (btNameTahInf == null) {
        break missingId;
      }

      id = R.id.gvMonitors;
      GridView gvMonitors = ViewBindings.findChildViewById(rootView, id);
      if (gvMonitors == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      RelativeLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutDate;
      LinearLayout linearLayoutDate = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDate == null) {
        break missingId;
      }

      id = R.id.linearLayout_llStationInfo;
      LinearLayout linearLayoutLlStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLlStationInfo == null) {
        break missingId;
      }

      id = R.id.linearLayoutMeteo;
      LinearLayout linearLayoutMeteo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMeteo == null) {
        break missingId;
      }

      id = R.id.linearLayoutgvMonitors;
      LinearLayout linearLayoutgvMonitors = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutgvMonitors == null) {
        break missingId;
      }

      id = R.id.llStationInfoDetails;
      LinearLayout llStationInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (llStationInfoDetails == null) {
        break missingId;
      }

      id = R.id.rangeGraph;
      RangeGraph rangeGraph = ViewBindings.findChildViewById(rootView, id);
      if (rangeGraph == null) {
        break missingId;
      }

      id = R.id.speedometer;
      SpeedometerGauge speedometer = ViewBindings.findChildViewById(rootView, id);
      if (speedometer == null) {
        break missingId;
      }

      // The root is used directly, so id is not updated here.
      RelativeLayout stationDashboard = (RelativeLayout) rootView;

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvAirQualityTitle;
      TextView tvAirQualityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAirQualityTitle == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvIndText;
      TextView tvIndText = ViewBindings.findChildViewById(rootView, id);
      if (tvIndText == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvMeasurementDate;
      TextView tvMeasurementDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementDate == null) {
        break missingId;
      }

      id = R.id.tvStationOwner;
      TextView tvStationOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvStationOwner == null) {
        break missingId;
      }

      id = R.id.tvStationRegion;
      TextView tvStationRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvStationRegion == null) {
        break missingId;
      }

      id = R.id.tvTahanaName;
      TextView tvTahanaName = ViewBindings.findChildViewById(rootView, id);
      if (tvTahanaName == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new FragmentAboutTahanaMeteoBinding((RelativeLayout) rootView, MeteorologyText,
          btIndImg, btNameTahInf, gvMonitors, linearLayout2, linearLayout3, linearLayoutDate,
          linearLayoutLlStationInfo, linearLayoutMeteo, linearLayoutgvMonitors,
          llStationInfoDetails, rangeGraph, speedometer, stationDashboard, textView2,
          tvAirQualityTitle, tvDateTime, tvIndText, tvIndex, tvMeasurementDate, tvStationOwner,
          tvStationRegion, tvTahanaName);
    }
    // Example: if gvMonitors is missing, id still holds R.id.gvMonitors, and the message ends in
    // id/gvMonitors; later views are not checked, so only the first absent one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
