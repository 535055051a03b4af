/*
 * An abstract row whose subclasses supply getView and getItemType. ChartMonitorsAdapter delegates
 * both to it, so each subclass's view type decides which recycled view it is handed.
 */
package daltara.max.appollution.modules.stationDashboard;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

import daltara.max.apiadapter.models.Monitor;
import daltara.max.apiadapter.models.Station;

/**
 * One chart row of a chart list: the chart's data with the station and monitor it shows. Each kind
 * of row builds its own view and has its own view type.
 */
public abstract class ChartMonitorItem {
    /**
     * Only the chart data is set by the constructor; mMonitor and mStation stay null unless a
     * subclass sets them.
     */
    protected ChartData<?> mChartData;
    protected Monitor mMonitor;
    protected Station mStation;

    public ChartMonitorItem(ChartData<?> chartData) {
        this.mChartData = chartData;
    }

    /** The view type of this kind of row, 0..3 (ChartMonitorsAdapter has four view types). */
    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context c);
}
