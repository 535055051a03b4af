/*
 * Gives typed, non-null references to the views of the fragment_map_google_meteo layout, so
 * callers do not search the tree by id themselves. Callers either call inflate, which builds the
 * layout and hands its root to bind, or call bind directly on a tree that is already inflated.
 * bind finds each view by id beneath the root, wraps the advisory subtree in its own binding, and
 * passes every reference to the private constructor. All fields are final and set once, so a
 * binding stays tied to the one tree it was built from. If any required id is absent, bind throws
 * rather than returning a partly filled binding.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.MapView;
import com.nex3z.togglebuttongroup.MultiSelectToggleGroup;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;

import daltara.max.appollution.R;
import daltara.max.appollution.views.MyViews.MapModeButton;

public final class FragmentMapGoogleMeteoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the same object is also published as the public
   * fragmentMap field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding object rather than a view: bind finds the view under R.id.advisoryLayout and
   * binds it through PagerAdvisoryBinding, so the views inside that subtree are reached through
   * this object's own fields.
   */
  @NonNull
  public final PagerAdvisoryBinding advisoryLayout;

  @NonNull
  public final MapModeButton btDailySummary;

  @NonNull
  public final MapModeButton btForecast;

  @NonNull
  public final Button btLegendToggle;

  @NonNull
  public final MapModeButton btMeteo;

  @NonNull
  public final ImageButton btMyLocation;

  @NonNull
  public final MapModeButton btPenman;

  @NonNull
  public final ImageButton btUserGuideSimple;

  @NonNull
  public final CheckBox chbIsMrkerDism;

  @NonNull
  public final ToggleButton chbWind;

  @NonNull
  public final CircularToggle choicePhysical;

  @NonNull
  public final CircularToggle choiceVirtual;

  @NonNull
  public final FloatingActionButton fabByAddress;

  @NonNull
  public final FloatingActionButton fabByAddressOnly;

  @NonNull
  public final FloatingActionButton fabByMapClick;

  @NonNull
  public final FloatingActionButton fabCurrentLocation;

  @NonNull
  public final FloatingActionButton fabCurrentLocationOnly;

  @NonNull
  public final FloatingActionMenu fabMenuAddToFavorites;

  /**
   * This is the root view itself, the same object as rootView, not a child found by id.
   */
  @NonNull
  public final RelativeLayout fragmentMap;

  @NonNull
  public final CircularToggle interpolationLayer;

  @NonNull
  public final MultiSelectToggleGroup layerDesign;

  @NonNull
  public final LinearLayout llDownloadProgress;

  @NonNull
  public final LinearLayout llStationsModButtons;

  @NonNull
  public final LinearLayout llayoutLegend;

  /**
   * Typed as a plain View, unlike advisoryLayout, so reaching widgets inside this popup needs a
   * cast or a further lookup by the caller.
   */
  @NonNull
  public final View mapPopupStationDashboard;

  /**
   * Only a reference to the map widget is held here; the binding forwards no lifecycle calls to
   * it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CircularToggle stationsLayer;

  @NonNull
  public final SingleSelectToggleGroup stationsPhysicalVirtualToggleGroup;

  @NonNull
  public final ConstraintLayout svStationsModButtonsBar;

  @NonNull
  public final TextView tvMapMode;

  @NonNull
  public final TextView tvModelRunTime;

  @NonNull
  public final TextView tvProgressBar;

  @NonNull
  public final TextView tvTimeDisplayedByXTime;

  @NonNull
  public final TextView tvUpdatedAt;

  @NonNull
  public final ConstraintLayout tvUpdatedAtContainer;

  /**
   * Private, so bind is the only way to get an instance, and bind only calls this after every
   * lookup succeeded. Arguments are positional and many share a type (four MapModeButton, four
   * CircularToggle, five FloatingActionButton, five TextView). Swapping two of the same type still
   * compiles but silently binds the wrong view, so keep the argument order, the call in bind and
   * the field list in step.
   */
  private FragmentMapGoogleMeteoBinding(@NonNull RelativeLayout rootView,
      @NonNull PagerAdvisoryBinding advisoryLayout, @NonNull MapModeButton btDailySummary,
      @NonNull MapModeButton btForecast, @NonNull Button btLegendToggle,
      @NonNull MapModeButton btMeteo, @NonNull ImageButton btMyLocation,
      @NonNull MapModeButton btPenman, @NonNull ImageButton btUserGuideSimple,
      @NonNull CheckBox chbIsMrkerDism, @NonNull ToggleButton chbWind,
      @NonNull CircularToggle choicePhysical, @NonNull CircularToggle choiceVirtual,
      @NonNull FloatingActionButton fabByAddress, @NonNull FloatingActionButton fabByAddressOnly,
      @NonNull FloatingActionButton fabByMapClick, @NonNull FloatingActionButton fabCurrentLocation,
      @NonNull FloatingActionButton fabCurrentLocationOnly,
      @NonNull FloatingActionMenu fabMenuAddToFavorites, @NonNull RelativeLayout fragmentMap,
      @NonNull CircularToggle interpolationLayer, @NonNull MultiSelectToggleGroup layerDesign,
      @NonNull LinearLayout llDownloadProgress, @NonNull LinearLayout llStationsModButtons,
      @NonNull LinearLayout llayoutLegend, @NonNull View mapPopupStationDashboard,
      @NonNull MapView mapView, @NonNull ProgressBar progressBar,
      @NonNull CircularToggle stationsLayer,
      @NonNull SingleSelectToggleGroup stationsPhysicalVirtualToggleGroup,
      @NonNull ConstraintLayout svStationsModButtonsBar, @NonNull TextView tvMapMode,
      @NonNull TextView tvModelRunTime, @NonNull TextView tvProgressBar,
      @NonNull TextView tvTimeDisplayedByXTime, @NonNull TextView tvUpdatedAt,
      @NonNull ConstraintLayout tvUpdatedAtContainer) {
    // Only references are stored; the fields point at the live views of the hierarchy, so changes
    // made through them show on screen.
    this.rootView = rootView;
    this.advisoryLayout = advisoryLayout;
    this.btDailySummary = btDailySummary;
    this.btForecast = btForecast;
    this.btLegendToggle = btLegendToggle;
    this.btMeteo = btMeteo;
    this.btMyLocation = btMyLocation;
    this.btPenman = btPenman;
    this.btUserGuideSimple = btUserGuideSimple;
    this.chbIsMrkerDism = chbIsMrkerDism;
    this.chbWind = chbWind;
    this.choicePhysical = choicePhysical;
    this.choiceVirtual = choiceVirtual;
    this.fabByAddress = fabByAddress;
    this.fabByAddressOnly = fabByAddressOnly;
    this.fabByMapClick = fabByMapClick;
    this.fabCurrentLocation = fabCurrentLocation;
    this.fabCurrentLocationOnly = fabCurrentLocationOnly;
    this.fabMenuAddToFavorites = fabMenuAddToFavorites;
    this.fragmentMap = fragmentMap;
    this.interpolationLayer = interpolationLayer;
    this.layerDesign = layerDesign;
    this.llDownloadProgress = llDownloadProgress;
    this.llStationsModButtons = llStationsModButtons;
    this.llayoutLegend = llayoutLegend;
    this.mapPopupStationDashboard = mapPopupStationDashboard;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.stationsLayer = stationsLayer;
    this.stationsPhysicalVirtualToggleGroup = stationsPhysicalVirtualToggleGroup;
    this.svStationsModButtonsBar = svStationsModButtonsBar;
    this.tvMapMode = tvMapMode;
    this.tvModelRunTime = tvModelRunTime;
    this.tvProgressBar = tvProgressBar;
    this.tvTimeDisplayedByXTime = tvTimeDisplayedByXTime;
    this.tvUpdatedAt = tvUpdatedAt;
    this.tvUpdatedAtContainer = tvUpdatedAtContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding.getRoot from View to RelativeLayout, so callers get the root's layout
    // type without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentMapGoogleMeteoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's XML layout parameters against a
    // container, so whoever adds this root later must supply suitable parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapGoogleMeteoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here. With true and a non-null parent,
    // LayoutInflater returns the parent instead of the layout root, and bind would then search the
    // wrong tree. Passing parent still lets the root's layout parameters be built for that
    // parent's type.
    View root = inflater.inflate(R.layout.fragment_map_google_meteo, parent, false);
    // Attaching needs a parent: true with a null parent fails with a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is added, so if a required view is missing, the exception is
    // thrown while the root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMapGoogleMeteoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // A labelled block: each failed lookup breaks to the error path after the block, with id still
    // holding the id that failed. Only a run in which every lookup succeeds reaches the return
    // inside.
    missingId: {
      id = R.id.advisoryLayout;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself, and returns null when no match exists.
      View advisoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (advisoryLayout == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding; any views that binding needs are resolved
      // inside PagerAdvisoryBinding.bind.
      PagerAdvisoryBinding binding_advisoryLayout = PagerAdvisoryBinding.bind(advisoryLayout);

      id = R.id.btDailySummary;
      MapModeButton btDailySummary = ViewBindings.findChildViewById(rootView, id);
      if (btDailySummary == null) {
        break missingId;
      }

      id = R.id.btForecast;
      MapModeButton btForecast = ViewBindings.findChildViewById(rootView, id);
      if (btForecast == null) {
        break missingId;
      }

      id = R.id.btLegendToggle;
      Button btLegendToggle = ViewBindings.findChildViewById(rootView, id);
      if (btLegendToggle == null) {
        break missingId;
      }

      id = R.id.btMeteo;
      MapModeButton btMeteo = ViewBindings.findChildViewById(rootView, id);
      if (btMeteo == null) {
        break missingId;
      }

      id = R.id.btMyLocation;
      ImageButton btMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btMyLocation == null) {
        break missingId;
      }

      id = R.id.btPenman;
      MapModeButton btPenman = ViewBindings.findChildViewById(rootView, id);
      if (btPenman == null) {
        break missingId;
      }

      id = R.id.btUserGuideSimple;
      ImageButton btUserGuideSimple = ViewBindings.findChildViewById(rootView, id);
      if (btUserGuideSimple == null) {
        break missingId;
      }

      id = R.id.chbIsMrkerDism;
      CheckBox chbIsMrkerDism = ViewBindings.findChildViewById(rootView, id);
      if (chbIsMrkerDism == null) {
        break missingId;
      }

      id = R.id.chbWind;
      ToggleButton chbWind = ViewBindings.findChildViewById(rootView, id);
      if (chbWind == null) {
        break missingId;
      }

      id = R.id.choice_Physical;
      CircularToggle choicePhysical = ViewBindings.findChildViewById(rootView, id);
      if (choicePhysical == null) {
        break missingId;
      }

      id = R.id.choice_Virtual;
      CircularToggle choiceVirtual = ViewBindings.findChildViewById(rootView, id);
      if (choiceVirtual == null) {
        break missingId;
      }

      id = R.id.fabByAddress;
      FloatingActionButton fabByAddress = ViewBindings.findChildViewById(rootView, id);
      if (fabByAddress == null) {
        break missingId;
      }

      id = R.id.fabByAddressOnly;
      FloatingActionButton fabByAddressOnly = ViewBindings.findChildViewById(rootView, id);
      if (fabByAddressOnly == null) {
        break missingId;
      }

      id = R.id.fabByMapClick;
      FloatingActionButton fabByMapClick = ViewBindings.findChildViewById(rootView, id);
      if (fabByMapClick == null) {
        break missingId;
      }

      id = R.id.fabCurrentLocation;
      FloatingActionButton fabCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocation == null) {
        break missingId;
      }

      id = R.id.fabCurrentLocationOnly;
      FloatingActionButton fabCurrentLocationOnly = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocationOnly == null) {
        break missingId;
      }

      id = R.id.fabMenuAddToFavorites;
      FloatingActionMenu fabMenuAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuAddToFavorites == null) {
        break missingId;
      }

      // No lookup is needed because this is the root. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout. It also runs before the later lookups, so that type
      // error surfaces before any missing-id error further down.
      RelativeLayout fragmentMap = (RelativeLayout) rootView;

      id = R.id.interpolationLayer;
      CircularToggle interpolationLayer = ViewBindings.findChildViewById(rootView, id);
      if (interpolationLayer == null) {
        break missingId;
      }

      id = R.id.layerDesign;
      MultiSelectToggleGroup layerDesign = ViewBindings.findChildViewById(rootView, id);
      if (layerDesign == null) {
        break missingId;
      }

      id = R.id.llDownloadProgress;
      LinearLayout llDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadProgress == null) {
        break missingId;
      }

      id = R.id.llStationsModButtons;
      LinearLayout llStationsModButtons = ViewBindings.findChildViewById(rootView, id);
      if (llStationsModButtons == null) {
        break missingId;
      }

      id = R.id.llayoutLegend;
      LinearLayout llayoutLegend = ViewBindings.findChildViewById(rootView, id);
      if (llayoutLegend == null) {
        break missingId;
      }

      // Looked up as a plain View, matching the field's declared type.
      id = R.id.mapPopupStationDashboard;
      View mapPopupStationDashboard = ViewBindings.findChildViewById(rootView, id);
      if (mapPopupStationDashboard == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stationsLayer;
      CircularToggle stationsLayer = ViewBindings.findChildViewById(rootView, id);
      if (stationsLayer == null) {
        break missingId;
      }

      id = R.id.stationsPhysicalVirtualToggleGroup;
      SingleSelectToggleGroup stationsPhysicalVirtualToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (stationsPhysicalVirtualToggleGroup == null) {
        break missingId;
      }

      id = R.id.svStationsModButtonsBar;
      ConstraintLayout svStationsModButtonsBar = ViewBindings.findChildViewById(rootView, id);
      if (svStationsModButtonsBar == null) {
        break missingId;
      }

      id = R.id.tvMapMode;
      TextView tvMapMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMode == null) {
        break missingId;
      }

      id = R.id.tvModelRunTime;
      TextView tvModelRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvModelRunTime == null) {
        break missingId;
      }

      id = R.id.tvProgressBar;
      TextView tvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBar == null) {
        break missingId;
      }

      id = R.id.tvTimeDisplayedByXTime;
      TextView tvTimeDisplayedByXTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDisplayedByXTime == null) {
        break missingId;
      }

      id = R.id.tvUpdatedAt;
      TextView tvUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedAt == null) {
        break missingId;
      }

      id = R.id.tvUpdatedAtContainer;
      ConstraintLayout tvUpdatedAtContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedAtContainer == null) {
        break missingId;
      }

      // The nested binding is passed rather than the raw advisory view, and rootView goes in
      // twice: as the private root and again as fragmentMap.
      return new FragmentMapGoogleMeteoBinding((RelativeLayout) rootView, binding_advisoryLayout,
          btDailySummary, btForecast, btLegendToggle, btMeteo, btMyLocation, btPenman,
          btUserGuideSimple, chbIsMrkerDism, chbWind, choicePhysical, choiceVirtual, fabByAddress,
          fabByAddressOnly, fabByMapClick, fabCurrentLocation, fabCurrentLocationOnly,
          fabMenuAddToFavorites, fragmentMap, interpolationLayer, layerDesign, llDownloadProgress,
          llStationsModButtons, llayoutLegend, mapPopupStationDashboard, mapView, progressBar,
          stationsLayer, stationsPhysicalVirtualToggleGroup, svStationsModButtonsBar, tvMapMode,
          tvModelRunTime, tvProgressBar, tvTimeDisplayedByXTime, tvUpdatedAt,
          tvUpdatedAtContainer);
    }
    // Reached only through a break, so id names the first view that was not found. For example, if
    // only tvUpdatedAt is absent, every earlier lookup succeeds, id equals R.id.tvUpdatedAt, and
    // getResourceName gives a name of the form package:id/tvUpdatedAt.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops any binding from existing with a null field, which the @NonNull fields
    // promise never happens.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
