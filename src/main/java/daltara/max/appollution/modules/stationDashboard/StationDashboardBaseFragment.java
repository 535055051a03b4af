/*
 * Subclasses create the fragment through newInstance, which stores the station id, an optional
 * region id and the draw mode in the arguments. onCreate reads them back and looks the station up
 * once. A subclass inflates its layout through onCreateViewBase, which finds whichever header
 * views that layout has, and then fills them with buildDateTimeViews. Regions come from the map
 * fragment tagged FragmentMap when it holds any, else from EnvistaDataManager; they serve both to
 * find the station and to name its region. openMonitorChartFragment picks between the multi-range
 * chart screen and the single chart.
 */
package daltara.max.appollution.modules.stationDashboard;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Date;
import java.util.List;

import daltara.max.apiadapter.data.EnvistaDataManager;
import daltara.max.apiadapter.data.PollutantsInfoManager;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.bao.MonitorRangeInfo;
import daltara.max.apiadapter.models.PollutantInfo;
import daltara.max.apiadapter.models.Region;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.data.DataManager;
import daltara.max.appollution.models.PollutantModeDrawMap;
import daltara.max.appollution.modules.map.MapBaseFragment;
import daltara.max.appollution.modules.monitorChart.FragmentMonitorChart;
import daltara.max.appollution.modules.monitorChart.MonitorChartsFragment;
import daltara.max.appollution.utils.ConstAppollution;
import daltara.max.appollution.utils.DateUtil;
import daltara.max.appollution.utils.LanguageUtils;
import smartdevelop.ir.eram.showcaseviewlib.GuideView;

/**
 * Base of the station dashboards: keeps the station (found again from its id and region id in the
 * map's regions), the map's draw mode, the header views (name, owner, region, date, info button)
 * and the guided tour, and opens a monitor's chart.
 */
public abstract class StationDashboardBaseFragment extends Fragment {
    private static final String STATION_ID_KEY = "stId_ARG";
    private static final String REGION_ID_KEY = "regionId_ARG";
    private static final String POLLUTANT_MODE_DRAW_MAP_KEY = "PollutantModeDrawMap";

    protected Station station;
    /**
     * InvalidValue also selects the virtual station in findStation, so an argument bundle without
     * a station id opens the virtual station.
     */
    protected int stId = ConstAppollution.InvalidValue;
    protected PollutantModeDrawMap pollutantModeDrawMap;

    protected TextView tvTahName, tvStationOwner, tvStationRegion, tvDateTime;
    protected Button btTahInfo;

    protected GuideView guideView;
    protected GuideView.Builder builderGuideView;

    /**
     * Puts the station id, region id (when known) and draw mode in the fragment's arguments and
     * returns the same fragment. A virtual station (id ConstAppollution.InvalidValue) is read back
     * from DataManager.
     */
    public static StationDashboardBaseFragment newInstance(StationDashboardBaseFragment fragment, int stationId,
                                                           Integer regionId, PollutantModeDrawMap pollutantModeDrawMap) {
        Bundle args = new Bundle();
        args.putInt(STATION_ID_KEY, stationId);
        // The key is left out for a null region, which onCreate then reads back as null.
        if (regionId != null) args.putInt(REGION_ID_KEY, regionId);
        args.putParcelable(POLLUTANT_MODE_DRAW_MAP_KEY, pollutantModeDrawMap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, the id stays invalid and the station stays null.
        if (args == null) return;
        stId = args.getInt(STATION_ID_KEY, ConstAppollution.InvalidValue);
        // getInt would give 0 for a missing key, so containsKey tells an absent region apart from
        // region 0.
        Integer regionId = args.containsKey(REGION_ID_KEY) ? args.getInt(REGION_ID_KEY) : null;
        pollutantModeDrawMap = args.getParcelable(POLLUTANT_MODE_DRAW_MAP_KEY);
        // A station already set before onCreate is kept; only a null one is looked up.
        if (station == null) station = findStation(stId, regionId);
    }

    /** The layout this dashboard inflates. */
    protected abstract int getLayoutId();

    /** Inflates the layout and wires the header views found in it. */
    protected View onCreateViewBase(int layoutId, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layouts may lack any header view; findViewById then gives null, and every later use
        // checks for it.
        View rootView = inflater.inflate(layoutId, container, false);
        tvTahName = rootView.findViewById(R.id.tvTahanaName);
        tvStationOwner = rootView.findViewById(R.id.tvStationOwner);
        tvStationRegion = rootView.findViewById(R.id.tvStationRegion);
        tvDateTime = rootView.findViewById(R.id.tvDateTime);
        btTahInfo = rootView.findViewById(R.id.btNameTahInf);
        if (btTahInfo != null) btTahInfo.setOnClickListener(v -> showStationInfo());
        return rootView;
    }

    /** Fills the header: station name, owner, region and the date of its newest measurement. */
    protected void buildDateTimeViews(Station station) {
        // A null station leaves the header untouched.
        if (station == null) return;
        if (tvTahName != null) tvTahName.setText(station.getTitle());
        if (tvStationOwner != null) tvStationOwner.setText(station.getOwner());
        if (tvStationRegion != null) tvStationRegion.setText(getRegionName(station.getRegionId()));
        if (tvDateTime != null) {
            Date date = getLatestDate(station);
            // Empty when no date was found or the fragment has no context.
            tvDateTime.setText(date != null && getContext() != null ? DateUtil.dateToString(date, getContext()) : "");
        }
    }

    /**
     * Opens the chart of this monitor of the station: with detailed charts on and two or more
     * ranges of their own timebase in the pollutant's info, one chart per range; else the single chart.
     */
    protected void openMonitorChartFragment(Monitor monitor) {
        // With detailed charts off, pollutantInfo stays null and the count stays 0, which gives
        // the single chart.
        PollutantInfo pollutantInfo = AppConfig.Companion.isUseNewDetailedCharts()
                ? PollutantsInfoManager.Companion.getInstance().getPollutantsInfo().getPollutantInfoByPolId(monitor.getPollutantId()) : null;
        int ranges = 0;
        if (pollutantInfo != null) {
            for (MonitorRangeInfo monitorRangeInfo : pollutantInfo.getPollutantRangeInfos().values()) {
                // Ranges with timebase 0 do not count; for example, timebases 60, 1440 and 0 give
                // 2, enough for the multi-range screen.
                if (monitorRangeInfo.getTimebase() != 0) ranges++;
            }
        }
        if (ranges >= 2) {
            MonitorChartsFragment.Companion.showFragment(station, pollutantModeDrawMap, monitor.getPollutantId(), false, getFragmentManager());
        } else {
            FragmentMonitorChart.openFragmentMonitorChart(station, monitor, pollutantModeDrawMap, getFragmentManager());
        }
    }

    /** The guided tour of the dashboard; dashboards that have one override this. */
    public void showUserGuide() {
    }

    private Station findStation(int stationId, Integer regionId) {
        if (stationId == ConstAppollution.InvalidValue) {
            // The invalid id stands for the virtual station, read from DataManager instead of the
            // regions.
            return DataManager.getInstanceUsingDoubleLocking().getVirtualStation();
        }
        List<Region> regions = getRegions();
        // Null when no region list is available.
        return regions == null ? null : Station.getStationFromRegionsList(regions, regionId, stationId);
    }

    /** The regions the map shows, or else the ones the data manager holds. */
    private List<Region> getRegions() {
        FragmentActivity activity = getActivity();
        // Without an activity, or with no fragment tagged FragmentMap, only the data manager's
        // regions are tried.
        Fragment map = activity == null ? null : activity.getSupportFragmentManager().findFragmentByTag("FragmentMap");
        // An empty map list counts as none, so the data manager's list is used then.
        if (map instanceof MapBaseFragment && !((MapBaseFragment) map).regionListGlobal.isEmpty()) {
            return ((MapBaseFragment) map).regionListGlobal;
        }
        EnvistaDataManager dataManager = EnvistaDataManager.getInstance();
        // Null when the data manager holds no regions object.
        return dataManager.getRegions() == null ? null : dataManager.getRegions().getRegions();
    }

    private String getRegionName(Integer regionId) {
        List<Region> regions = getRegions();
        // The name is an empty string when the id is null, when no regions are known, or when no
        // region below matches.
        if (regionId == null || regions == null) return "";
        for (Region region : regions) {
            if (regionId.equals(region.getRegionId())) return region.getName();
        }
        return "";
    }

    /** The newest date among the monitors' latest values, else the latest index date. */
    private static Date getLatestDate(Station station) {
        Date latest = null;
        if (station.getMonitors() != null) {
            for (Monitor monitor : station.getMonitors()) {
                // Monitors without a latest value are skipped rather than ending the search.
                if (monitor.getMonitorLatestValue() == null) continue;
                Date date = monitor.getMonitorLatestValue().getDate();
                // Keeps the newest date: for example 10:00 then 10:30 gives 10:30, and a later
                // 09:00 leaves it at 10:30.
                if (date != null && (latest == null || date.after(latest))) latest = date;
            }
        }
        // The index date is used only when no monitor gave one; if both are missing the result is
        // null.
        if (latest == null && station.getIndexLatest() != null) latest = station.getIndexLatest().getDate();
        return latest;
    }

    private void showStationInfo() {
        // No dialog is shown without a station or an activity to show it in.
        if (station == null || getActivity() == null) return;
        // Four lines: owner, timebase in words, latitude and longitude, each after its label from
        // the resources.
        String message = getString(R.string.station_owner) + station.getOwner()
                + "\n" + getString(R.string.timebase) + LanguageUtils.timeBaseFriendlyString(station.getTimeBase(true))
                + "\n" + getString(R.string.Latitude) + station.getLocation().getLatitude()
                + "\n" + getString(R.string.Longitude) + station.getLocation().getLongitude()
                + "\n";
        new AlertDialog.Builder(getActivity())
                .setTitle(station.getName())
                .setMessage(message)
                .setPositiveButton(R.string.continuee, (dialog, id) -> dialog.dismiss())
                .show();
    }
}
