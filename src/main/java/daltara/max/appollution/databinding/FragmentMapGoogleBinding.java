/*
 * Binds the views of the fragment_map_google layout to typed final fields, so callers reach each
 * widget without their own findViewById calls. A caller gets an instance through one of the
 * inflate overloads, which inflate the layout and pass its root to bind, or by calling bind
 * directly on a root that is already inflated. bind finds every required child by its resource id,
 * wraps two of them in nested binding classes, and only then calls the private constructor, so an
 * instance never holds a null field. If any id is not found, bind throws instead of returning a
 * partial binding.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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

import daltara.max.appollution.R;
import daltara.max.appollution.views.MyViews.MapModeButton;

/**
 * Instances are created only inside bind, because the constructor is private; every public field
 * is final and refers to a view inside the tree headed by rootView.
 */
public final class FragmentMapGoogleBinding implements ViewBinding {
    /**
     * Holds the same object as fragmentMap, because bind passes the root view, cast to
     * RelativeLayout, to both parameters; getRoot hands it out.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not a raw view: bind finds the child with id advisoryLayout and hands it to
     * PagerAdvisoryBinding.bind, so its inner widgets are reached through this object.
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
    public final ImageButton btMyLocation;

    @NonNull
    public final ImageButton btUserGuideSimple;

    @NonNull
    public final MapModeButton btWater;

    @NonNull
    public final MapModeButton btWaterIndex;

    @NonNull
    public final Button btnAriaNext;

    @NonNull
    public final Button btnAriaPlay;

    @NonNull
    public final Button btnAriaPrev;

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

    /**
     * Not found through findChildViewById, which searches only below the root; bind takes it by
     * casting the root itself, so it is the same object as getRoot().
     */
    @NonNull
    public final RelativeLayout fragmentMap;

    @NonNull
    public final TextView govmapLabel;

    @NonNull
    public final ImageView ivPollutantInfo;

    @NonNull
    public final LinearLayout llDownloadProgress;

    @NonNull
    public final LinearLayout llStationsModButtons;

    /**
     * Built the same way as advisoryLayout: the child view is found by id and then wrapped by
     * WindTempIndicatorEscilBinding.bind.
     */
    @NonNull
    public final WindTempIndicatorEscilBinding llTempWindIndicatorContainer;

    @NonNull
    public final LinearLayout llTimeArea;

    @NonNull
    public final LinearLayout llayoutLegend;

    @NonNull
    public final LinearLayout llayoutLegendAlternative;

    @NonNull
    public final MapView map;

    /**
     * Typed as a plain View, so a caller that needs a more specific type must cast it.
     */
    @NonNull
    public final View mapPopupStationDashboard;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SeekBar sbAriaTimeline;

    @NonNull
    public final ConstraintLayout svStationsModButtonsBar;

    @NonNull
    public final TextView tvMapMode;

    @NonNull
    public final TextView tvProgressBar;

    @NonNull
    public final TextView tvTimeDisplayedByXTime;

    @NonNull
    public final TextView tvTimeMapAria;

    @NonNull
    public final TextView tvUpdatedAt;

    @NonNull
    public final ConstraintLayout tvUpdatedAtContainer;

    /**
     * Stores each argument as it is, with no checks; the non-null guarantee comes from bind, which
     * reaches this call only after every lookup has succeeded.
     */
    private FragmentMapGoogleBinding(@NonNull RelativeLayout rootView,
            @NonNull PagerAdvisoryBinding advisoryLayout, @NonNull MapModeButton btIndex,
            @NonNull Button btLegendToggle, @NonNull MapModeButton btMeteo,
            @NonNull MapModeButton btMezahmim, @NonNull ImageButton btMyLocation,
            @NonNull ImageButton btUserGuideSimple, @NonNull MapModeButton btWater,
            @NonNull MapModeButton btWaterIndex, @NonNull Button btnAriaNext,
            @NonNull Button btnAriaPlay, @NonNull Button btnAriaPrev, @NonNull CheckBox chbIsMrkerDism,
            @NonNull ToggleButton chbWind, @NonNull FloatingActionButton fabByAddress,
            @NonNull FloatingActionButton fabByAddressOnly,
            @NonNull FloatingActionButton fabByMapClick,
            @NonNull FloatingActionButton fabCurrentLocation,
            @NonNull FloatingActionButton fabCurrentLocationOnly,
            @NonNull FloatingActionMenu fabMenuAddToFavorites, @NonNull RelativeLayout fragmentMap,
            @NonNull TextView govmapLabel, @NonNull ImageView ivPollutantInfo,
            @NonNull LinearLayout llDownloadProgress,
            @NonNull LinearLayout llStationsModButtons,
            @NonNull WindTempIndicatorEscilBinding llTempWindIndicatorContainer,
            @NonNull LinearLayout llTimeArea,
            @NonNull LinearLayout llayoutLegend,
            @NonNull LinearLayout llayoutLegendAlternative, @NonNull MapView map,
            @NonNull View mapPopupStationDashboard, @NonNull ProgressBar progressBar,
            @NonNull SeekBar sbAriaTimeline,
            @NonNull ConstraintLayout svStationsModButtonsBar, @NonNull TextView tvMapMode,
            @NonNull TextView tvProgressBar, @NonNull TextView tvTimeDisplayedByXTime,
            @NonNull TextView tvTimeMapAria, @NonNull TextView tvUpdatedAt,
            @NonNull ConstraintLayout tvUpdatedAtContainer) {
        this.rootView = rootView;
        this.advisoryLayout = advisoryLayout;
        this.btIndex = btIndex;
        this.btLegendToggle = btLegendToggle;
        this.btMeteo = btMeteo;
        this.btMezahmim = btMezahmim;
        this.btMyLocation = btMyLocation;
        this.btUserGuideSimple = btUserGuideSimple;
        this.btWater = btWater;
        this.btWaterIndex = btWaterIndex;
        this.btnAriaNext = btnAriaNext;
        this.btnAriaPlay = btnAriaPlay;
        this.btnAriaPrev = btnAriaPrev;
        this.chbIsMrkerDism = chbIsMrkerDism;
        this.chbWind = chbWind;
        this.fabByAddress = fabByAddress;
        this.fabByAddressOnly = fabByAddressOnly;
        this.fabByMapClick = fabByMapClick;
        this.fabCurrentLocation = fabCurrentLocation;
        this.fabCurrentLocationOnly = fabCurrentLocationOnly;
        this.fabMenuAddToFavorites = fabMenuAddToFavorites;
        this.fragmentMap = fragmentMap;
        this.govmapLabel = govmapLabel;
        this.ivPollutantInfo = ivPollutantInfo;
        this.llDownloadProgress = llDownloadProgress;
        this.llStationsModButtons = llStationsModButtons;
        this.llTempWindIndicatorContainer = llTempWindIndicatorContainer;
        this.llTimeArea = llTimeArea;
        this.llayoutLegend = llayoutLegend;
        this.llayoutLegendAlternative = llayoutLegendAlternative;
        this.map = map;
        this.mapPopupStationDashboard = mapPopupStationDashboard;
        this.progressBar = progressBar;
        this.sbAriaTimeline = sbAriaTimeline;
        this.svStationsModButtonsBar = svStationsModButtonsBar;
        this.tvMapMode = tvMapMode;
        this.tvProgressBar = tvProgressBar;
        this.tvTimeDisplayedByXTime = tvTimeDisplayedByXTime;
        this.tvTimeMapAria = tvTimeMapAria;
        this.tvUpdatedAt = tvUpdatedAt;
        this.tvUpdatedAtContainer = tvUpdatedAtContainer;
    }

    /**
     * Returns the view that was passed to bind, cast to RelativeLayout; a fragment would return
     * this from its view-creation callback.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater cannot resolve the layout_ attributes of the root
     * element against a parent, and the root is left unattached.
     */
    @NonNull
    public static FragmentMapGoogleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is then called on it; with
     * false, parent may be null and only guides inflation.
     */
    @NonNull
    public static FragmentMapGoogleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false. With true, LayoutInflater would return the
        // parent instead of the new root, and bind would search the wrong tree. The parent is
        // still passed so the root's layout params are built for that parent type.
        View root = inflater.inflate(R.layout.fragment_map_google, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's own top view while
        // still giving the same visible result as inflating with attachToParent true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up views in the same order as the fields, and the first missing one ends the search.
     * For example, if btIndex and map were both absent, only btIndex would be named in the
     * exception, because the break happens before map is looked up.
     */
    @NonNull
    public static FragmentMapGoogleBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The labeled block lets every failed lookup jump straight to the error code after the
        // block. The success path leaves only through the return at its end, so reaching the code
        // after the block always means a view was missing.
        missingId: {
            // The id is assigned before the lookup rather than passed inline. After a break, id
            // still holds the value that failed, and the error message is built from it.
            id = R.id.advisoryLayout;
            View advisoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (advisoryLayout == null) {
                break missingId;
            }
            // Only the found view is handed to the nested binding, so that class's own child
            // lookups run on this subtree and not on the whole fragment layout.
            PagerAdvisoryBinding _advisoryLayout = PagerAdvisoryBinding.bind(advisoryLayout);

            id = R.id.btIndex;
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

            id = R.id.btMyLocation;
            ImageButton btMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (btMyLocation == null) {
                break missingId;
            }

            id = R.id.btUserGuideSimple;
            ImageButton btUserGuideSimple = ViewBindings.findChildViewById(rootView, id);
            if (btUserGuideSimple == null) {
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

            id = R.id.btnAriaNext;
            Button btnAriaNext = ViewBindings.findChildViewById(rootView, id);
            if (btnAriaNext == null) {
                break missingId;
            }

            id = R.id.btnAriaPlay;
            Button btnAriaPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnAriaPlay == null) {
                break missingId;
            }

            id = R.id.btnAriaPrev;
            Button btnAriaPrev = ViewBindings.findChildViewById(rootView, id);
            if (btnAriaPrev == null) {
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

            // The cast needs rootView to be a RelativeLayout. If it is not, a ClassCastException
            // ends bind here, after the lookups above have already run, rather than producing the
            // missing-view message.
            RelativeLayout fragmentMap = (RelativeLayout) rootView;

            id = R.id.govmapLabel;
            TextView govmapLabel = ViewBindings.findChildViewById(rootView, id);
            if (govmapLabel == null) {
                break missingId;
            }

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

            id = R.id.llTempWindIndicatorContainer;
            View llTempWindIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTempWindIndicatorContainer == null) {
                break missingId;
            }
            // The raw View local and this wrapped binding both exist; the constructor receives
            // only the wrapped one, under the field name llTempWindIndicatorContainer.
            WindTempIndicatorEscilBinding _llTempWindIndicatorContainer = WindTempIndicatorEscilBinding.bind(llTempWindIndicatorContainer);

            id = R.id.llTimeArea;
            LinearLayout llTimeArea = ViewBindings.findChildViewById(rootView, id);
            if (llTimeArea == null) {
                break missingId;
            }

            id = R.id.llayoutLegend;
            LinearLayout llayoutLegend = ViewBindings.findChildViewById(rootView, id);
            if (llayoutLegend == null) {
                break missingId;
            }

            id = R.id.llayoutLegendAlternative;
            LinearLayout llayoutLegendAlternative = ViewBindings.findChildViewById(rootView, id);
            if (llayoutLegendAlternative == null) {
                break missingId;
            }

            id = R.id.map;
            MapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = R.id.mapPopupStationDashboard;
            View mapPopupStationDashboard = ViewBindings.findChildViewById(rootView, id);
            if (mapPopupStationDashboard == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.sbAriaTimeline;
            SeekBar sbAriaTimeline = ViewBindings.findChildViewById(rootView, id);
            if (sbAriaTimeline == null) {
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

            id = R.id.tvTimeMapAria;
            TextView tvTimeMapAria = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeMapAria == null) {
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

            // Reached only when every lookup above returned non-null. rootView is cast again here
            // for the rootView field, while fragmentMap carries the earlier cast of the same
            // object.
            return new FragmentMapGoogleBinding((RelativeLayout) rootView, _advisoryLayout, btIndex,
                    btLegendToggle, btMeteo, btMezahmim, btMyLocation, btUserGuideSimple, btWater,
                    btWaterIndex, btnAriaNext, btnAriaPlay, btnAriaPrev, chbIsMrkerDism, chbWind,
                    fabByAddress, fabByAddressOnly, fabByMapClick, fabCurrentLocation,
                    fabCurrentLocationOnly, fabMenuAddToFavorites, fragmentMap, govmapLabel,
                    ivPollutantInfo, llDownloadProgress, llStationsModButtons,
                    _llTempWindIndicatorContainer, llTimeArea, llayoutLegend, llayoutLegendAlternative,
                    map, mapPopupStationDashboard, progressBar, sbAriaTimeline,
                    svStationsModButtonsBar, tvMapMode, tvProgressBar, tvTimeDisplayedByXTime,
                    tvTimeMapAria, tvUpdatedAt, tvUpdatedAtContainer);
        }
        // getResourceName turns the int id back into its full resource name, so the message names
        // the missing view in package:type/entry form rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown, not an IllegalStateException. A caller that wants to
        // survive a layout missing one of these ids has to catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
