/*
 * Builds the cells of a station table: column 0 shows the station name and each later column shows
 * the latest reading for one header pollutant, coloured by its value. The constructor prunes the
 * caller's station list in place and then copies the pruned list as the base for name searches.
 * getCellView picks a renderer for each column: renderString for names, and renderValue for
 * pollutant cells, which hands wind speed to createViewForWind with the angle from
 * getWindDirection. StationFilter matches names against the copied list and replaces the contents
 * of getData() with the matches, then refreshes the table.
 */
package daltara.max.appollution.modules.listStations;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.codecrafters.tableview.TableDataAdapter;

import daltara.max.apiadapter.EnviApi;
import daltara.max.apiadapter.comparators.stations.StationsComparatorFactory;
import daltara.max.apiadapter.models.IndexValue;
import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.DateUtils;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.utils.UiUtils;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.Pickers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class StationTableViewDataAdapter extends TableDataAdapter<Station> implements Filterable {
    /**
     * Same list object as the constructor's data argument, so the removals in
     * buildHiddenPositionsList also change the caller's list; getCount subtracts
     * hiddenPositions.size() from its size.
     */
    private List<Station> stationsList;
    /**
     * One entry per value column: table column n reads entry n-1.
     */
    private List<Monitor> headersMonList;
    private List<Integer> hiddenPositions = new ArrayList<>();
    /**
     * Copy of the pruned list taken once in the constructor; performFiltering only reads it, so
     * every search starts from the full pruned set.
     */
    private List<Station> stationsFilteredList;
    private StationFilter stationFilter;

    public StationTableViewDataAdapter(final Context context, final List<Station> data,  List<Monitor> headersMonList) {
        super(context, data);
        Log.d("pttt","in StationTableViewDataAdapter");
        this.stationsList = data;
        this.headersMonList = headersMonList;
        // Must run before the copy below so that stations removed here are also absent from search
        // results.
        buildHiddenPositionsList();
        stationsFilteredList = new ArrayList<>(data);//to use as orig list
        // Creates the filter up front; getFilter reuses this single instance afterwards.
        getFilter();
    }

    /**
     * Drops stations that fail isStationGoodToShow or have target id 11, 12 or 13. When the only
     * header is the index pollutant, it also collects, for logging only, stations whose index is
     * missing or stale and that have no recent showable monitor value; those stations stay in the
     * list.
     */
    private void buildHiddenPositionsList() {
        Log.d("pttt","in buildHiddenPositionsList");

        List<Station> stationsListOnlyForOldData = new ArrayList<>();
        //remove all not good to show stations
        Iterator<Station> iter = stationsList.iterator();
        while (iter.hasNext()) {//remove all not good to show
            Station station = iter.next();
            if (!station.isStationGoodToShow()){
                iter.remove();
            }else if (station.getTargetId() == 11 || station.getTargetId() == 12|| station.getTargetId() == 13 )
                iter.remove();
            else if (headersMonList.size() == 1 && headersMonList.get(0).getPollutantId() == Const.Pollutants.IndexKlali) {
                // A missing index counts as stale, so such a station still gets its monitors
                // checked.
                if (station.getIndexLatest() == null || !DateUtils.isInRangeByMinutes(station.getIndexLatest().getDate(), EnviApi.getOldStationRangeMinutes())) {
                    boolean flag = false;
                    for (Monitor monitor : station.getMonitors()) {
                        // Monitors with no latest value or failing the list check cannot rescue
                        // the station; the loop moves on to the next one.
                        if (monitor.getMonitorLatestValue() == null || !monitor.isMonitorGoodToShowStationsList(monitor)){
                            continue; }
                        else if(DateUtils.isInRangeByMinutes(monitor.getMonitorLatestValue().getDate(),
                                EnviApi.getOldStationRangeMinutes())) { // station has a recent monitor value
                            Monitor firstMonitor = new Monitor();
                            if (station.getMonitors() != null) {
                                firstMonitor = station.getMonitors().get(0);
                            }
                            LogUtil.d("     stationNoIndex:     " + station.toString() + "  IndexLatest: " + station.getIndexLatest() + "  monitor: " + firstMonitor + " " + firstMonitor.getMonitorLatestValue());
                            // One monitor inside the old-station time range is enough to keep the
                            // station out of the old-data log.
                            flag = true;
                            break;
                        }
                    }
                    // Reached when the loop found no qualifying monitor, including when every
                    // monitor was skipped.
                    if (!flag) {
                        stationsListOnlyForOldData.add(station);
                    }
                }
            }
        }
        //sort StationsListOnlyForOldData by name
        Collections.sort(stationsListOnlyForOldData, StationsComparatorFactory.getNAME_SORT_StationsComparator());
        //log the stations that have only old data
        for (Station station : stationsListOnlyForOldData){
            // Empty Monitor as fallback so the log line below can still be built for a station
            // without monitors.
            Monitor firstMonitor = new Monitor();
            if (station.getMonitors() != null && station.getMonitors().size() >= 1) {
                firstMonitor = station.getMonitors().get(0);
            }
            LogUtil.d("stationRemoved:     " + station.toString()+ "  IndexLatest: " + station.getIndexLatest() + "  monitor: " + firstMonitor + " " + firstMonitor.getMonitorLatestValue());
        }


    }

    @Override
    public View getCellView(int rowIndex, int columnIndex, ViewGroup parentView) {
        // Reads the row through getItem, so rows come from the adapter's current data, which the
        // filter may have replaced.
        Station station = getRowData(rowIndex);
        View renderedView = null;
        // Value columns: first work out whether any monitor of the station has a recent, showable
        // value; renderValue shows "---" for every value cell when none does.
        if (columnIndex != 0) {
            boolean isAbleToShowText = false;
            for (Monitor monitor : station.getMonitors()){//check whether the station has a recent value
                if (monitor.getMonitorLatestValue() == null || !monitor.isMonitorGoodToShowStationsList(monitor)) {
                    continue;
                }
                else if (DateUtils.isInRangeByMinutes(monitor.getMonitorLatestValue().getDate(), EnviApi.getOldStationRangeMinutes())){
                    isAbleToShowText = true;
                    break;
                }
            }
              // Maps the column to its header, e.g. column 1 uses headersMonList.get(0) and column
              // 3 uses get(2).
              if (columnIndex <= headersMonList.size()) {
                    renderedView = renderValue(station, headersMonList.get(columnIndex-1).getPollutantId(), isAbleToShowText);
                }

        } else {
            renderedView = renderString(station.getName());
        }

        // Copies the parent's layout params and adds a 10-pixel margin on every side; the minimum
        // height of 35 is passed through UiUtils.convertToPixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(parentView.getLayoutParams());
        layoutParams.setMargins(10, 10, 10, 10);
        renderedView.setLayoutParams(layoutParams);
        renderedView.setMinimumHeight(UiUtils.convertToPixels(getContext(), 35));
        return renderedView;
    }



    @Override
    public Station getRowData(int rowIndex) {
        return getItem(rowIndex);
    }


    @Override
    public List<Station> getData() {
        return super.getData();
    }

    @Override
    public int getCount() {
        // With 10 stations left after pruning and no hidden positions, the table reports 10 rows.
        return stationsList.size() - hiddenPositions.size(); // hiddenPositions - station that didnt supposed to be show
    }

    @Override
    public Station getItem(int rowPosition) {
        return super.getItem(rowPosition);
    }

    private View renderString(final String value) {
        final TextView textView = new TextView(getContext());
        textView.setText(value);
        textView.setTextSize(15);
        textView.setPadding(15, 10, 15, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    /**
     * Stacks a 35x35 arrow image above the speed text in a centred vertical layout.
     */
    private View createViewForWind(float dir,String windSpeed) {
        Log.d("pttt","in renderValue func -> dir = "+dir+" value = "+windSpeed);
        LinearLayout linearLayout = new LinearLayout(getContext());
        TextView textView = new TextView(getContext());
        ImageView imageView = new ImageView(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(35, 35);
        layoutParams.bottomMargin = 5;
        layoutParams.topMargin = 5;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.wind_arrow_solid_up);
        // 400 is the value getWindDirection returns when there is no usable direction; in that
        // case the arrow keeps its unrotated image orientation.
        if(dir != 400) {
            imageView.setRotation(dir);
        }
        if (imageView.getParent() != null)
            ((ViewGroup) imageView.getParent()).removeView(imageView);

        textView.setTextSize(15);
        textView.setText(windSpeed);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (textView.getParent() != null)
            ((ViewGroup) textView.getParent()).removeView(textView);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);
        linearLayout.setGravity(Gravity.CENTER);
        return linearLayout;
    }

    /**
     * Returns a coloured TextView for most pollutants, but a wind layout for wind speed, so
     * callers must treat the result as a generic View.
     */
    private View renderValue(Station station, int PollId, boolean isAbleToShowText) {
        final TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(10, 0, 10, 0);
        textView.setTextDirection(View.TEXT_DIRECTION_LTR);
        textView.setGravity(Gravity.CENTER);

        textView.setLayoutParams(layoutParams);
        textView.setTextSize(15);
        // Names longer than 24 characters get a three-line cell, presumably so value cells line up
        // with wrapped name cells.
        if (station.getName().length() > 24){
            textView.setLines(3);
        }
        // Inactive stations, and stations with no recent showable monitor, show "---" in every
        // value column.
        if (station.getActive() && isAbleToShowText) {//check if get data from stations

            Monitor monitor = station.getMonitorByPollutantId(PollId);

            switch (PollId) {
                // Although written first, default only handles pollutants other than the index and
                // wind-speed cases below, because Java matches case labels regardless of their
                // order.
                default: if (monitor == null || monitor.getMonitorLatestValue() == null || !monitor.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())) {
                    textView.setText("---");
                    break;
                }

                // The background comes from the value, its validity and the pollutant; the text
                // uses a darker shade of that background, and the units are appended at 0.8
                // relative size.
                String monitorValue = monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true);

                //get color to sign of station status
                String estimationStatus = Pickers.getColorHexByValAndPollId(
                        monitor.getMonitorLatestValue().getValue(),
                        monitor.getMonitorLatestValue().isValid(), monitor.getPollutantId());

                textView.setBackgroundColor(Color.parseColor(estimationStatus));
                // get darker color
                String colorDarker = HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, estimationStatus);
                int colorDark = Color.parseColor(colorDarker);

                //get style of text
                SpannableStringBuilder builder = HelperMyViews.designValUnits(monitorValue , 
                        monitor.getUnits(),colorDarker, (float)0.8);
                textView.setText(builder);
                textView.setTextColor(colorDark);
                break;

                // The index column reads the station's worst index rather than a monitor; a worst
                // value of -9999 is shown as "---".
                case Const.Pollutants.IndexKlali: if (station.getIndexLatest() == null || station.getIndexLatest().getWorstIndex().getIndexValue() == -9999) {
                    textView.setText("---");
                    break;
                }
                    IndexValue indexValue = station.getIndexLatest().getWorstIndex();
                    // The displayed text uses the "IsraelMeteorology" variant of the value, while
                    // the colour is picked from the plain numeric value with validity forced to
                    // true.
                    String indexValueToToString = indexValue.getIndexValue("IsraelMeteorology").toString();
                    String estimationStatus2 = Pickers.getColorHexByValAndPollId(indexValue.getIndexValue(), true, PollId);
                    textView.setBackgroundColor(Color.parseColor(estimationStatus2));
                    String colorDarker2 = HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, estimationStatus2);
                    int colorDark2 = Color.parseColor(colorDarker2);
                    SpannableStringBuilder builder2 = HelperMyViews.designValUnits(indexValueToToString ,
                            "",colorDarker2, (float)0.8);
                    textView.setText(builder2);
                    textView.setTextColor(colorDark2);
                    break;

                // Wind speed uses the same availability checks as the default case, but the
                // direction is taken from the station's wind-direction monitor.
                case Const.Pollutants.WS: if (monitor == null || monitor.getMonitorLatestValue() == null || !monitor.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())) {
                    textView.setText("---");
                    break;
                }
                    String monitorValueWind = monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true);
                    Long dir = getWindDirection(station.getMonitors());
                    Log.d("pttt","dir = "+dir);
                // Returns the wind layout directly, so the TextView prepared above is discarded
                // for this column.
                return createViewForWind(dir,monitorValueWind);
            }
        }
        else {
            textView.setText("---");
        }
        return textView;
    }

    /**
     * Uses the first monitor that has the wind-direction pollutant, is active and has a valid
     * latest value. It adds 180 and rounds, e.g. 45.4 becomes 225.
     */
    protected long getWindDirection(List<Monitor> monitors){
        ApplicationMy.getContext().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);

        for (Monitor monitor : monitors){
            if (monitor.getPollutantId() == Const.Pollutants.WD && monitor.isActive() && monitor.getMonitorLatestValue() != null && monitor.getMonitorLatestValue().isValid()){
                Log.d("pttt","in getWindDirection -> value = "+monitor.getMonitorLatestValue().getValue());
                return Math.round(monitor.getMonitorLatestValue().getValue() + 180);
            }
        }
        // Value for "no direction found"; createViewForWind checks for exactly this number and
        // skips rotation.
        return 400;
    }


    /**
     * Appends the unit text after the value at 0.7 relative size.
     */
    public SpannableStringBuilder designValUnits(String val, String uniteMeas){
        // Strips the first and last characters, e.g. "(abc)" becomes "abc". Input shorter than two
        // characters makes substring throw StringIndexOutOfBoundsException.
        uniteMeas = uniteMeas.substring(1, uniteMeas.length() -1);
        SpannableStringBuilder builder = new SpannableStringBuilder(val);
        SpannableString str2 = new SpannableString(uniteMeas);
        str2.setSpan(new RelativeSizeSpan((float)0.7), 0, uniteMeas.length(), 0);
        builder.append(str2);
        return  builder;
    }
    @Override
    public Filter getFilter() {
        // Lazily created and then shared, so repeated getFilter calls return the same
        // StationFilter.
        if(stationFilter == null) {
            stationFilter = new StationFilter();
        }
        return stationFilter;
    }

    /**
     * Custom Filter class
     *
     */
    private class StationFilter extends Filter {
        /**
         * Per Android's Filter, this runs off the UI thread and only reads stationsFilteredList,
         * which is not changed after the constructor.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Case-insensitive substring match on the name, e.g. "gate" matches "North Gate".
            if (constraint != null && constraint.length() > 0) {
                ArrayList<Station> tempList = new ArrayList<Station>();
                // search content in station list
                for (Station station : stationsFilteredList) {
                    if (station.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        tempList.add(station);
                    }
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                // A null or empty query returns the whole pruned copy, which restores the full
                // list.
                filterResults.count = stationsFilteredList.size();
                filterResults.values = stationsFilteredList;
            }

            return filterResults;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the adapter's own data list with the results. Because the results
            // are a separate list, clearing first does not lose them.
            getData().clear();
            getData().addAll((ArrayList<Station>)results.values);
            notifyDataSetChanged();
        }



    }

}
