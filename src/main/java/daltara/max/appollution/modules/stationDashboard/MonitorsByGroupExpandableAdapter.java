/*
 * Feeds an expandable RecyclerView that lists a station's latest readings as groups of rows, each
 * opened by a column-header row. At construction the station's monitors are filtered and split by
 * whether their pollutant id is meteorological, then stored in a HashMap whose keys double as
 * child view types. Every group list begins with a blank placeholder that child position 0 renders
 * as the header, and groups holding only that placeholder are dropped.
 * RecyclerViewExpandableItemManager converts flat adapter positions to group/child pairs, where a
 * group's position is its index in the map's iteration order. Binding picks a row builder by child
 * type, tints text and icons for contrast with the row background, and wires the info icon to a
 * dialog about the pollutant; taps on child containers are decoded and handed to
 * OnMonitorItemClickListener.
 */
package daltara.max.appollution.modules.stationDashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.Const;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.models.Madad;
import daltara.max.appollution.models.PollutantModeDrawMap;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.utils.ResourceUtils;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.MyViews.ExpandableItemIndicator;
import daltara.max.appollution.views.Pickers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The generic parameters bind group headers to MyGroupViewHolder and every child row, column
 * headers included, to MyChildViewHolder.
 */
class MonitorsByGroupExpandableAdapter
        extends AbstractExpandableItemAdapter<MonitorsByGroupExpandableAdapter.MyGroupViewHolder, MonitorsByGroupExpandableAdapter.MyChildViewHolder> {


    private static final String TAG = "MonitorsByGroupExpandableAdapter";
    /**
     * Values 1 to 3 are both child view types and keys of monitorsGroupsMap, so a group's key
     * tells which kind of row its non-header children are; 0 is only a view type.
     */
    public static final int Title_ChildItemViewType = 0;
    public static final int Index_ChildItemViewType = 1;
    public static final int Monitor_ChildItemViewType = 2;
    public static final int MonitorMeteo_ChildItemViewType = 3;

    /**
     * Created once and shared by every holder's container, so all row taps route through
     * onClickItemView.
     */
    private View.OnClickListener mItemOnClickListener = view -> onClickItemView(view);

    private Station mStation;
    /**
     * Each list starts with a placeholder element at index 0 that is drawn as the header row, and
     * real entries follow it, so a list of size 1 means the group has no entries.
     */
    private HashMap<Integer, List> monitorsGroupsMap = new HashMap<>(); // key -> 1 -> Index, 2 -> Pollutant, 3 -> Meteorology
    /**
     * Mutable and shared between row builders: buildMonitorRow sets it to the text color and
     * buildMonitorMeteoRow to the primary color, and the fallback in buildMonitorRow's catch block
     * uses whatever value the last builder left.
     */
    private String colorDefStr = ApplicationMy.getAppContext().getString(R.color.primary_color);
    /**
     * Converts between flat adapter positions and group/child positions and carries out expand,
     * collapse and change notifications.
     */
    private RecyclerViewExpandableItemManager mExpandableItemManager;
    /**
     * Held weakly so the adapter does not keep the activity alive; the constructor and the info
     * dialog dereference it and expect it to still be present.
     */
    private WeakReference<Activity> activityWeakReference;
    private OnMonitorItemClickListener onMonitorItemClickListener;
    /**
     * Filled by buildHiddenPositionsList with indexes into the station's monitor list, grouped by
     * the same keys as monitorsGroupsMap.
     */
    private HashMap<Integer, List<Integer>> hiddenPositionsMonitorsList = new HashMap<>();
    private LayoutInflater layoutInflater;

    /**
     * Sets only the station and stable ids; the group map stays empty, so getGroupCount returns 0
     * for an adapter built this way.
     */
    private MonitorsByGroupExpandableAdapter(Station station) {
        mStation = station;

        setHasStableIds(true);
    }

    /**
     * The activity is dereferenced at once, so it must not be null. Grouping runs last, after the
     * station's monitors go through its sort call with the pollutant ids taken from the menu
     * configuration, so whatever order that call leaves is the order monitors enter each group.
     */
    public MonitorsByGroupExpandableAdapter(Station station, RecyclerViewExpandableItemManager expandableItemManager,
                                            OnMonitorItemClickListener onMonitorItemClickListener, Activity appCompatActivity) {

        mStation = station;

        List<IndexValue> arrayList = new ArrayList<>();
        PollutantModeDrawMap pollutantModeDrawMap = new PollutantModeDrawMap();
        List<Madad> pollIdsStrToDraw = AppConfig.Companion.getAllPollutantIdsFromMenu(pollutantModeDrawMap);
        List<Integer> pollIdsImpo = Madad.getPollIdList(pollIdsStrToDraw);

        station.sortMonitorsByPollIdsList(null, pollIdsImpo);

        mExpandableItemManager = expandableItemManager;
        this.onMonitorItemClickListener = onMonitorItemClickListener;
        activityWeakReference = new WeakReference<>(appCompatActivity);
        layoutInflater = LayoutInflater.from(activityWeakReference.get().getApplicationContext());

        // ExpandableItemAdapter requires stable ID, and also
        // have to implement the getGroupId()/getChildId() methods.
        setHasStableIds(true);

        initGroupsSort(station);
    }

    /**
     * Appends monitors to any pollutant or meteorology list the map already holds; only the index
     * entry is replaced outright by put. The station's monitor list must not be null.
     */
    private void initGroupsSort(Station station) {

        Log.d("pttt", "initGroupsSort");


        // An index group is built only when the latest index carries an index list; the
        // placeholder IndexValue stays first.
        if(station.getIndexLatest()!=null &&
                station.getIndexLatest().getIndexes() != null){
            Integer key = Index_ChildItemViewType;
            monitorsGroupsMap.put(key,
                    new ArrayList( Arrays.asList(new IndexValue())));


            monitorsGroupsMap.get(key).addAll(station.getIndexLatest().getIndexes());
        }
        // With no latest index at all, the index group holds only its placeholder.
        if (station.getIndexLatest() == null) {
            Integer key = Index_ChildItemViewType;
            monitorsGroupsMap.put(key,
                    new ArrayList( Arrays.asList(new IndexValue())));
        }
        //  sort all monitors into their groups
        List<Integer> pollIdsToHide = new ArrayList<>();
        // When wind speed is showable, wind direction is put on the skip list so it does not get a
        // row of its own; buildMonitorMeteoRow then uses it as the angle of the speed arrow.
        Monitor monitorWS = station.getMonitorByPollutantId(Const.Pollutants.WS);
        if (monitorWS != null &&
                monitorWS.isMonitorGoodToShow(false)) {
            pollIdsToHide.add(Const.Pollutants.WD);
        }

        List<Monitor> monitors = new ArrayList<>();
        // Only monitors accepted by isMonitorGoodToShowStationsList with the skip list reach the
        // groups, in station order.
        for (Monitor monitor : station.getMonitors()) {
            if (monitor.isMonitorGoodToShowStationsList(pollIdsToHide, monitor)) {
                monitors.add(monitor);
            }
        }


        for (Monitor monitor : monitors) {

            // Meteorology ids go to key 3 and all other pollutants to key 2; each group is created
            // with its placeholder the first time a matching monitor appears.
            if (Const.Pollutants.isMeteorologyPollId(monitor.getPollutantId())) {
                Integer key = MonitorMeteo_ChildItemViewType;
                if (monitorsGroupsMap.get(key) == null) {
                    monitorsGroupsMap.put(key,
                            new ArrayList(Arrays.asList(new Monitor())));
                }

                // In index-only mode nothing is appended, so the group keeps just its placeholder
                // and the size checks at the end of this method remove it; with both groups and
                // the index gone, getGroupCount returns 0.
                if (!AppConfig.Companion.isShowIndexOnly()) {
                    monitorsGroupsMap.get(key).add(monitor);
                }
            } else {
                Integer key = Monitor_ChildItemViewType;
                if (monitorsGroupsMap.get(key) == null) {
                    monitorsGroupsMap.put(key,
                            new ArrayList(Arrays.asList(new Monitor())));
                }

                if (!AppConfig.Companion.isShowIndexOnly()) {
                    monitorsGroupsMap.get(key).add(monitor);
                }

            }
        }

        // Both groups must exist before the have...Monitors checks below, which call
        // Objects.requireNonNull on them and would throw on a missing key.
        if (monitorsGroupsMap.get(MonitorMeteo_ChildItemViewType) == null) {
            Integer key = MonitorMeteo_ChildItemViewType;
            monitorsGroupsMap.put(key,
                    new ArrayList(Arrays.asList(new Monitor())));
        }


        if (monitorsGroupsMap.get(Monitor_ChildItemViewType) == null) {
            Integer key = Monitor_ChildItemViewType;
            monitorsGroupsMap.put(key,
                    new ArrayList(Arrays.asList(new Monitor())));
        }


        // The index group is dropped whatever it held, so only the pollutant and meteorology
        // groups can remain, and the two station... checks see the index key as absent afterwards.
        monitorsGroupsMap.remove(Index_ChildItemViewType);

        if (!haveIndexMonitors()) {
            monitorsGroupsMap.remove(Index_ChildItemViewType);
        }
        // A group whose list holds only its placeholder is removed. Example: a station with three
        // pollutant monitors and no meteorology ones keeps key 2 with size 4 and loses key 3 with
        // size 1.
        if (!havePollutantsMonitors()) {
            monitorsGroupsMap.remove(Monitor_ChildItemViewType);
        }
        if (!haveMeteorologyMonitors()) {
            monitorsGroupsMap.remove(MonitorMeteo_ChildItemViewType);
        }

    }

    /**
     * Size 1 means only the placeholder is present; a missing group also counts as having no index
     * monitors.
     */
    public boolean haveIndexMonitors() {

        if (monitorsGroupsMap != null && monitorsGroupsMap.get(Index_ChildItemViewType) != null) {
            if (Objects.requireNonNull(monitorsGroupsMap.get(Index_ChildItemViewType)).size() == 1) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike haveIndexMonitors, a missing key 2 makes requireNonNull throw NullPointerException,
     * so call this only while the group exists, as initGroupsSort ensures.
     */
    public boolean havePollutantsMonitors() {

        if (monitorsGroupsMap != null) {
            if (Objects.requireNonNull(monitorsGroupsMap.get(Monitor_ChildItemViewType)).size() == 1) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as havePollutantsMonitors for key 3: size 1 gives false and a missing key throws.
     */
    public boolean haveMeteorologyMonitors() {

        if (monitorsGroupsMap != null) {
            if (Objects.requireNonNull(monitorsGroupsMap.get(MonitorMeteo_ChildItemViewType)).size() == 1) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * True when neither the pollutant nor the index group is in the map; after initGroupsSort the
     * index key is absent, so this comes down to the pollutant group being absent.
     */
    public boolean stationHaveOnlyMeteorology() {
        if (monitorsGroupsMap.get(Monitor_ChildItemViewType) == null &&
                monitorsGroupsMap.get(Index_ChildItemViewType) == null) {
            return true;
        }
        return false;
    }

    /**
     * True when either group is absent; because initGroupsSort removes the index key, this is true
     * whenever the map is in the state that method leaves.
     */
    public boolean stationDontHaveIndexOrPollutants() {
        if (monitorsGroupsMap.get(Monitor_ChildItemViewType) == null ||
                monitorsGroupsMap.get(Index_ChildItemViewType) == null) {
            return true;
        }
        return false;
    }

    /**
     * Removes the index group without notifying the RecyclerView, so callers must refresh the list
     * themselves.
     */
    public void deleteIndex() {
        monitorsGroupsMap.remove(Index_ChildItemViewType);
    }

    /**
     * The argument is looked up as a map key (1, 2 or 3); the full notifyDataSetChanged is used
     * because the remaining groups take new positions.
     */
    public void removeGroup(int groupPosition) {

        monitorsGroupsMap.remove(groupPosition);
        Log.v("pttt", "Removing group " + groupPosition);

        notifyDataSetChanged();
    }

    /**
     * A void method, not a constructor: it replaces the station and repeats setHasStableIds, but
     * leaves the groups and the click listener unchanged.
     */
    public void MonitorsByGroupExpandableAdapter(Station station, OnMonitorItemClickListener onMonitorItemClickListener1) {
        mStation = station;

        // ExpandableItemAdapter requires stable ID, and also
        // have to implement the getGroupId()/getChildId() methods.
        setHasStableIds(true);
    }

    @Override
    public int getGroupCount() {
        // Counts the map's entries, so a removed group simply disappears from the list.
        return monitorsGroupsMap.values().size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return getMonitorsSizeByGroup(groupPosition);
    }

    /**
     * Positions double as ids, so a group's id changes when a group before it is removed.
     */
    @Override
    public long getGroupId(int groupPosition) {
        // This method need to return unique value within all group items.
        return groupPosition;
    }

    /**
     * Uses the child's pollutant id; children of the index group are IndexValue objects and all
     * others Monitor objects, hence the two casts.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // This method need to return unique value within this group.
        int groupKey = getGroup(groupPosition).getKey();
        if (groupKey == Index_ChildItemViewType) {
            return ((IndexValue) getChild(groupPosition, childPosition)).getPollutantId();
        }
        final Monitor monitor = (Monitor) getChild(groupPosition, childPosition);

        return monitor.getPollutantId();
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // Every group header uses the same layout, so a single view type is enough.
        return 0;
    }

    /**
     * Position 0 is always the header; other rows are typed by the child's class and, for
     * monitors, by whether isMeteorologyPollId accepts the pollutant id. Example: a monitor with
     * such an id at child 2 of key 3 gives MonitorMeteo_ChildItemViewType.
     */
    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {

        if (childPosition == 0) {
            return Title_ChildItemViewType;
        } else {
            Object child = getChild(groupPosition, childPosition);
            if (child instanceof IndexValue) {
                return Index_ChildItemViewType;
            } else if (child instanceof Monitor) {
                int pollutantId = ((Monitor) child).getPollutantId();

                return Const.Pollutants.isMeteorologyPollId(pollutantId) ?
                        MonitorMeteo_ChildItemViewType : Monitor_ChildItemViewType;
            } else {
                // Any other object, including a null child since null is no instance of either
                // class, falls back to the header type.
                return Title_ChildItemViewType;
            }
        }
    }

    @Override
    public MyGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_monitor_group_rl, parent, false);

        return new MyGroupViewHolder(view, mItemOnClickListener);
    }

    @Override
    public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View v;
        // Meteorology rows use their own layout; header, index and pollutant rows share one
        // layout, which is why one holder class serves them all.
        if (viewType == MonitorMeteo_ChildItemViewType) {
            v = layoutInflater.inflate(R.layout.list_item_monitor_meteo_row, parent, false);
        } else {
            v = layoutInflater.inflate(R.layout.list_item_monitor_row_rl, parent, false);
        }

        return new MyChildViewHolder(v, mItemOnClickListener);
    }

    @Override
    public void onBindGroupViewHolder(MyGroupViewHolder holder, int groupPosition, int viewType) {

        // group item
        int groupViewType = getGroup(groupPosition).getKey();
        String groupPrefix = groupViewType + " ";

        int colorGrey = Color.parseColor("#007C58");
        int colorRed = Color.parseColor("#F29907");
        int colorBlue = Color.parseColor("#21479A");

        switch (groupViewType) {
            case Index_ChildItemViewType:
                holder.tvMonitorGroupName.setText(String.format("%s%s", "", ApplicationMy.getAppContext().getString(R.string.index)));
                break;
            case MonitorMeteo_ChildItemViewType:
                holder.tvMonitorGroupName.setText(String.format("%s%s", "", ApplicationMy.getAppContext().getString(R.string.meteorologia)));
                holder.tvMonitorGroupName.setTextColor(colorBlue);

                // In index-only mode the meteorology header is blanked: no text, a transparent
                // color and no icon.
                if (AppConfig.Companion.isShowIndexOnly()) {
                    holder.tvMonitorGroupName.setText(null);
                    holder.tvMonitorGroupName.setTextColor(Color.TRANSPARENT);
                    holder.ivMonitorGroupIcon.setImageDrawable(null);
                }
                break;
            case Monitor_ChildItemViewType:
                holder.tvMonitorGroupName.setText(String.format("%s%s", "", ApplicationMy.getAppContext().getString(R.string.Pollutant)));
                holder.tvMonitorGroupName.setTextColor(colorRed);

                if (AppConfig.Companion.isShowIndexOnly()) {
                    holder.tvMonitorGroupName.setText(null);
                    holder.tvMonitorGroupName.setTextColor(Color.TRANSPARENT);
                    holder.ivMonitorGroupIcon.setImageDrawable(null);
                }
                break;
        }

        // setOnClickListener in MyBaseViewHolder made the container clickable; turning that off
        // keeps taps on group headers from reaching onClickItemView.
        holder.mContainer.setClickable(false);

        if (AppConfig.Companion.isShowIndexOnly()) {
            holder.mContainer.setClickable(false);
        }

        final int expandState = holder.getExpandStateFlags();

        // The flag comes through the private Expandable interface; the background is reset to the
        // transparent color resource only when the library reports the expand state as updated.
        if ((expandState & Expandable.STATE_FLAG_IS_UPDATED) != 0) {
            holder.mContainer.setBackgroundResource(R.color.transparance);
        }
    }

    @Override
    public void onBindChildViewHolder(MyChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // child item
        final Object child =  getChild(groupPosition, childPosition);


        Log.e("onBindChildViewHolder", "| viewType = " + viewType + ", groupPosition = " + groupPosition);

        Log.d("pttt", "continue on onBindChildViewHolder viewType = " + viewType +
                ", groupPosition = " + groupPosition +
                ", childPosition = " + childPosition);

        // Header rows hidden outright: position 0 when the station has only meteorology, and
        // position 1 when the index or pollutant group is missing. Example: a station whose only
        // group is meteorology has it at position 0 with no key 1 or 2, so its header row is
        // hidden.
        if ((groupPosition == 0 && childPosition == 0 && viewType == Title_ChildItemViewType
                && stationHaveOnlyMeteorology()) || ((groupPosition == 1 && childPosition == 0 && viewType == Title_ChildItemViewType)
                && stationDontHaveIndexOrPollutants())) {
            holder.mContainer.setOnClickListener(null);
            holder.mContainer.setVisibility(View.GONE);
            holder.tvMonitorName.setVisibility(View.GONE);
            holder.tvMonitorDescription.setVisibility(View.GONE);
            holder.tvMonitorValue.setVisibility(View.GONE);
            holder.ivPollutantInfo.setVisibility(View.INVISIBLE);
            holder.ivMonitorChart.setVisibility(View.GONE);

            return;
        } else
            if ((groupPosition == 2 && childPosition == 0 && viewType == Title_ChildItemViewType)) {
                holder.mContainer.setOnClickListener(null);
                holder.mContainer.setVisibility(View.GONE);
                holder.tvMonitorName.setVisibility(View.GONE);
                holder.tvMonitorDescription.setVisibility(View.GONE);
                holder.tvMonitorValue.setVisibility(View.GONE);
                holder.ivPollutantInfo.setVisibility(View.GONE);
                holder.ivMonitorChart.setVisibility(View.GONE);

                return;
            }


        // Header rows get their column titles from buildTitleRow, and the header's container drops
        // the shared click listener.
        if (viewType == Title_ChildItemViewType) {
            holder = buildTitleRow(holder, groupPosition);

            holder.mContainer.setOnClickListener(null);

            // In the meteorology group the header keeps its row but hides all its texts and icons.
            if ((int) getGroup(groupPosition).getKey() == MonitorMeteo_ChildItemViewType) {
                Log.d("pttt", "getGroup(groupPosition).getKey() == MonitorMeteo_ChildItemViewType");

                holder.tvMonitorName.setVisibility(View.GONE);
                holder.tvMonitorDescription.setVisibility(View.GONE);
                holder.tvMonitorValue.setVisibility(View.GONE);
                holder.ivPollutantInfo.setVisibility(View.GONE);
                holder.ivMonitorChart.setVisibility(View.GONE);
            }

            // In index-only mode the pollutant header is emptied the same way and its container
            // made transparent.
            if (AppConfig.Companion.isShowIndexOnly() &&
                    (int) getGroup(groupPosition).getKey() == Monitor_ChildItemViewType) {
                Log.d("pttt", "AppConfig.Companion.isShowIndexOnly() getGroup(groupPosition).getKey() == Monitor_ChildItemViewType");
                holder.tvMonitorName.setVisibility(View.GONE);
                holder.tvMonitorDescription.setVisibility(View.GONE);
                holder.tvMonitorValue.setVisibility(View.GONE);
                holder.ivPollutantInfo.setVisibility(View.GONE);
                holder.ivMonitorChart.setVisibility(View.GONE);
                holder.mContainer.setBackgroundColor(Color.TRANSPARENT);
            }
        } else if (child instanceof IndexValue) {
            // Index rows are built from the IndexValue and from the station's monitor for the same
            // pollutant, if there is one.
            holder = buildMonitorIndexRow(holder, (IndexValue) child);
            if (isHasPollutantInfo(((IndexValue) child).getPollutantId(), holder)) {
                Log.d("pttt", "1. holder.ivPollutantInfo.setVisibility(View.VISIBLE);");
                holder.ivPollutantInfo.setVisibility(View.VISIBLE);
            }
            Log.d("pttt", "2. holder.ivPollutantInfo.setVisibility(View.INVISIBLE);");

            holder.ivPollutantInfo.setVisibility(View.INVISIBLE);
        } else {

            // For monitor rows the child view type picks the builder; the pollutant case and the
            // info-icon step below both check for a null child.
            switch (viewType) {
                case MonitorMeteo_ChildItemViewType:
                    holder = buildMonitorMeteoRow(holder, (Monitor) child);
                    break;
                case Monitor_ChildItemViewType:
                    if(child != null){
                        holder = buildMonitorRow(holder, (Monitor) child);
                    }
                    break;
            }

            if(child != null){
                // The info icon is shown and its dialog wired only when a whatIs_ string exists
                // for the pollutant id.
                if (isHasPollutantInfo(((Monitor) child).getPollutantId(), holder)) {
                    Log.d("pttt", "3. holder.ivPollutantInfo.setVisibility(View.VISIBLE);");
                    holder.ivPollutantInfo.setVisibility(View.VISIBLE);

                    buildPopupInfoForPollutant(holder, (Monitor) child);
                }
            }
        }
    }

    /**
     * Binds a throwaway group holder for the same group only to read the header's text color,
     * which then drives the icon tint in buildIconsInfo_ChartWithContrast; the row itself gets
     * white backgrounds and black bold column titles.
     */
    private MyChildViewHolder buildTitleRow(MyChildViewHolder holder, int groupPosition) {
        Log.d("pttt", "in buildTitleRow");
        MyGroupViewHolder mgvHolder = new MyGroupViewHolder(LayoutInflater.from(ApplicationMy.getContext())
                .inflate(R.layout.list_item_monitor_group_rl, null, false), mItemOnClickListener);

        onBindGroupViewHolder(mgvHolder, groupPosition, 0);
        int bgColor = mgvHolder.tvMonitorGroupName.getTextColors().getDefaultColor();


        // When the Pollutant title is longer than nine characters, all three column titles are set
        // to 15sp.
        if(ApplicationMy.getAppContext().getString(R.string.Pollutant).length()>9){
            holder.tvMonitorName.setTextSize(15);
            holder.tvMonitorDescription.setTextSize(15);
            holder.tvMonitorValue.setTextSize(15);
        }


        holder.tvMonitorName.setText(ApplicationMy.getAppContext().getString
                (R.string.Pollutant));

        holder.tvMonitorDescription.setText(ApplicationMy.getAppContext().getString(R.string.Description));
        holder.tvMonitorValue.setText(ApplicationMy.getAppContext().getString(R.string.Value));
        holder.tvMonitorValueInfo.setVisibility(View.GONE);

        holder.mContainer.setVisibility(View.VISIBLE);
        holder.tvMonitorName.setVisibility(View.VISIBLE);
        holder.tvMonitorDescription.setVisibility(View.VISIBLE);
        holder.tvMonitorValue.setVisibility(View.VISIBLE);

        holder.firstLinear.setBackgroundColor(Color.WHITE);
        holder.secondLinear.setBackgroundColor(Color.WHITE);
        holder.thirdLinear.setBackgroundColor(Color.WHITE);



        int rowColor = Color.parseColor(
                HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, bgColor));
        holder.tvMonitorName.setTextColor(Color.BLACK);
        holder.tvMonitorDescription.setTextColor(Color.BLACK);
        holder.tvMonitorValue.setTextColor(Color.BLACK);

        holder.tvMonitorName.setTypeface(Typeface.DEFAULT_BOLD);
        holder.tvMonitorDescription.setTypeface(Typeface.DEFAULT_BOLD);
        holder.tvMonitorValue.setTypeface(Typeface.DEFAULT_BOLD);



        LogUtil.e("groupPosition: " + groupPosition);

        holder = buildIconsInfo_ChartWithContrast(holder, bgColor);

        Log.d("pttt", "5. holder.ivPollutantInfo.setVisibility(View.INVISIBLE);");
        // INVISIBLE rather than GONE, so both icons keep their space in the header row.
        holder.ivPollutantInfo.setVisibility(View.INVISIBLE);
        holder.ivMonitorChart.setVisibility(View.INVISIBLE);

        return holder;
    }

    @SuppressLint("ResourceType")
    private MyChildViewHolder buildMonitorIndexRow(MyChildViewHolder holder, IndexValue indexValue) {

        Log.d("pttt", "in buildMonitorIndexRow");

        Monitor monitor = mStation.getMonitorByPollutantId(indexValue.getPollutantId());

        String pollutantName = indexValue.getPollutantName();
        String units = "";
        if (monitor != null) {
            pollutantName = monitor.getDescription();
            units = monitor.getUnits();
        }

        holder.tvMonitorName.setText(indexValue.getPollutantName());

        // The foreign-station note appears only when the station has no showable monitor for this
        // pollutant and the index description is not exactly "bbb", since matches tests the whole
        // string.
        if (monitor != null && monitor.isMonitorGoodToShow(false)) {
            holder.tvMonitorValueInfo.setVisibility(View.GONE);

        } else {
            if (indexValue.getDescription().matches("bbb")) {

                holder.tvMonitorValueInfo.setVisibility(View.GONE);

            } else {

                String foreignData = "* " + ApplicationMy.getAppContext()
                        .getString(R.string.From_foreign_station);
                holder.tvMonitorValueInfo.setText(foreignData);
                holder.tvMonitorValueInfo.setVisibility(View.VISIBLE);
            }

        }
        holder.tvMonitorDescription.setText(pollutantName);

        // -9999 is shown as Invalid; any other value is formatted by getIndexValue with its string
        // argument.
        if (indexValue.getIndexValue() == -9999) {
            holder.tvMonitorValue.setText("Invalid");
        } else {
            holder.tvMonitorValue.setText(indexValue.getIndexValue("IsraelMeteorology").toString());
        }

        // The index color paints all three column backgrounds and the helper derives a text color
        // that contrasts with it; getColor must return a string Color.parseColor accepts, or it
        // throws IllegalArgumentException.
        int bgColor = Color.parseColor(indexValue.getColor());
        holder.firstLinear.setBackgroundColor(bgColor);
        holder.secondLinear.setBackgroundColor(bgColor);
        holder.thirdLinear.setBackgroundColor(bgColor);

        int rowColor = Color.parseColor(
                HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, indexValue.getColor()));
        holder.tvMonitorName.setTextColor(rowColor);
        holder.tvMonitorDescription.setTextColor(rowColor);
        holder.tvMonitorValue.setTextColor(rowColor);


        holder = buildIconsInfo_ChartWithContrast(holder, Color.parseColor(indexValue.getColor()));

        holder.ivMonitorChart.setVisibility(View.VISIBLE);

        return holder;
    }

    @SuppressLint("ResourceType")
    private MyChildViewHolder buildMonitorRow(MyChildViewHolder holder, Monitor monitor) {

        Log.d("pttt", "in buildMonitorRow");
        Log.d("pttt", "monitor = " + monitor.toString());

        holder.tvMonitorValueInfo.setVisibility(View.GONE);

        holder.tvMonitorName.setText(monitor.getName());
        holder.tvMonitorDescription.setText(monitor.getDescription());

        String valStr;
        String valSymbol;

        holder.mContainer.setBackgroundColor(Color.TRANSPARENT);

        try {
            // The string form is requested up to three times; an empty result becomes Invalid,
            // while a null result or a missing latest value throws NullPointerException at
            // isEmpty, and the catch below turns that into a grey Invalid row.
            valStr = (monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true).isEmpty()
                    || monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true) == null) ?
                    "Invalid" : monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true);

            valSymbol = monitor.getUnits();

            // Overwrites the shared colorDefStr, so later fallbacks and builders see the text
            // color.
            colorDefStr = ApplicationMy.getAppContext().getString(R.color.text_color);

            holder.tvMonitorValue.setText(
                    HelperMyViews.designValUnits(valStr, valSymbol, colorDefStr, 0.9f));

            int bgColor = Color.parseColor("#66FFFFFF");
            holder.firstLinear.setBackgroundColor(bgColor);
            holder.secondLinear.setBackgroundColor(bgColor);
            holder.thirdLinear.setBackgroundColor(bgColor);

            if (valStr.equals("Invalid")) {
                holder.mContainer.setBackgroundColor(Color.parseColor("#C0C0C0"));
            }


            holder = buildIconsInfo_ChartWithContrast(holder, bgColor);

            holder.ivMonitorChart.setVisibility(View.VISIBLE);

        } catch (NullPointerException exception) {
            LogUtil.e("error => \n" + exception.getMessage());
            holder.mContainer.setBackgroundColor(Color.parseColor("#C0C0C0"));
            holder.tvMonitorValue.setText(HelperMyViews.designValUnits("Invalid", "", colorDefStr, 0.9f));
        }

        return holder;
    }

    @SuppressLint("ResourceType")
    private MyChildViewHolder buildMonitorMeteoRow(MyChildViewHolder holder, Monitor monitor) {

        Log.d("pttt", "in buildMonitorMeteoRow");

        // Clears any arrow bitmap a recycled holder kept from an earlier wind speed row.
        holder.tvMonitorValue.setBackground(null);

        holder.tvMonitorName.setText(monitor.getName());
        holder.tvMonitorDescription.setText(monitor.getDescription());

        colorDefStr = ApplicationMy.getAppContext().getString(R.color.primary_color);

        int bgColor = Color.parseColor(colorDefStr);



        // The icon is looked up by the name pollutant_<id>; getIdentifier returns 0 when no such
        // drawable exists.
        holder.ivMonitorChart.setImageResource(ApplicationMy.getAppContext().getResources().getIdentifier(
                "pollutant_" + monitor.getPollutantId(), "drawable", ApplicationMy.getAppContext().getPackageName()));

        holder.ivMonitorChart.setVisibility(View.VISIBLE);

        String valStr;

        String valSymbol;
        int pollId = monitor.getPollutantId();
        float numberfluctuation = 0.5f;
        if (pollId != Const.Pollutants.WS) {
            // A null string form is replaced by an empty string.
            valStr = (monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true) != null) ?
                    monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true) : "";
            valSymbol = monitor.getUnits();
            holder.tvMonitorValue.setText(
                    HelperMyViews.designValUnits(valStr, valSymbol, "#21479A", numberfluctuation));
        } else {
            // wind speed (19) is drawn as an arrow turned by the wind direction (20) when that is available

            valStr = monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true);
            // A float % 360 stays strictly between -360 and 360, so 400 marks that no usable
            // direction was found.
            float angle = 400;
            SharedPreferences sharedPreferences = ApplicationMy.getContext().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);


            Monitor WD = mStation.getMonitorByPollutantId(Const.Pollutants.WD);

            if (WD != null && WD.isMonitorGoodToShow(false)) {

                WD.getMonitorLatestValue().getValue();

                // When the Coming From preference is "0" the arrow is turned by 180 degrees.
                // Example: a direction of 90 gives (90 + 180) % 360 = 270; otherwise it stays 90.
                if ("0".equals(sharedPreferences.getString("Coming From", ""))) {
                    angle = (WD.getMonitorLatestValue().getValue() + 180) % 360;
                } else {
                    angle = (WD.getMonitorLatestValue().getValue()) % 360;
                }
            }


            if (angle != 400) {
                // With a direction, both text columns show the merged wind title, and the value is
                // drawn as text on a 55 by 55 arrow bitmap rotated by angle and colored by Pickers
                // from the speed value, with the text view's own text cleared.
                String title = style_WS_WD(monitor, WD);

                holder.tvMonitorName.setText(title);
                holder.tvMonitorDescription.setText(title);

                String color = Pickers.getColorHexByValAndPollId(
                        monitor.getMonitorLatestValue().getValue(), monitor.getMonitorLatestValue().isValid(), monitor.getPollutantId());

                int dimension = 55;

                Bitmap bitmap = HelperMyViews.drawArrowText(ApplicationMy.getAppContext(),
                        dimension, dimension, valStr, Color.parseColor(color), angle);
                holder.tvMonitorValue.setBackground(new BitmapDrawable(ApplicationMy.getAppContext().getResources(), bitmap));
                holder.tvMonitorValue.setText("");


            } else {
                // Without a usable direction the speed is shown as plain value and units.
                valSymbol = monitor.getUnits();
                holder.tvMonitorValue.setText(
                        HelperMyViews.designValUnits(valStr, valSymbol, "#21479A", numberfluctuation));
            }
        }

        // getTextSize reports pixels while setTextSize(int) takes sp, so any description above 15
        // pixels is set to 12sp.
        if (holder.tvMonitorDescription.getTextSize() > 15) {
            holder.tvMonitorDescription.setTextSize(12);
        }

        return holder;
    }

    /**
     * Colors the whole container by the monitor's value and picks contrasting text and icon
     * colors. A redirect monitor takes its value from the station's real-time monitor with the
     * same pollutant id, or 0 when there is none.
     */
    private MyChildViewHolder buildMonitorRowItemSimpleColored(MyChildViewHolder mCHolder, Monitor monitor) {
        String bgColor;
        if (monitor.isRedirectMonitor()) {
            Monitor refRealTimeMonitor = mStation.getMonitorByPollutantId(monitor.getPollutantId(), true);
            float val = 0;
            if (refRealTimeMonitor != null) {
                val = refRealTimeMonitor.getMonitorLatestValue().getValue();
            }

            bgColor = Pickers.getColorHexByValAndPollId(val, monitor.getPollutantId());
        } else {
            bgColor = Pickers.getColorHexByValAndPollId(monitor.getMonitorLatestValue().getValue(),
                    monitor.getMonitorLatestValue().isValid(), monitor.getPollutantId());
        }

        mCHolder.mContainer.setBackgroundColor(Color.parseColor(bgColor));

        int rowColor = Color.parseColor(
                HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, bgColor));
        mCHolder.tvMonitorName.setTextColor(rowColor);
        mCHolder.tvMonitorDescription.setTextColor(rowColor);
        mCHolder.tvMonitorValue.setTextColor(rowColor);

        mCHolder.tvMonitorName.setText(monitor.getName());
        mCHolder.tvMonitorDescription.setText(monitor.getDescription());

        String value = monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor,true);
        String symbol = monitor.getUnits();
        float delta = 0.9f;

        mCHolder.tvMonitorValue.setText(
                HelperMyViews.designValUnits(value, symbol, null, delta));

        mCHolder = buildIconsInfo_ChartWithContrast(mCHolder,Color.parseColor(bgColor));

        return mCHolder;
    }

    /**
     * Tints both icons with a color the helper picks for contrast against bgColor; mutate gives
     * each view its own drawable state, so the tint does not spread to other views sharing that
     * drawable.
     */
    private MyChildViewHolder buildIconsInfo_ChartWithContrast(MyChildViewHolder holder, int bgColor) {

        Log.d("pttt", "in buildIconsInfo_ChartWithContrast");

        int rowColor = Color.parseColor(
                HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, bgColor));

        Drawable unwrappedDrawable = holder.ivPollutantInfo.getDrawable();
        Drawable wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
        DrawableCompat.setTint(wrappedDrawable.mutate(), rowColor);
        holder.ivPollutantInfo.setImageDrawable(wrappedDrawable);

        unwrappedDrawable = holder.ivMonitorChart.getDrawable();
        wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable);
        DrawableCompat.setTint(wrappedDrawable.mutate(), rowColor);
        holder.ivMonitorChart.setImageDrawable(wrappedDrawable);

        return holder;
    }

    /**
     * Merges the two descriptions into one title by removing the words they share. Example: speed
     * "Wind Speed" and direction "Wind Direction" leave "Direction" once each word longer than one
     * character is removed, commonName becomes "WindDirection" minus that, "Wind", and the title
     * is " Wind Speed & Direction". Without a showable direction monitor the speed description is
     * used alone.
     */
    private String style_WS_WD(Monitor windSpeed, Monitor windDirection) {
        String title;
        if (windDirection == null || !windDirection.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())) {
            title = windSpeed.getDescription() + "";
        } else {

            String commonName = windSpeed.getDescription();
            String windDirectionName = windDirection.getDescription();

            for (String word : windSpeed.getDescription().split(" ")) {
                if (word.length() > 1) {
                    windDirectionName = windDirectionName.replace(word, "");
                }
            }

            windDirectionName = windDirectionName.replaceAll(" ", "");
            commonName = windDirection.getDescription().replaceAll(" ", "");

            commonName = commonName.replace(windDirectionName, "");

            title = " " + commonName + " " + windSpeed.getDescription().replaceAll(" ", "").replace(commonName, "")
                    + " & " + windDirectionName;
        }

        return title;
    }

    /**
     * True when ResourceUtils returns a non-null string for whatIs_<id>; the holder argument is
     * not read.
     */
    private Boolean isHasPollutantInfo(Integer pollutantId, MyChildViewHolder holder) {

        if (ResourceUtils.getStringResourceByName("whatIs_" + pollutantId) != null) {
            return true;
        }
        return false;
    }

    /**
     * getIdentifier returns 0 for an unknown name, which maps to null; otherwise the resource text
     * is returned with any styling.
     */
    private CharSequence getStringResourceByName_UseResUtils(String aString) {
        String packageName = ApplicationMy.getAppContext().getPackageName();
        int resId = ApplicationMy.getAppContext().getResources().getIdentifier(aString, "string", packageName);

        if (resId == 0) {
            return null;
        } else {
            return ApplicationMy.getAppContext().getResources().getText(resId);
        }
    }

    /**
     * On tap, the info icon inflates an about-pollutant dialog from the activity and fills it from
     * string resources named whatIs_, where_, damage_ and tmuna_ followed by the pollutant id; the
     * tmuna_ string names the drawable shown.
     */
    private MyChildViewHolder buildPopupInfoForPollutant(MyChildViewHolder holder, Monitor monitor) {

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activityWeakReference.get());
                final LayoutInflater inflater = (LayoutInflater) activityWeakReference.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogBox = inflater.inflate(R.layout.dialog_about_pollutant, null);
                alertDialogBuilder.setView(dialogBox);


                TextView tvDTitle = dialogBox.findViewById(R.id.tvDTitle);
                String alias = monitor.getAlias() + " - " + monitor.getName();
                tvDTitle.setText(alias);
                tvDTitle.setTextColor(Color.WHITE);
                tvDTitle.setTextSize(18);

                ImageView imgBtnClose = dialogBox.findViewById(R.id.imgBtnClose);

                TextView tv = dialogBox.findViewById(R.id.tvDWhatIs_ask);
                tv.setText(ResourceUtils.getStringResourceByName("whatIs_" + monitor.getPollutantId()));

                tv = dialogBox.findViewById(R.id.tvDWhere_ask);
                tv.setText(ResourceUtils.getStringResourceByName("where_" + monitor.getPollutantId()));

                ImageView imgPollutant = dialogBox.findViewById(R.id.imgPollutant);
                imgPollutant.setImageResource(ApplicationMy.getAppContext()
                        .getResources()
                        .getIdentifier(ResourceUtils.getStringResourceByName("tmuna_" + monitor.getPollutantId()).toString()
                                , "drawable", ApplicationMy.getAppContext().getPackageName()));

                tv = dialogBox.findViewById(R.id.tvDDamage_ask);
                tv.setText(ResourceUtils.getStringResourceByName("damage_" + monitor.getPollutantId()));

                // The close button is wired after show, and a tap outside the dialog also
                // dismisses it.
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.setCanceledOnTouchOutside(true);
                alertDialog.show();

                imgBtnClose.setOnClickListener(v1 -> alertDialog.dismiss());
            }
        };

        holder.ivPollutantInfo.setOnClickListener(onClickListener);

        return holder;
    }


    /**
     * The library asks this before toggling a group; a header view that is disabled or not
     * clickable refuses.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(MyGroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // check is enabled
        if (!(holder.itemView.isEnabled() && holder.itemView.isClickable())) {
            return false;
        }
        return true;
    }

    /**
     * The child position indexes the group's list directly, so position 0 returns the placeholder.
     */
    public Object getChild(int groupPosition, int childPosition) {
        List<Object> group = (List<Object>) getGroup(groupPosition).getValue();

        return group.get(childPosition);

    }

    /**
     * Counts include the placeholder, so a group with four monitors reports five children.
     */
    private int getMonitorsSizeByGroup(int groupPosition) {

        Map.Entry group = getGroup(groupPosition);

        if (group != null) {
            return ((List) group.getValue()).size();
        } else {
            return 0;
        }

    }

    /**
     * Copies the map's entries into a new list on every call; group positions follow the HashMap's
     * iteration order, so a position and its key can differ. A position past the last group throws
     * IndexOutOfBoundsException.
     */
    public Map.Entry<Integer, List> getGroup(int groupPosition) {

        List<HashMap.Entry<Integer, List>> entryList = new ArrayList<>(monitorsGroupsMap.entrySet());

        return entryList.get(groupPosition);
    }

    public void clearGroupItems() {
    }

    public void addGroupItemsBottom(int numItems) {
    }


    public void removeGroupItemsBottom(int numItems) {
    }

    private void handleOnClickGroupItemOpenDetailsButton(int groupPosition) {
    }

    /**
     * Flips the group between expanded and collapsed through the item manager.
     */
    private void handleOnClickGroupItemContainerView(int groupPosition) {
        LogUtil.e("groupPosition-" + groupPosition);

        if (isGroupExpanded(groupPosition)) {
            mExpandableItemManager.collapseGroup(groupPosition);
        } else {
            mExpandableItemManager.expandGroup(groupPosition);
        }
    }

    private void handleOnClickChildItemRemoveButton(int groupPosition, int childPosition) {
        mExpandableItemManager.notifyChildItemRemoved(groupPosition, childPosition);
    }

    private void handleOnClickChildItemOpenDetailsButton(int groupPosition, int childPosition) {
    }

    /**
     * Reports taps on real rows and on any row of the meteorology group, its position 0 included.
     * Index rows report the station, the pollutant id and true; other rows pass the Monitor
     * itself.
     */
    private void handleOnClickChildItemContainerView(int groupPosition, int childPosition) {

        Object child = getChild(groupPosition, childPosition);

        if ((int) getGroup(groupPosition).getKey() == MonitorMeteo_ChildItemViewType || childPosition != 0) {

            if (child instanceof IndexValue) {
                onMonitorItemClickListener.onMonitorItemClick(mStation, ((IndexValue) child).getPollutantId(), true);
            } else {
                onMonitorItemClickListener.onMonitorItemClick((Monitor) child);
            }
        }
    }

    /**
     * Wraps the library's packing of a group and child position into one long, which
     * getFlatPosition converts to an adapter position.
     */
    private static long getPackedPositionForGroup(int groupPosition) {
        return RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPosition);
    }

    private static long getPackedPositionForChild(int groupPosition, int childPosition) {
        return RecyclerViewExpandableItemManager.getPackedPositionForChild(groupPosition, childPosition);
    }

    private int getGroupItemFlatPosition(int groupPosition) {
        return getFlatPosition(getPackedPositionForGroup(groupPosition));
    }

    private int getChildItemFlatPosition(int groupPosition, int childPosition) {
        return getFlatPosition(getPackedPositionForChild(groupPosition, childPosition));
    }

    private int getFlatPosition(long packedPosition) {
        return mExpandableItemManager.getFlatPosition(packedPosition);
    }

    private boolean isGroupExpanded(int groupPosition) {
        return mExpandableItemManager.isGroupExpanded(groupPosition);
    }

    /**
     * Finds the tapped holder and converts its adapter position to a packed group/child pair.
     * NO_POSITION, which the holder reports when it has no current adapter position, ends the call
     * early, and a click on any view other than the container throws IllegalStateException.
     */
    private void onClickItemView(View view) {

        LogUtil.e(ApplicationMy.getAppContext().getResources().getResourceEntryName(view.getId()));

        RecyclerView.ViewHolder vh = RecyclerViewAdapterUtils.getViewHolder(view);
        final int flatPosition = vh.getAdapterPosition();

        if (flatPosition == RecyclerView.NO_POSITION) {
            return;
        }

        final long expandablePosition = mExpandableItemManager.getExpandablePosition(flatPosition);
        final int groupPosition = RecyclerViewExpandableItemManager.getPackedPositionGroup(expandablePosition);
        final int childPosition = RecyclerViewExpandableItemManager.getPackedPositionChild(expandablePosition);


        if (view.getId() == R.id.container) {
            // A tap on a group header decodes to NO_POSITION as the child and is ignored.
            if (childPosition != RecyclerView.NO_POSITION) {
                handleOnClickChildItemContainerView(groupPosition, childPosition);
            }
        } else {
            throw new IllegalStateException("Unexpected click event");
        }
    }

    /**
     * Replaces the station and redraws without rebuilding the groups, so rows still hold the
     * monitor objects grouped at construction while lookups through mStation, such as index rows
     * and wind direction, use the new station.
     */
    public void setStation(Station mStation) {
        this.mStation = mStation;
        notifyDataSetChanged();
    }


    /**
     * Records, per group key, the indexes in the station's monitor list of monitors that fail the
     * show check, plus wind direction when windMonitorCount is 2; the index list stays empty.
     */
    private void buildHiddenPositionsList() {
        hiddenPositionsMonitorsList.clear();
        hiddenPositionsMonitorsList.put(Index_ChildItemViewType, new ArrayList<Integer>());
        hiddenPositionsMonitorsList.put(Monitor_ChildItemViewType, new ArrayList<Integer>());
        hiddenPositionsMonitorsList.put(MonitorMeteo_ChildItemViewType, new ArrayList<Integer>());


        // Counts showable meteorology monitors whose id is wind direction or wind speed.
        int windMonitorCount = 0;
        for (Monitor monitor : mStation.getMonitors()) {

            if (!Const.Pollutants.isMeteorologyPollId(monitor.getPollutantId())) continue;

            if (monitor.isMonitorGoodToShow(false)) {

                if (monitor.getPollutantId() == Const.Pollutants.WD || monitor.getPollutantId() == Const.Pollutants.WS) {
                    windMonitorCount++;
                }

            }
        }

        for (int i = 0; i < mStation.getMonitors().size(); i++) {

            Monitor monitor = mStation.getMonitors().get(i);


            // Example: with windMonitorCount at 2, a wind direction monitor at index 5 is recorded
            // even though it passes the show check, under key 3 if its id is meteorological.
            if (!monitor.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())
                    || (monitor.getPollutantId() == Const.Pollutants.WD && windMonitorCount == 2)) {

                if (Const.Pollutants.isMeteorologyPollId(monitor.getPollutantId())) {
                    hiddenPositionsMonitorsList.get(MonitorMeteo_ChildItemViewType).add(i);
                } else {
                    hiddenPositionsMonitorsList.get(Monitor_ChildItemViewType).add(i);
                }

            }

        }
    }

    /**
     * Regroups the given station, then asks the item manager to refresh children once for each key
     * in the map.
     */
    private void notifyDataChanged(Station station) {

        initGroupsSort(station);

        for (Integer key : monitorsGroupsMap.keySet()) {
            int groupPosition = key;

            mExpandableItemManager.notifyChildrenOfGroupItemChanged(groupPosition);
        }
    }


    /**
     * Implemented by the host: the first method receives monitor rows, the second index rows as
     * station, pollutant id and a flag this adapter always sets to true.
     */
    interface OnMonitorItemClickListener {
        void onMonitorItemClick(Monitor monitor);

        void onMonitorItemClick(Station station, Integer poidId, Boolean isIndexDetailIn);
    }

    /**
     * Returns v as given; holder and monitor are not read.
     */
    public View buildValueNameBackgroundMonitorGridItem(View v, MyChildViewHolder holder, final Monitor monitor) {
        return v;
    }

    public Station getStation() {
        return mStation;
    }

    private void handleOnClickGroupItemClearChildrenButton(int groupPosition) {
    }

    private void handleOnClickGroupItemRemoveButton(int groupPosition) {
        mExpandableItemManager.notifyGroupItemRemoved(groupPosition);
    }


    /**
     * Header holder holding the group name text and icon found in the group layout.
     */
    public static class MyGroupViewHolder extends MyBaseViewHolder {
        ExpandableItemIndicator mIndicator;
        TextView tvMonitorGroupName;
        ImageView ivMonitorGroupIcon;

        public MyGroupViewHolder(View v, View.OnClickListener mItemOnClickListener) {
            super(v, mItemOnClickListener);
            tvMonitorGroupName = (TextView) v.findViewById(R.id.tvMonitorGroupName);
            ivMonitorGroupIcon = (ImageView) v.findViewById(R.id.ivMonitorGroupIcon);
        }
    }

    /**
     * Serves header, index, pollutant and meteorology rows; findViewById returns null for any id a
     * given layout lacks.
     */
    public static class MyChildViewHolder extends MyBaseViewHolder {
        public TextView tvMonitorName, tvMonitorDescription, tvMonitorValue, tvMonitorValueInfo;
        public ImageView ivMonitorChart, ivPollutantInfo;
        public LinearLayout firstLinear, secondLinear, thirdLinear;

        public MyChildViewHolder(View v, View.OnClickListener mItemOnClickListener) {
            super(v, mItemOnClickListener);
            tvMonitorName = (TextView) v.findViewById(R.id.tvMonitorName);
            tvMonitorDescription = (TextView) v.findViewById(R.id.tvMonitorDescription);
            tvMonitorValue = (TextView) v.findViewById(R.id.tvMonitorValue);
            tvMonitorValueInfo = (TextView) v.findViewById(R.id.tvMonitorValueInfo);
            ivMonitorChart = (ImageView) v.findViewById(R.id.ivMonitorChart);
            ivPollutantInfo = (ImageView) v.findViewById(R.id.ivPollutantInfo);
            firstLinear = (LinearLayout) v.findViewById(R.id.first_linear);
            secondLinear = (LinearLayout) v.findViewById(R.id.second_linear);
            thirdLinear = (LinearLayout) v.findViewById(R.id.third_linear);

        }
    }

    /**
     * Finds the row's container, which must be a LinearLayout, and attaches the shared click
     * listener to it; onBindGroupViewHolder and some child branches later disable or remove it.
     */
    public static abstract class MyBaseViewHolder extends AbstractExpandableItemViewHolder {
        public LinearLayout mContainer;

        public MyBaseViewHolder(View v, View.OnClickListener mItemOnClickListener) {
            super(v);
            mContainer = (LinearLayout) v.findViewById(R.id.container);
            mContainer.setOnClickListener(mItemOnClickListener);

        }
    }

    /**
     * Gives this class unqualified access to the library's expand state flags such as
     * STATE_FLAG_IS_UPDATED.
     */
    private interface Expandable extends ExpandableItemConstants {
    }
}
