/*
 * Feeds a station's monitors into an AdapterView as rows that show a name, a description, an icon
 * and the latest value, while keeping some monitors out of view. At construction,
 * buildHiddenPositionsList records the list indexes to hide. getCount subtracts those indexes, and
 * getItem translates each visible position back to a list index, so both depend on the index list
 * matching the current monitorsList. getView and getDropDownView share getCustomView, which reuses
 * or inflates a row and fills it through buildValueUnitNameRegularMonitorGridItem. For a
 * wind-speed monitor, that filler looks up the station's wind-direction monitor and, when its
 * reading is usable, draws a rotated arrow instead of value-and-units text.
 */
package daltara.max.appollution.modules.stationDashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.apiadapter.utils.Const;
import daltara.max.appollution.ApplicationMy;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.Pickers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdapterGridMonitors extends ArrayAdapter<Monitor> {
    // View lookup cache
    private static class MonitorViewHolder {
        /**
         * Filled once when a row is inflated and stored as the row's tag, so recycled rows skip
         * the findViewById lookups.
         */
        TextView tvMonitorName;
        TextView tvMonitorValue;
        TextView tvMonitorDescription;
        public ImageView ivMonitorChart;
        public LinearLayout mContainer;
        public ImageView ivPollutantInfo;
    }

    /**
     * Backing list read by getCount, getItem, the hiding logic and the row fillers.
     */
    private List<Monitor> monitorsList;
    /**
     * Source of the wind-direction monitor used when drawing a wind-speed row.
     */
    private Station station;

    private LayoutInflater layoutInflater;
    /**
     * Indexes into monitorsList, kept in ascending order because buildHiddenPositionsList scans
     * forward. getItem relies on that order.
     */
    private List<Integer> hiddenPositions = new ArrayList<>();

    public AdapterGridMonitors(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public AdapterGridMonitors(Context context, Station station){
        // The layout id passed to super only serves ArrayAdapter's default view building, which
        // getView overrides. Rows are always inflated from list_item_monitor_meteo_row in
        // getCustomView.
        super(context, R.layout.list_item_monitor_meteo_row,station.getMonitors());
        this.station=station;
        this.monitorsList=station.getMonitors();
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        buildHiddenPositionsList();
    }

    public AdapterGridMonitors(Context context, List<Monitor> monitorsList) {
        super(context, R.layout.gv_item_monitor, monitorsList);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.monitorsList=monitorsList;

        buildHiddenPositionsList();
    }
    /**
     * Clears and recomputes the hidden indexes. It hides each non-null monitor that
     * isMonitorGoodToShowStationsList rejects when given the wind-direction pollutant as its list
     * argument. Null entries stay visible and become Space views later. The indexes describe
     * positions at the time of the scan, so this must run again after monitorsList changes.
     */
    public void buildHiddenPositionsList(){
        hiddenPositions.clear();
        LogUtil.i("Station's Pollutants Dashboard");
        for(int i=0;i<monitorsList.size();i++){
            Monitor monitor=monitorsList.get(i);
            if(monitor!=null && !monitor.isMonitorGoodToShowStationsList(Collections.singletonList(Const.Pollutants.WD),monitor)){
                hiddenPositions.add(i);
            }
        }
    }
    /**
     * Removes, in place, each non-null monitor that fails isMonitorGoodToShow under the app's
     * show-invalid setting. The i-- after a removal re-checks the same slot, because the next
     * element has shifted into it. Example: with [A,B,C] where A and B are rejected, removing A
     * gives [B,C], and i returns to 0 so B is checked. Hidden indexes are not recomputed here.
     */
    public void removeUnusedMonitors(){
        for(int i=0;i<monitorsList.size();i++){
            if(monitorsList.get(i)!=null && !monitorsList.get(i).isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())){
                monitorsList.remove(i);
                i--;
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public int getCount() {
        // Visible row count; for example, 6 monitors with 2 hidden gives 4.
        return monitorsList.size()-hiddenPositions.size();
    }

    // Maps a visible position to the underlying list position, skipping hidden monitors
    @Override
    public Monitor getItem(int position) {
        // Walks the hidden indexes in ascending order, shifting the position past each one at or
        // before it. Example: with hidden [1,3] and visible position 2, 1<=2 gives 3, then 3<=3
        // gives 4. List index 4 is returned, the third of the shown indexes 0, 2 and 4.
        for (Integer hiddenPosition : hiddenPositions) {
            if (hiddenPosition <= position) {
                position++;
            }
        }

        return monitorsList.get(position);
    }

    @Override
    public int getPosition(Monitor item) {
        // Delegates to ArrayAdapter's lookup in the list given to super, which ignores hidden
        // positions, so the result is not a visible position once monitors are hidden.
        return super.getPosition(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows use the same builder as regular rows.
        return getCustomView(position, convertView, parent);
    }

    /**
     * Builds the row for a visible position. A Space offered for reuse is treated like no view,
     * because Spaces are created below without a holder in their tag. Monitors that pass
     * isMonitorGoodToShowStationsList get a filled row. Null or rejected ones become an empty
     * Space, so they still take a slot in the count but show nothing.
     */
    private View getCustomView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Monitor monitor = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        MonitorViewHolder viewHolder; // view lookup cache stored in tag
        // If there's no view to re-use, inflate a brand new view for row
        if (convertView == null || convertView instanceof Space) {
            convertView = layoutInflater.inflate(R.layout.list_item_monitor_meteo_row,parent, false);

            viewHolder = new MonitorViewHolder();
            viewHolder.tvMonitorName=convertView.findViewById(R.id.tvMonitorName);
            viewHolder.tvMonitorValue=convertView.findViewById(R.id.tvMonitorValue);
            viewHolder.tvMonitorDescription=convertView.findViewById(R.id.tvMonitorDescription);

            viewHolder.ivMonitorChart=convertView.findViewById(R.id.ivMonitorChart);
            viewHolder.mContainer=convertView.findViewById(R.id.container);
            viewHolder.ivPollutantInfo=convertView.findViewById(R.id.ivPollutantInfo);
            convertView.setTag(viewHolder);
        } else {
            // Populate the data into the template view using the data object
            viewHolder = (MonitorViewHolder) convertView.getTag();
        }

        if(monitor!=null && monitor.isMonitorGoodToShowStationsList(monitor)){
            viewHolder.tvMonitorName.setText(monitor.getName());
            String pollutantId=""+monitor.getPollutantId();

            convertView=buildValueUnitNameRegularMonitorGridItem(convertView,viewHolder,monitor);
        } else {
            LogUtil.e("created Space view for "+
                    (monitor!=null ? "["+monitor.getPollutantId()+"]"+monitor.getName() : "notGoodMonitor")+
                    "!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            convertView = new Space(getContext());
        }

        return convertView;
    }


    /**
     * Fills a new or recycled row for a monitor that passed the show check. Name, description and
     * icon are set on each call, since a recycled row still holds the previous monitor's content.
     * In the wind-arrow branch, the name and description are overwritten again with a combined
     * title.
     */
    private View buildValueUnitNameRegularMonitorGridItem(View convertView, MonitorViewHolder viewHolder,Monitor monitor ) {
        Log.d("pttt","in buildMonitorMeteoRow monitor name = "+monitor.getName()+", monitor PollutantId = "+monitor.getPollutantId());

        viewHolder.tvMonitorName.setText(monitor.getName());
        viewHolder.tvMonitorDescription.setText(monitor.getDescription());
        viewHolder.ivPollutantInfo.setVisibility(View.GONE);

        // Set item views based on your views and data model
        int textColor =Color.parseColor(ApplicationMy.getAppContext().getString(R.color.primary_color));

        viewHolder.tvMonitorName.setTextColor(textColor);//set monitor name color
        viewHolder.tvMonitorDescription.setTextColor(textColor);//set monitor description color

        // The icon is found by the name pollutant_<id>; getIdentifier returns 0 when no such
        // drawable exists.
        String drawableName="pollutant_"+monitor.getPollutantId();
        int resid = ApplicationMy.getAppContext().getResources().getIdentifier(drawableName, "drawable",
                ApplicationMy.getAppContext().getPackageName());
        viewHolder.ivMonitorChart.setImageResource(resid);
        viewHolder.ivMonitorChart.setVisibility(View.VISIBLE);

        // Each pollutant other than wind speed shows its latest value with units, and a null
        // string representation becomes empty text.
        if(!(monitor.getPollutantId()==Const.Pollutants.WS)){
            String value= monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true) !=null
                    ?monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true) : "";
            String units= monitor.getUnits();
            viewHolder.tvMonitorValue.setText(HelperMyViews.designValUnits(value,units,"#008000", 0.5f));
        } else {
            String value= monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true);

            // 400 means no valid wind direction is available
            Float windAngle=400f;
            SharedPreferences vaymaks = ApplicationMy.getContext().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);

            // Needs the adapter to have been built with a Station; with the list-only
            // constructor station is null and no direction is available.
            Monitor windMonitor=station!=null ? station.getMonitorByPollutantId(Const.Pollutants.WD) : null;
            if(windMonitor!=null && windMonitor.isMonitorGoodToShow(false)){
                windMonitor.getMonitorLatestValue().getValue();
                // When the stored preference is the "coming from" row's id, the arrow is turned
                // by 180 degrees so it shows where the wind comes from. Example: reading 350 ->
                // (350+180)%360 = 170.
                if("0".equals(vaymaks.getString("Coming From",""))){
                    windAngle=(windMonitor.getMonitorLatestValue().getValue() + 180) % 360;
                } else windAngle= windMonitor.getMonitorLatestValue().getValue() % 360;
            }
            // With no usable direction, wind speed falls back to the same value-and-units text as
            // other pollutants.
            if(windAngle==400f){
                String units= monitor.getUnits();
                viewHolder.tvMonitorValue.setText(HelperMyViews.designValUnits(value,units,"#008000", 0.5f));
            } else {
                // With a direction available, the title joins both descriptions. The speed is
                // drawn into a 55 by 55 arrow bitmap rotated by windAngle and tinted with the
                // color Pickers gives for the reading.
                String windTitle = setTitleWS_WD(monitor,windMonitor);
                viewHolder.tvMonitorName.setText(windTitle);
                viewHolder.tvMonitorDescription.setText(windTitle);

                String colorHex = Pickers.getColorHexByValAndPollId(
                        monitor.getMonitorLatestValue().getValue(), monitor.getMonitorLatestValue().isValid(), monitor.getPollutantId());
                viewHolder.tvMonitorValue.setBackground(
                        new BitmapDrawable(ApplicationMy.getAppContext().getResources(),
                                HelperMyViews.drawArrowText(
                                ApplicationMy.getAppContext(), 55, 55, value, Color.parseColor(colorHex), windAngle)));
            }
        }

        // In #AARRGGBB form, alpha 0x66 over white gives a translucent white. The setBackground
        // call below then replaces this plain color with the bordered shape in the same color.
        int containerColor = Color.parseColor("#66FFFFFF");
        viewHolder.mContainer.setBackgroundColor(containerColor);

        // The cast requires background_border_customizable to be a shape drawable.
        GradientDrawable drawable= (GradientDrawable) ApplicationMy.getAppContext()
                        .getResources().getDrawable(R.drawable.background_border_customizable);
        drawable.setColor(containerColor);
        viewHolder.mContainer.setBackground(drawable);
        return convertView;
    }

    /**
     * Builds a joint wind title from both descriptions. Words of the speed description longer than
     * one character are removed from the direction description to find its own part, and the
     * remainder is the shared prefix. Example: "Wind Speed" and "Wind Direction" give WDunique
     * "Direction" and common "Wind", so the result is " Wind Speed & Direction". Without a
     * showable direction monitor, it returns the speed description alone.
     */
    private String setTitleWS_WD(Monitor monitor, Monitor windMonitor) {
        if(windMonitor!=null && windMonitor.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors())){
            String WSname=monitor.getDescription();
            String WDname=windMonitor.getDescription();
            String[] arrayWS=monitor.getDescription().split(" ");
            // Strip the words shared with the wind speed description to find the wind direction specific part
            String WDunique=WDname;
            for(String WSdes :arrayWS){
                if(WSdes.length()>1) WDunique=WDunique.replace(WSdes,"");
            }
            WDunique=WDunique.replaceAll(" ","");
            String common=WDname.replaceAll(" ","").replace(WDunique,"");
            return " "+common+" " +WSname.replaceAll(" ","").replace(common,"")+ " & " + WDunique;
        } else return "" + monitor.getDescription();
    }

    /**
     * Alternative filler that draws the value into a 40 by 40 white arrow rotated by angle_Wind
     * and clears the value text. It colors the whole row from the value via Pickers and picks the
     * name color from that background through HelperMyViews. The cast below requires
     * background_monitor_custom_color to be a shape drawable.
     */
    public View buildValueNameBackgroundMonitorGridItem(View convertView, MonitorViewHolder viewHolder, Monitor monitor, float angle_Wind){
        Log.d("pttt","in buildValueNameBackgroundMonitorGridItem monitor name = "+monitor.getName()+", monitor PollutantId = "+monitor.getPollutantId());
        viewHolder.tvMonitorValue.setBackground(
                new BitmapDrawable(ApplicationMy.getAppContext().getResources(),
                        HelperMyViews.drawArrowText(ApplicationMy.getAppContext()
                                , 40, 40 , monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true)
                                , ApplicationMy.getAppContext().getResources().getColor(R.color.white), angle_Wind)));
        viewHolder.tvMonitorValue.setText("");

        GradientDrawable drawable= (GradientDrawable) getContext().getResources().getDrawable(R.drawable.background_monitor_custom_color);
        String colorHex = Pickers.getColorHexByValAndPollId(monitor.getMonitorLatestValue().getValue(),monitor.getPollutantId());
        drawable.setColor(Color.parseColor(colorHex));
        convertView.setBackground(drawable);

        int textColor=Color.parseColor(HelperMyViews.getColorHexByPercent_ByBackgroundColor(null, colorHex));
        viewHolder.tvMonitorName.setTextColor(textColor);//set monitor name color

        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Returns null when no string resource of that name exists, since getIdentifier gives 0 for
     * unknown names.
     */
    private CharSequence getStringResourceByName(String name){
        String packageName = getContext().getPackageName();
        int resId = getContext().getResources().getIdentifier(name, "string", packageName);
        if (resId == 0) {
            return null;
        } else {
            return getContext().getResources().getText(resId);
        }
    }

    /**
     * Accepts a monitor only when its pollutant id is non-zero and not wind direction, it is
     * active, and its latest value exists, is valid and is not exactly -9999. The null check comes
     * first so the short-circuit keeps isValid and getValue from running on a missing value.
     */
    private boolean isMonitorToShow(Monitor monitor) {
        return    monitor.getPollutantId()!=0
                && monitor.getPollutantId()!= Const.Pollutants.WD
                && monitor.getMonitorLatestValue()!=null
                && monitor.isActive()
                && monitor.getMonitorLatestValue().isValid()
                && monitor.getMonitorLatestValue().getValue()!= -9999f;
    }

    /**
     * Applies the same rule as the inline wind computation. It returns 400 when the monitor is
     * null or fails isMonitorGoodToShow(false). Otherwise it returns the reading modulo 360,
     * turned by 180 degrees when Coming From is stored as "0". Example: a reading of 90 with
     * Coming From "0" gives 270.
     */
    private float getWindDirection(Monitor monitor) {
        float angle_Wind=400f;
        SharedPreferences vaymaks = ApplicationMy.getContext().getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);

        if(monitor!=null && monitor.isMonitorGoodToShow(false)){
            if("0".equals(vaymaks.getString("Coming From",""))){
                angle_Wind=( monitor.getMonitorLatestValue().getValue() + 180 ) % 360;
            } else angle_Wind= monitor.getMonitorLatestValue().getValue() % 360;
        }
        return angle_Wind;
    }

    /**
     * Returns the field itself, so changes the caller makes to the list reach the adapter.
     */
    public List<Monitor> getMonitorsList() {
        return monitorsList;
    }

    /**
     * Only swaps the reference. The hidden indexes still describe the old list until
     * buildHiddenPositionsList runs, and the list given to ArrayAdapter's constructor is
     * unchanged.
     */
    public void setMonitorsList(List<Monitor> monitorsList) {
        this.monitorsList = monitorsList;
    }
}
