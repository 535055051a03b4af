/*
 * Feeds a grid of Station entries. Each recycled cell shows the station id, the name and the value
 * of the monitor for pollutant id 37, or "---" when that monitor is missing or not fit to show.
 * Tapping a cell's default-station label saves that cell's position under "DefaultStation" in the
 * "Vaymaks" preferences and then notifies the hosting Context, which must implement
 * OnDefaultStationChangedListener. getItem and getCount read the adapter's own listStations field,
 * so setStationList changes what is displayed without touching ArrayAdapter's internal list.
 */
package daltara.max.appollution.modules.favoriteLocations;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.R;
import daltara.max.appollution.configurations.AppConfig;
import daltara.max.appollution.utils.ConstAppollution;
import daltara.max.appollution.utils.LogUtil;
import daltara.max.appollution.views.Pickers;

import java.util.List;

public class AdapterGridStations extends ArrayAdapter<Station> {
    public static final int FavoriteStationViewType = 1;
    public static final int AddStationByAddressViewType = 2;
    /**
     * Both are reassigned on every bind. The click listener reads the editor field when clicked,
     * not the one current at bind time.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    LayoutInflater layoutInflater;
    /**
     * Starts as the same list object handed to the superclass.
     */
    private List<Station> listStations;
    private Context context;

    public AdapterGridStations(Context context, List<Station> stations) {
        super(context, R.layout.grid_item_station, stations);
        this.context = context;
        this.listStations = stations;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends a placeholder station with an InvalidValue id and an empty name. It changes the list
     * passed in and returns that same list.
     */
    private List<Station> addSearchItem(List<Station> stations) {
        stations.add(new Station(ConstAppollution.InvalidValue, ""));

        return stations;
    }

    public void setStationList(List<Station> stationList) {
        // Only swaps the list that getItem and getCount read. Callers must call
        // notifyDataSetChanged afterwards for the grid to redraw.
        this.listStations = stationList;
    }

    public List<Station> getStationList() {
        return this.listStations;
    }

    @Override
    public Station getItem(int i) {
        // A null list gives a null item, but getCount then reports 0, so the grid asks for no
        // positions.
        if (listStations != null) {
            return listStations.get(i);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (listStations != null)
            return listStations.size();
        return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        LogUtil.e("");
        super.notifyDataSetChanged();
        LogUtil.e("");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup aParent) {
        return getCustomView(position, convertView, aParent);
    }

    /**
     * With a single view type, every recycled convertView comes from grid_item_station, so the
     * holder cast in buildFavStatItemView holds.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return FavoriteStationViewType;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup aParent) {
        return getCustomView(position, convertView, aParent);
    }

    public View getCustomView(int position, View convertView, ViewGroup aParent) {

        // getItemViewType returns FavoriteStationViewType for every position, so this call always
        // takes the else branch.
        if (getItemViewType(position) == AddStationByAddressViewType)
            return buildAddFavStatByAddressItemView(position, convertView, aParent);
        else
            return buildFavStatItemView(position, convertView, aParent);
    }

    private View buildFavStatItemView(int position, View convertView, ViewGroup aParent) {
        View res = convertView;
        FavStationViewHolder favViewHolder;

        // Inflates and looks up child views only when no recycled view is supplied. The holder
        // stored in the tag spares findViewById on later binds.
        if (res == null) {
            res = layoutInflater.inflate(R.layout.grid_item_station, aParent, false);
            favViewHolder = new FavStationViewHolder();
            favViewHolder.id = res.findViewById(R.id.tvGrStatId);
            favViewHolder.name = res.findViewById(R.id.tvGrStName);
            favViewHolder.ind = res.findViewById(R.id.tvGrInd);
            favViewHolder.img = res.findViewById(R.id.imgGrIndImg);
            favViewHolder.tvGrDefaultStatFav = res.findViewById(R.id.tvGrDefaultStatFav);
            favViewHolder.delBt = res.findViewById(R.id.imgBtDel);
            res.setTag(favViewHolder);
        } else
            favViewHolder = (FavStationViewHolder) res.getTag();

        Station currentListStation = getItem(position);
        favViewHolder.id.setText(currentListStation.getStationId().toString());

        favViewHolder.name.setText(currentListStation.getName());

        Monitor tmpMonitor = currentListStation.getMonitorByPollutantId(37);
        // A null monitor short-circuits before isMonitorGoodToShow. The AppConfig flag decides
        // whether monitors flagged as not valid may still be displayed.
        if (tmpMonitor == null || !tmpMonitor.isMonitorGoodToShow(AppConfig.Companion.isShowNotValidMonitors()))
            favViewHolder.ind.setText("---");
        else {
            favViewHolder.ind.setText(tmpMonitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(tmpMonitor, true));
        }

        // Called with the same arguments for every cell, so the image does not depend on this
        // station's reading.
        favViewHolder.img.setImageResource(Pickers.smileByValue(null, true));

        prefs = context.getSharedPreferences("Vaymaks", Context.MODE_PRIVATE);
        editor = prefs.edit(); //היכנסנו לעריכה
        favViewHolder.tvGrDefaultStatFav.setOnClickListener(view -> {
            // Stores the position rather than the station id. Tapping the third cell stores 2, and
            // reordering the list changes which station that value points to.
            editor.putInt("DefaultStation", position);
            // commit writes synchronously before the listener runs, so the listener can read the
            // new default.
            editor.commit();// select station as default station

            ((OnDefaultStationChangedListener) context).OnDefaultStationChanged();
        });

        // Reset on every bind so a recycled cell shows no leftover label and no delete button.
        favViewHolder.tvGrDefaultStatFav.setText("");
        favViewHolder.delBt.setVisibility(View.INVISIBLE);
        return res;
    }

    private View buildAddFavStatByAddressItemView(int position, View convertView, ViewGroup aParent) {
        View res = convertView;
        AddFavByLocationNameViewHolder addFavByLocationNameViewHolder;
        if (res == null) {
            res = layoutInflater.inflate(R.layout.grid_item_add_fav_by_address, aParent, false);
            addFavByLocationNameViewHolder = new AddFavByLocationNameViewHolder();
            addFavByLocationNameViewHolder.id = res.findViewById(R.id.tvGrStatId);
            addFavByLocationNameViewHolder.name = res.findViewById(R.id.tvGrStName);
            addFavByLocationNameViewHolder.ind = res.findViewById(R.id.tvGrInd);
            addFavByLocationNameViewHolder.tvGrDefaultStatFav = res.findViewById(R.id.tvGrDefaultStatFav);
            res.setTag(addFavByLocationNameViewHolder);
        } else
            addFavByLocationNameViewHolder = (AddFavByLocationNameViewHolder) res.getTag();

        Station currentListStation = getItem(position);
        addFavByLocationNameViewHolder.id.setText(currentListStation.getStationId().toString());
        addFavByLocationNameViewHolder.name.setText("AddBy"+"\n"+"Address");
        addFavByLocationNameViewHolder.tvGrDefaultStatFav.setText("");
        // ind is an EditText in this layout, so this text is pre-filled and editable.
        addFavByLocationNameViewHolder.ind.setText("elm town , oak 12");
        return res;
    }

    /**
     * Implemented by the Context passed to the constructor; it is called after a new default
     * position is committed.
     */
    public interface OnDefaultStationChangedListener {
        void OnDefaultStationChanged();
    }

    /**
     * Caches child views of a grid_item_station cell in the cell's tag.
     */
    private static class FavStationViewHolder {

        TextView id;
        TextView name;
        TextView ind;
        ImageView img;
        TextView tvGrDefaultStatFav;
        ImageButton delBt;
    }

    /**
     * Caches child views of a grid_item_add_fav_by_address cell, where ind is an EditText.
     */
    private static class AddFavByLocationNameViewHolder {

        TextView id;
        TextView name;
        EditText ind;
        TextView tvGrDefaultStatFav;
    }

}
