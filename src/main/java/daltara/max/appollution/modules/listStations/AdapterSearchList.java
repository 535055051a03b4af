/*
 * Shows stations in list rows and narrows them by a case-insensitive substring match on the
 * station name. Each row shows the name, the latest worst index value on its colored background,
 * and the station id. The list given to the constructor stays in stationsList. The filter builds
 * the matching subset on a worker thread, and publishResults swaps stationsFilteredList on the UI
 * thread. getCount, getItem and getView all read that swapped list, not ArrayAdapter's own
 * storage.
 */
package daltara.max.appollution.modules.listStations;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import daltara.max.apiadapter.models.Station;
import daltara.max.appollution.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearchList extends ArrayAdapter<Station> implements Filterable {

    /**
     * Public, so callers can read exactly the rows now shown. It starts as the same list object as
     * stationsList.
     */
    public List<Station> stationsFilteredList;
    private List<Station> stationsList;
    private LayoutInflater layoutInflater;
    private StationFilter stationFilter;

    public AdapterSearchList(Context context, List<Station> _stationsList) {

        super(context, R.layout.list_item_search_list, _stationsList);
        stationsList = _stationsList;
        // Both fields point to the constructor's list, so before any query every station passed in
        // is shown.
        stationsFilteredList = _stationsList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates the one StationFilter up front. The returned filter is not needed here.
        getFilter();

    }


    @Override
    public int getCount() {
        // Counts the filtered list. For example, if "ha" matches 3 of 10 stations, the ListView
        // shows 3 rows.
        return stationsFilteredList != null ? stationsFilteredList.size() : 0;
    }

    @Override
    public Station getItem(int position) {
        return stationsFilteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a station's id changes whenever the filter changes
        // which rows come before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // Reads from the filtered list through getItem, so positions match what the ListView
        // shows.
        Station station = getItem(position);
        ViewHolder viewHolder; // view lookup cache stored in tag
        // Inflates only when there is no recycled row. A recycled row reuses the holder stored in
        // its tag and skips the findViewById lookups.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.list_item_search_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvSearchStName);
            viewHolder.tvSearchIndNum = (TextView) convertView.findViewById(R.id.tvSearchIndNum);
            viewHolder.btSearchIndImg = (Button) convertView.findViewById(R.id.btSearchIndImg);
            viewHolder.tvSearchStId = (TextView) convertView.findViewById(R.id.tvSearchStId);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(station.getName());
        // Without a latest index, the number is hidden but keeps its space, because INVISIBLE is
        // used rather than GONE.
        if (station.getIndexLatest() == null) {
            viewHolder.tvSearchIndNum.setVisibility(View.INVISIBLE);
            viewHolder.tvSearchIndNum.setText("---");
        } else {
            // Shows the worst index value for the "IsraelMeteorology" tenant. Color.parseColor
            // throws IllegalArgumentException if the color string is not a format it accepts.
            viewHolder.tvSearchIndNum.setText(station.getIndexLatest().getWorstIndex().getIndexValue("IsraelMeteorology").toString());
            String color = station.getIndexLatest().getWorstIndex().getColor();
            viewHolder.tvSearchIndNum.setBackgroundColor(Color.parseColor(color));
        }
        viewHolder.tvSearchStId.setText(station.getStationId().toString());
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {

        // Created lazily and reused, so every query goes through the same filter instance.
        if (stationFilter == null) {
            stationFilter = new StationFilter();
        }

        return stationFilter;
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvSearchIndNum;
        Button btSearchIndImg;

        TextView tvSearchStId;
    }

    private class StationFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            Filter.FilterResults filterResults = new Filter.FilterResults();
            ArrayList<Station> results = new ArrayList<>();
            // Both sides are lowercased, so "tel" matches "Tel Aviv". A null or empty query
            // returns the original list object itself, restoring every station.
            if (constraint != null && constraint.length() > 0) {
                for (final Station g : stationsList) {
                    if (g.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        results.add(g);
                    }
                }
                filterResults.count = results.size();
                filterResults.values = results;
            } else {
                filterResults.count = stationsList.size();
                filterResults.values = stationsList;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Replaces the shown list with the filter output and redraws. This runs after
            // performFiltering has finished.
            stationsFilteredList = (ArrayList<Station>) results.values;
            notifyDataSetChanged();
        }

    }
}
