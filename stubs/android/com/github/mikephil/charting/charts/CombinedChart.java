// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineDataSet;

/** Line and bar data in one chart, drawn kind by kind in the draw order. */
public class CombinedChart extends BarLineChartBase<CombinedData> {
    /** Kinds of data; only BAR and LINE are drawn by this stand-in. */
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) mDrawOrder = order;
    }

    /** The bar data of the chart data, or null. */
    public BarData getBarData() { return mData == null ? null : mData.getBarData(); }

    @Override
    protected void drawData(Canvas c) {
        for (DrawOrder kind : mDrawOrder) {
            if (kind == DrawOrder.BAR) drawSets(c, BarDataSet.class);
            else if (kind == DrawOrder.LINE) drawSets(c, LineDataSet.class);
        }
    }
}
