/*
 * Binds the views of a map layout, whose root is a RelativeLayout, to typed final fields. These
 * include an ArcGIS Runtime MapView, five MapModeButton controls, five floating action buttons
 * plus a floating action menu, legend and download-progress containers, and several text labels.
 * Both inflate methods inflate the layout and hand its root to bind. bind resolves each required
 * id in field order and constructs the binding only when all are present; otherwise it throws,
 * naming the first missing id. One child is an included layout, which bind wraps in a
 * PagerAdvisoryBinding instead of storing the raw view.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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

import com.esri.arcgisruntime.mapping.view.MapView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import daltara.max.appollution.R;
import daltara.max.appollution.views.MyViews.MapModeButton;

public final class FragmentMapArcgisBinding implements ViewBinding {
  /**
   * Same object as fragmentMap: bind passes the cast root for both, and getRoot returns it as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding, not a view, so the included layout's views are reached through the
   * PagerAdvisoryBinding rather than through this class.
   */
  @NonNull
  public final PagerAdvisoryBinding advisoryLayout;

  @NonNull
  public final MapModeButton btIndex;

  @NonNull
  public final Button btLegendToggle;

  @NonNull
  public final MapModeButton btMeteo;

  @NonNull
  public final MapModeButton btMezahmim;

  @NonNull
  public final MapModeButton btWater;

  @NonNull
  public final MapModeButton btWaterIndex;

  @NonNull
  public final CheckBox chbIsMrkerDism;

  @NonNull
  public final ToggleButton chbWind;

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

  @NonNull
  public final RelativeLayout fragmentMap;

  @NonNull
  public final ImageView ivPollutantInfo;

  @NonNull
  public final LinearLayout llDownloadProgress;

  @NonNull
  public final LinearLayout llStationsModButtons;

  @NonNull
  public final LinearLayout llayoutLegend;

  /**
   * The ArcGIS Runtime map view. The binding only holds the reference and makes no lifecycle calls
   * on it, so whoever owns the binding must drive the view.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout svStationsModButtonsBar;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvMapMode;

  @NonNull
  public final TextView tvProgressBar;

  @NonNull
  public final TextView tvTimeDisplayedByXTime;

  @NonNull
  public final TextView tvUpdatedAt;

  /**
   * Private, so only bind builds instances, and only after every view has been found non-null.
   * Adding a field means adding it here, in bind, and in the constructor call at the end of bind.
   */
  private FragmentMapArcgisBinding(@NonNull RelativeLayout rootView,
      @NonNull PagerAdvisoryBinding advisoryLayout, @NonNull MapModeButton btIndex,
      @NonNull Button btLegendToggle, @NonNull MapModeButton btMeteo,
      @NonNull MapModeButton btMezahmim, @NonNull MapModeButton btWater,
      @NonNull MapModeButton btWaterIndex, @NonNull CheckBox chbIsMrkerDism,
      @NonNull ToggleButton chbWind, @NonNull FloatingActionButton fabByAddress,
      @NonNull FloatingActionButton fabByAddressOnly,
      @NonNull FloatingActionButton fabByMapClick,
      @NonNull FloatingActionButton fabCurrentLocation,
      @NonNull FloatingActionButton fabCurrentLocationOnly,
      @NonNull FloatingActionMenu fabMenuAddToFavorites, @NonNull RelativeLayout fragmentMap,
      @NonNull ImageView ivPollutantInfo, @NonNull LinearLayout llDownloadProgress,
      @NonNull LinearLayout llStationsModButtons, @NonNull LinearLayout llayoutLegend,
      @NonNull MapView map, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout svStationsModButtonsBar, @NonNull TextView tvLicense,
      @NonNull TextView tvMapMode, @NonNull TextView tvProgressBar,
      @NonNull TextView tvTimeDisplayedByXTime, @NonNull TextView tvUpdatedAt) {
    this.rootView = rootView;
    this.advisoryLayout = advisoryLayout;
    this.btIndex = btIndex;
    this.btLegendToggle = btLegendToggle;
    this.btMeteo = btMeteo;
    this.btMezahmim = btMezahmim;
    this.btWater = btWater;
    this.btWaterIndex = btWaterIndex;
    this.chbIsMrkerDism = chbIsMrkerDism;
    this.chbWind = chbWind;
    this.fabByAddress = fabByAddress;
    this.fabByAddressOnly = fabByAddressOnly;
    this.fabByMapClick = fabByMapClick;
    this.fabCurrentLocation = fabCurrentLocation;
    this.fabCurrentLocationOnly = fabCurrentLocationOnly;
    this.fabMenuAddToFavorites = fabMenuAddToFavorites;
    this.fragmentMap = fragmentMap;
    this.ivPollutantInfo = ivPollutantInfo;
    this.llDownloadProgress = llDownloadProgress;
    this.llStationsModButtons = llStationsModButtons;
    this.llayoutLegend = llayoutLegend;
    this.map = map;
    this.progressBar = progressBar;
    this.svStationsModButtonsBar = svStationsModButtonsBar;
    this.tvLicense = tvLicense;
    this.tvMapMode = tvMapMode;
    this.tvProgressBar = tvProgressBar;
    this.tvTimeDisplayedByXTime = tvTimeDisplayedByXTime;
    this.tvUpdatedAt = tvUpdatedAt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against a container, and nothing
   * is attached.
   */
  @NonNull
  public static FragmentMapArcgisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapArcgisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then attached by hand, so that bind always receives the
    // layout root. Inflating with attach set to true would return the parent instead, and every
    // lookup would start from the wrong view.
    View root = inflater.inflate(R.layout.fragment_map_arcgis, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapArcgisBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found. Since the fields are checked in order, only the first absence is reported, even when
    // several views are missing.
    missingId: {
      id = R.id.advisoryLayout;
      // The included layout is looked up as a plain View, since only its presence is checked here.
      // Its inner views are resolved next by PagerAdvisoryBinding.bind.
      View advisoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (advisoryLayout == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so anything it throws surfaces ahead
      // of any missing-id error for views further down. Nothing in this method catches it.
      PagerAdvisoryBinding binding_advisoryLayout = PagerAdvisoryBinding.bind(advisoryLayout);

      id = R.id.btIndex;
      // The generic lookup is assigned to a MapModeButton variable. If the layout declares this id
      // with an unrelated view class, the failure is a ClassCastException here, not the
      // missing-view error. The same holds for every typed lookup below.
      MapModeButton btIndex = ViewBindings.findChildViewById(rootView, id);
      if (btIndex == null) {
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

      id = R.id.btMezahmim;
      MapModeButton btMezahmim = ViewBindings.findChildViewById(rootView, id);
      if (btMezahmim == null) {
        break missingId;
      }

      id = R.id.btWater;
      MapModeButton btWater = ViewBindings.findChildViewById(rootView, id);
      if (btWater == null) {
        break missingId;
      }

      id = R.id.btWaterIndex;
      MapModeButton btWaterIndex = ViewBindings.findChildViewById(rootView, id);
      if (btWaterIndex == null) {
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

      // The root doubles as fragmentMap, so it needs no lookup. The cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      RelativeLayout fragmentMap = (RelativeLayout) rootView;

      id = R.id.ivPollutantInfo;
      ImageView ivPollutantInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPollutantInfo == null) {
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

      id = R.id.map;
      // The expected type is the ArcGIS Runtime MapView. If the layout switched to another map
      // view class, the assignment would fail with ClassCastException even though the id is found.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.svStationsModButtonsBar;
      ConstraintLayout svStationsModButtonsBar = ViewBindings.findChildViewById(rootView, id);
      if (svStationsModButtonsBar == null) {
        break missingId;
      }

      id = R.id.tvLicense;
      TextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tvMapMode;
      TextView tvMapMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMapMode == null) {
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

      // The root is cast again for the rootView field; it is the same object already stored in
      // fragmentMap.
      return new FragmentMapArcgisBinding((RelativeLayout) rootView, binding_advisoryLayout, btIndex,
          btLegendToggle, btMeteo, btMezahmim, btWater, btWaterIndex, chbIsMrkerDism, chbWind,
          fabByAddress, fabByAddressOnly, fabByMapClick, fabCurrentLocation, fabCurrentLocationOnly,
          fabMenuAddToFavorites, fragmentMap, ivPollutantInfo, llDownloadProgress,
          llStationsModButtons, llayoutLegend, map, progressBar, svStationsModButtonsBar, tvLicense,
          tvMapMode, tvProgressBar, tvTimeDisplayedByXTime, tvUpdatedAt);
    }
    // For example, if the legend container is absent, id still holds R.id.llayoutLegend, and the
    // exception message ends with its resource name, id/llayoutLegend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
