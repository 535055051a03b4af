/*
 * Gives typed access to a station report table under a LinearLayout root. It holds ten text views,
 * paired by name as value and header for stationName, time, pollutant, level and description, plus
 * four linear layouts and a header divider. Construction goes from inflate to bind to the private
 * constructor. bind checks the fifteen children in the order listed and refuses to build a partial
 * holder, throwing with the name of the first missing id instead. The divider is looked up as a
 * plain View, so any view type with that id satisfies it.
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

public final class StationReportTableBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, the same type bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView levelHeader;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llHeaderStationReportTable;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final LinearLayout llStationDetails;

  @NonNull
  public final TextView pollutant;

  @NonNull
  public final TextView pollutantHeader;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView stationNameHeader;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeHeader;

  /**
   * Declared as View rather than a widget subclass, so it offers only the base View API.
   */
  @NonNull
  public final View viewHeaderDivider;

  /**
   * Parameter order must match the argument order in bind's return statement. Many parameters
   * share a type, so a swapped pair would still compile but bind the wrong view.
   */
  private StationReportTableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView descriptionHeader, @NonNull TextView level,
      @NonNull TextView levelHeader, @NonNull LinearLayout llDescription,
      @NonNull LinearLayout llHeaderStationReportTable, @NonNull LinearLayout llLevel,
      @NonNull LinearLayout llStationDetails, @NonNull TextView pollutant,
      @NonNull TextView pollutantHeader, @NonNull TextView stationName,
      @NonNull TextView stationNameHeader, @NonNull TextView time, @NonNull TextView timeHeader,
      @NonNull View viewHeaderDivider) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionHeader = descriptionHeader;
    this.level = level;
    this.levelHeader = levelHeader;
    this.llDescription = llDescription;
    this.llHeaderStationReportTable = llHeaderStationReportTable;
    this.llLevel = llLevel;
    this.llStationDetails = llStationDetails;
    this.pollutant = pollutant;
    this.pollutantHeader = pollutantHeader;
    this.stationName = stationName;
    this.stationNameHeader = stationNameHeader;
    this.time = time;
    this.timeHeader = timeHeader;
    this.viewHeaderDivider = viewHeaderDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationReportTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationReportTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the table root, which bind needs. The parent, when
    // given, still supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.station_report_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationReportTableBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.description;
      // The result is assigned to TextView, so a view with this id of an incompatible type fails
      // with ClassCastException rather than taking the break.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionHeader;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.levelHeader;
      TextView levelHeader = ViewBindings.findChildViewById(rootView, id);
      if (levelHeader == null) {
        break missingId;
      }

      id = R.id.llDescription;
      LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.llHeaderStationReportTable;
      LinearLayout llHeaderStationReportTable = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderStationReportTable == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.llStationDetails;
      LinearLayout llStationDetails = ViewBindings.findChildViewById(rootView, id);
      if (llStationDetails == null) {
        break missingId;
      }

      id = R.id.pollutant;
      TextView pollutant = ViewBindings.findChildViewById(rootView, id);
      if (pollutant == null) {
        break missingId;
      }

      id = R.id.pollutantHeader;
      TextView pollutantHeader = ViewBindings.findChildViewById(rootView, id);
      if (pollutantHeader == null) {
        break missingId;
      }

      id = R.id.stationName;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.stationNameHeader;
      TextView stationNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (stationNameHeader == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeHeader;
      TextView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      id = R.id.viewHeaderDivider;
      // Assigning to View accepts whatever view carries this id, unlike the typed lookups above.
      View viewHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderDivider == null) {
        break missingId;
      }

      // Requires a LinearLayout root; by here every one of the fifteen lookups returned non-null.
      return new StationReportTableBinding((LinearLayout) rootView, description, descriptionHeader,
          level, levelHeader, llDescription, llHeaderStationReportTable, llLevel, llStationDetails,
          pollutant, pollutantHeader, stationName, stationNameHeader, time, timeHeader,
          viewHeaderDivider);
    }
    // id keeps the last value assigned before the break. For example, if description and
    // descriptionHeader resolve but level does not, the message names R.id.level's resource and
    // the remaining twelve checks are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
