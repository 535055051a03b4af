/*
 * getCount and getItem read monitorList instead of ArrayAdapter's own list, which the constructor
 * leaves empty. getView builds each row through the list_monitor binding and reuses a recycled row
 * when one is given. Value and colour are filled only for a monitor that passes
 * isMonitorGoodToShow(false); the others show dashes.
 */
package daltara.max.appollution.modules.stationDashboard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.appollution.databinding.ListMonitorBinding;
import daltara.max.appollution.views.HelperMyViews;
import daltara.max.appollution.views.Pickers;

/**
 * Rows of monitors (list_monitor): name, description, latest value with units, pollutant id and a
 * swatch in the colour of the value's range. It shows the list it was last given, so a caller may
 * refill that same list and call notifyDataSetChanged.
 */
public class AdapterMonitor extends ArrayAdapter<Monitor> {
    private List<Monitor> monitorList;

    public AdapterMonitor(Context context, List<Monitor> monitorList) {
        // Resource 0 is never used, since getView inflates the rows itself.
        super(context, 0);
        this.monitorList = monitorList;
    }

    public void setMonitorList(List<Monitor> monitorList) {
        this.monitorList = monitorList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return monitorList == null ? 0 : monitorList.size();
    }

    @Override
    public Monitor getItem(int position) {
        // There is no range check here; the list view asks only for positions below getCount.
        return monitorList.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is rebound rather than inflated again. Every field is set below, so
        // nothing from its earlier monitor remains.
        ListMonitorBinding binding = convertView == null
                ? ListMonitorBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ListMonitorBinding.bind(convertView);
        Monitor monitor = getItem(position);
        binding.tvMonName.setText(monitor.getName());
        binding.tvMonFrndName.setText(monitor.getDescription());
        binding.tvPollId.setText(String.valueOf(monitor.getPollutantId()));
        // The swatch is not focusable, so a tap on it still selects the row.
        binding.btPolutInf.setFocusable(false);
        binding.btPolutInf.setClickable(false);
        if (monitor.isMonitorGoodToShow(false)) {
            String value = monitor.getMonitorLatestValue().getValueStringRepresentationWithCheckIntOrFloat(monitor, true);
            binding.tvLvVal.setText(HelperMyViews.designValUnits(value, monitor.getUnits(), null, 0.5f));
            // The colour comes from the latest value, its validity and the pollutant id, as a hex
            // string for Color.parseColor.
            String colorHex = Pickers.getColorHexByValAndPollId(monitor.getMonitorLatestValue().getValue(),
                    monitor.getMonitorLatestValue().isValid(), monitor.getPollutantId());
            binding.btPolutInf.setBackgroundColor(Color.parseColor(colorHex));
        } else {
            binding.tvLvVal.setText("---");
            // The transparent background also clears a colour that a recycled row may still carry.
            binding.btPolutInf.setBackgroundColor(Color.TRANSPARENT);
        }
        return binding.getRoot();
    }
}
