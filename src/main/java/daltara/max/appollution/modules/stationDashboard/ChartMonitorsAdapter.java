/*
 * getView and getItemViewType both defer to the ChartMonitorItem at the position, so the list view
 * hands each row a recycled view of that same type.
 */
package daltara.max.appollution.modules.stationDashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

/** List adapter of chart rows: each row builds its own view. */
public class ChartMonitorsAdapter extends ArrayAdapter<ChartMonitorItem> {
    /** Row kinds have view types 0..3 (combined chart rows are 3). */
    private static final int VIEW_TYPE_COUNT = 4;

    public ChartMonitorsAdapter(Context context, List<ChartMonitorItem> items) {
        // Resource 0 is never inflated, since the items build their own views.
        super(context, 0, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getItem(position).getView(position, convertView, getContext());
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getItemType();
    }

    @Override
    public int getViewTypeCount() {
        // Every getItemType must be below this count, or the list view's recycling fails.
        return VIEW_TYPE_COUNT;
    }
}
