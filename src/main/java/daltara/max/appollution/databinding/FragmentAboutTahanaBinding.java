/*
 * Holds typed references to the views of the fragment_about_tahana layout so callers can use them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, both of which end in bind, or passes an already-inflated root to bind directly. bind
 * looks up each required child by resource ID in a fixed order, stops at the first one not found
 * and throws with that ID's resource name, and otherwise hands all views to the private
 * constructor. The object holds final references only, so it reflects the view tree it was bound
 * to and is not refreshed if that tree changes later.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import daltara.max.appollution.R;
import daltara.max.appollution.views.MyViews.RangeGraph;
import daltara.max.appollution.views.MyViews.SpeedometerGauge;

public final class FragmentAboutTahanaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAboutTahanaReports;

  @NonNull
  public final Button btIndImg;

  @NonNull
  public final Button btNameTahInf;

  /**
   * Declared as RelativeLayout, so the layout element with this ID must be one, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayoutBottom;

  @NonNull
  public final LinearLayout linearLayoutListMet;

  @NonNull
  public final LinearLayout linearLayoutListMez;

  /**
   * The field name drops the underscore of its resource ID, linearLayoutRain_Srad, so search the
   * layout for that spelling rather than the field name.
   */
  @NonNull
  public final LinearLayout linearLayoutRainSrad;

  @NonNull
  public final LinearLayout linearLayoutTemp;

  @NonNull
  public final LinearLayout linearLayoutWind;

  @NonNull
  public final LinearLayout llStationInfo;

  @NonNull
  public final LinearLayout llStationInfoDetails;

  @NonNull
  public final ListView lvMet;

  @NonNull
  public final ListView lvMez;

  @NonNull
  public final RangeGraph rangeGraph;

  @NonNull
  public final SpeedometerGauge speedometer;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout stationDashboard;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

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
  public final TextView tvRain;

  @NonNull
  public final TextView tvRainTitle;

  @NonNull
  public final TextView tvStationOwner;

  @NonNull
  public final TextView tvStationRegion;

  @NonNull
  public final TextView tvTahanaName;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTempTitle;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindTitle;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given, with
   * no checks of its own.
   */
  private FragmentAboutTahanaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btAboutTahanaReports, @NonNull Button btIndImg, @NonNull Button btNameTahInf,
      @NonNull RelativeLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayoutBottom,
      @NonNull LinearLayout linearLayoutListMet, @NonNull LinearLayout linearLayoutListMez,
      @NonNull LinearLayout linearLayoutRainSrad, @NonNull LinearLayout linearLayoutTemp,
      @NonNull LinearLayout linearLayoutWind, @NonNull LinearLayout llStationInfo,
      @NonNull LinearLayout llStationInfoDetails, @NonNull ListView lvMet, @NonNull ListView lvMez,
      @NonNull RangeGraph rangeGraph, @NonNull SpeedometerGauge speedometer,
      @NonNull RelativeLayout stationDashboard, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView2,
      @NonNull TextView tvAirQualityTitle, @NonNull TextView tvDateTime,
      @NonNull TextView tvIndText, @NonNull TextView tvIndex, @NonNull TextView tvMeasurementDate,
      @NonNull TextView tvRain, @NonNull TextView tvRainTitle, @NonNull TextView tvStationOwner,
      @NonNull TextView tvStationRegion, @NonNull TextView tvTahanaName, @NonNull TextView tvTemp,
      @NonNull TextView tvTempTitle, @NonNull TextView tvWind, @NonNull TextView tvWindTitle) {
    this.rootView = rootView;
    this.btAboutTahanaReports = btAboutTahanaReports;
    this.btIndImg = btIndImg;
    this.btNameTahInf = btNameTahInf;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayoutBottom = linearLayoutBottom;
    this.linearLayoutListMet = linearLayoutListMet;
    this.linearLayoutListMez = linearLayoutListMez;
    this.linearLayoutRainSrad = linearLayoutRainSrad;
    this.linearLayoutTemp = linearLayoutTemp;
    this.linearLayoutWind = linearLayoutWind;
    this.llStationInfo = llStationInfo;
    this.llStationInfoDetails = llStationInfoDetails;
    this.lvMet = lvMet;
    this.lvMez = lvMez;
    this.rangeGraph = rangeGraph;
    this.speedometer = speedometer;
    this.stationDashboard = stationDashboard;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView2 = textView2;
    this.tvAirQualityTitle = tvAirQualityTitle;
    this.tvDateTime = tvDateTime;
    this.tvIndText = tvIndText;
    this.tvIndex = tvIndex;
    this.tvMeasurementDate = tvMeasurementDate;
    this.tvRain = tvRain;
    this.tvRainTitle = tvRainTitle;
    this.tvStationOwner = tvStationOwner;
    this.tvStationRegion = tvStationRegion;
    this.tvTahanaName = tvTahanaName;
    this.tvTemp = tvTemp;
    this.tvTempTitle = tvTempTitle;
    this.tvWind = tvWind;
    this.tvWindTitle = tvWindTitle;
  }

  /**
   * Returns the object that is also held in stationDashboard.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to add.
   */
  @NonNull
  public static FragmentAboutTahanaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutTahanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params that
    // match the parent's type, while the attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_about_tahana, parent, false);
    // When attachToParent is true, parent must be non-null, or parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only within root, so it finds the same views whether or not root was attached.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, because it is cast to one both for stationDashboard and for
   * the constructor; any other root class throws ClassCastException.
   */
  @NonNull
  public static FragmentAboutTahanaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id still holds the
    // ID that was not found; the return at the end of the block is the only way out on success.
    missingId: {
      id = R.id.btAboutTahanaReports;
      // findChildViewById returns null when no descendant has this ID; the result is cast to the
      // declared type, so a view of another class with this ID throws ClassCastException instead
      // of reaching the null check.
      Button btAboutTahanaReports = ViewBindings.findChildViewById(rootView, id);
      if (btAboutTahanaReports == null) {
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

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayoutBottom;
      LinearLayout linearLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBottom == null) {
        break missingId;
      }

      id = R.id.linearLayoutListMet;
      LinearLayout linearLayoutListMet = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutListMet == null) {
        break missingId;
      }

      id = R.id.linearLayoutListMez;
      LinearLayout linearLayoutListMez = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutListMez == null) {
        break missingId;
      }

      // Resource ID with an underscore; the generated field name omits it.
      id = R.id.linearLayoutRain_Srad;
      LinearLayout linearLayoutRainSrad = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRainSrad == null) {
        break missingId;
      }

      id = R.id.linearLayoutTemp;
      LinearLayout linearLayoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTemp == null) {
        break missingId;
      }

      id = R.id.linearLayoutWind;
      LinearLayout linearLayoutWind = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWind == null) {
        break missingId;
      }

      id = R.id.llStationInfo;
      LinearLayout llStationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llStationInfo == null) {
        break missingId;
      }

      id = R.id.llStationInfoDetails;
      LinearLayout llStationInfoDetails = ViewBindings.findChildViewById(rootView, id);
      if (llStationInfoDetails == null) {
        break missingId;
      }

      id = R.id.lvMet;
      ListView lvMet = ViewBindings.findChildViewById(rootView, id);
      if (lvMet == null) {
        break missingId;
      }

      id = R.id.lvMez;
      ListView lvMez = ViewBindings.findChildViewById(rootView, id);
      if (lvMez == null) {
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

      // Needs no lookup and leaves id unchanged, since the root itself is used.
      RelativeLayout stationDashboard = (RelativeLayout) rootView;

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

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

      id = R.id.tvRain;
      TextView tvRain = ViewBindings.findChildViewById(rootView, id);
      if (tvRain == null) {
        break missingId;
      }

      id = R.id.tvRainTitle;
      TextView tvRainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRainTitle == null) {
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

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvTempTitle;
      TextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle == null) {
        break missingId;
      }

      id = R.id.tvWind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tvWindTitle;
      TextView tvWindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWindTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so the constructor receives no
      // null argument.
      return new FragmentAboutTahanaBinding((RelativeLayout) rootView, btAboutTahanaReports,
          btIndImg, btNameTahInf, linearLayout2, linearLayout3, linearLayout4, linearLayoutBottom,
          linearLayoutListMet, linearLayoutListMez, linearLayoutRainSrad, linearLayoutTemp,
          linearLayoutWind, llStationInfo, llStationInfoDetails, lvMet, lvMez, rangeGraph,
          speedometer, stationDashboard, textView12, textView13, textView14, textView2,
          tvAirQualityTitle, tvDateTime, tvIndText, tvIndex, tvMeasurementDate, tvRain,
          tvRainTitle, tvStationOwner, tvStationRegion, tvTahanaName, tvTemp, tvTempTitle, tvWind,
          tvWindTitle);
    }
    // Example: if btAboutTahanaReports is present but btIndImg is absent, the block breaks with id
    // equal to R.id.btIndImg, and getResourceName gives a name ending in id/btIndImg. Only the
    // first missing view in the order above is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying the resource name, not a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
