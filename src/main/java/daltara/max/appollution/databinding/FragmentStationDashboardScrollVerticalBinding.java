/*
 * Binds the fragment_station_dashboard_scroll_vertical layout, whose root is a StickyScrollView,
 * to typed view references. Both inflate methods end in bind, and bind can also take a root that
 * was inflated elsewhere. bind looks up fourteen required descendants by id in a fixed order and
 * takes the root itself by cast as stationDashboard. It builds the instance only when every lookup
 * succeeds; otherwise it throws with the first missing id. All references are final and set once,
 * so an instance keeps pointing at the same views and holds no other state.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amar.library.ui.StickyScrollView;

import daltara.max.appollution.R;
import daltara.max.appollution.views.MyViews.MonitorGaugeSpeedometer;

public final class FragmentStationDashboardScrollVerticalBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind passes the same cast root for this field and for stationDashboard,
     * so both hold one object.
     */
    @NonNull
    private final StickyScrollView rootView;

    @NonNull
    public final Button btChartNext;

    @NonNull
    public final Button btChartPrev;

    @NonNull
    public final Button btNameTahInf;

    /**
     * The view under this id must be the app's gauge class or a subclass, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final MonitorGaugeSpeedometer indexGaugeSpeedometer;

    @NonNull
    public final LinearLayout linearLayoutDateRangeController;

    @NonNull
    public final RelativeLayout llIndexGauge;

    @NonNull
    public final LinearLayout llStationInfo;

    @NonNull
    public final LinearLayout llStationInfoDetails;

    @NonNull
    public final RecyclerView rvMonitorsByGroupExpandable;

    /**
     * Public alias of the private root: the same object that getRoot returns, not a child view.
     */
    @NonNull
    public final StickyScrollView stationDashboard;

    @NonNull
    public final LinearLayout stationDashboardFirstLinearLayout;

    @NonNull
    public final TextView tvDateTime;

    @NonNull
    public final TextView tvStationOwner;

    @NonNull
    public final TextView tvStationRegion;

    @NonNull
    public final TextView tvTahanaName;

    /**
     * Private, so instances come only from bind, which has already rejected every null argument.
     */
    private FragmentStationDashboardScrollVerticalBinding(@NonNull StickyScrollView rootView,
            @NonNull Button btChartNext, @NonNull Button btChartPrev, @NonNull Button btNameTahInf,
            @NonNull MonitorGaugeSpeedometer indexGaugeSpeedometer,
            @NonNull LinearLayout linearLayoutDateRangeController, @NonNull RelativeLayout llIndexGauge,
            @NonNull LinearLayout llStationInfo, @NonNull LinearLayout llStationInfoDetails,
            @NonNull RecyclerView rvMonitorsByGroupExpandable, @NonNull StickyScrollView stationDashboard,
            @NonNull LinearLayout stationDashboardFirstLinearLayout, @NonNull TextView tvDateTime,
            @NonNull TextView tvStationOwner, @NonNull TextView tvStationRegion, @NonNull TextView tvTahanaName) {
        this.rootView = rootView;
        this.btChartNext = btChartNext;
        this.btChartPrev = btChartPrev;
        this.btNameTahInf = btNameTahInf;
        this.indexGaugeSpeedometer = indexGaugeSpeedometer;
        this.linearLayoutDateRangeController = linearLayoutDateRangeController;
        this.llIndexGauge = llIndexGauge;
        this.llStationInfo = llStationInfo;
        this.llStationInfoDetails = llStationInfoDetails;
        this.rvMonitorsByGroupExpandable = rvMonitorsByGroupExpandable;
        this.stationDashboard = stationDashboard;
        this.stationDashboardFirstLinearLayout = stationDashboardFirstLinearLayout;
        this.tvDateTime = tvDateTime;
        this.tvStationOwner = tvStationOwner;
        this.tvStationRegion = tvStationRegion;
        this.tvTahanaName = tvTahanaName;
    }

    @Override
    @NonNull
    public StickyScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is inflated without layout parameters from a container and is left
     * unattached for the caller to add.
     */
    @NonNull
    public static FragmentStationDashboardScrollVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStationDashboardScrollVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root rather than the
        // parent, while the parent still supplies layout parameters; attaching happens below.
        View root = inflater.inflate(R.layout.fragment_station_dashboard_scroll_vertical, parent, false);
        // If this flag is true and parent is null, addView throws NullPointerException, so callers
        // must pass a parent whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so if a view is missing, the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentStationDashboardScrollVerticalBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each step stores its id before the lookup, so a break leaves the failing id behind for
        // the message below; control reaches the code after the block only through a break, since
        // the block ends in return.
        missingId: {
            id = R.id.btChartNext;
            // findChildViewById returns null when no descendant of rootView has this id; the
            // result is cast to the declared type on assignment, so a view of an unrelated class
            // throws ClassCastException instead of breaking out.
            Button btChartNext = ViewBindings.findChildViewById(rootView, id);
            if (btChartNext == null) {
                break missingId;
            }

            id = R.id.btChartPrev;
            Button btChartPrev = ViewBindings.findChildViewById(rootView, id);
            if (btChartPrev == null) {
                break missingId;
            }

            id = R.id.btNameTahInf;
            Button btNameTahInf = ViewBindings.findChildViewById(rootView, id);
            if (btNameTahInf == null) {
                break missingId;
            }

            id = R.id.indexGaugeSpeedometer;
            MonitorGaugeSpeedometer indexGaugeSpeedometer = ViewBindings.findChildViewById(rootView, id);
            if (indexGaugeSpeedometer == null) {
                break missingId;
            }

            id = R.id.linearLayoutDateRangeController;
            LinearLayout linearLayoutDateRangeController = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutDateRangeController == null) {
                break missingId;
            }

            id = R.id.llIndexGauge;
            RelativeLayout llIndexGauge = ViewBindings.findChildViewById(rootView, id);
            if (llIndexGauge == null) {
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

            id = R.id.rvMonitorsByGroupExpandable;
            RecyclerView rvMonitorsByGroupExpandable = ViewBindings.findChildViewById(rootView, id);
            if (rvMonitorsByGroupExpandable == null) {
                break missingId;
            }

            // The root is taken by cast, not by a lookup, and id is left untouched; a root that is
            // not a StickyScrollView throws ClassCastException here, after nine lookups have
            // already passed.
            StickyScrollView stationDashboard = (StickyScrollView) rootView;

            id = R.id.station_Dashboard_first_LinearLayout;
            LinearLayout stationDashboardFirstLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (stationDashboardFirstLinearLayout == null) {
                break missingId;
            }

            id = R.id.tvDateTime;
            TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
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

            return new FragmentStationDashboardScrollVerticalBinding((StickyScrollView) rootView, btChartNext,
                    btChartPrev, btNameTahInf, indexGaugeSpeedometer, linearLayoutDateRangeController, llIndexGauge,
                    llStationInfo, llStationInfoDetails, rvMonitorsByGroupExpandable, stationDashboard,
                    stationDashboardFirstLinearLayout, tvDateTime, tvStationOwner, tvStationRegion, tvTahanaName);
        }
        // getResourceName turns the numeric id into package:type/entry form, for example
        // daltara.max.appollution:id/tvDateTime when the date view is missing, so the message
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id appears, even if later ones are also absent, because the
        // lookups stop at the first break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
