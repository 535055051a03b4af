// Stand-in for MPAndroidChart (not served here): only the members this app calls; draws plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitZone;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A chart with an X axis and a left and right Y axis. Each drawing computes the axis ranges
 * from the data (unless set by hand), then draws: grid background, limit zones, grid, limit
 * lines, bars and lines, the highlight, axis labels, border, value labels, marker, legend.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDrawBorders;
    private float mBorderWidth = 1f;
    private int mMaxVisibleCount = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setGridBackgroundColor(int color) { mGridBackgroundColor = color; }

    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }

    public void setBorderWidth(float widthDp) { mBorderWidth = widthDp; }

    /** Value labels are drawn only while the data has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }

    /** No effect: there is no dragging here. */
    public void setDragEnabled(boolean enabled) {
    }

    /** No effect: there is no zooming here. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** No effect: there is no zooming here. */
    public void setPinchZoom(boolean enabled) {
    }

    /** No effect: only taps select values here. */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    // ---- ranges and coordinates ----

    private void computeRanges() {
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (hasBars()) { // room for the first and last bar
            xMin -= getBarWidth() / 2f;
            xMax += getBarWidth() / 2f;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private RectF content() { return mViewPortHandler.getContentRect(); }

    private float px(float x) {
        return content().left + (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * content().width();
    }

    private float py(YAxis axis, float y) {
        float f = (y - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum);
        return axis.isInverted() ? content().top + f * content().height() : content().bottom - f * content().height();
    }

    private boolean hasBars() {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) if (set instanceof BarDataSet) return true;
        return false;
    }

    private float getBarWidth() {
        BarData bars = mData instanceof BarData ? (BarData) mData
                : mData instanceof CombinedData ? ((CombinedData) mData).getBarData() : null;
        return bars != null ? bars.getBarWidth() : 0.85f;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (content().isEmpty()) return null; // not drawn yet
        computeRanges();
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            YAxis axis = getAxis(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (Float.isNaN(e.getY())) continue;
                float dx = Math.abs(px(e.getX()) - x);
                float dy = Math.abs(py(axis, e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s, set.getAxisDependency());
                }
            }
        }
        return best;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas c) {
        if (!hasData()) {
            super.onDraw(c);
            return;
        }
        computeRanges();
        float[] xValues = mXAxis.computeLabelValues();
        float[] leftValues = mAxisLeft.computeLabelValues();
        float[] rightValues = mAxisRight.computeLabelValues();
        String[] xLabels = new String[xValues.length];
        for (int i = 0; i < xValues.length; i++) xLabels[i] = mXAxis.getFormattedLabel(xValues[i]);

        float pad = dp(4);
        List<List<LegendEntry>> legendRows = legendRows(getWidth() - 2 * pad);
        float legendHeight = legendHeight(legendRows);
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float top = pad + (legendTop ? legendHeight : 0);
        float bottom = getHeight() - pad - xLabelsHeight(xLabels) - (legendTop ? 0 : legendHeight);
        content().set(pad + yLabelsWidth(mAxisLeft, leftValues), top,
                getWidth() - pad - yLabelsWidth(mAxisRight, rightValues), bottom);
        if (content().width() <= 0 || content().height() <= 0) return;

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            c.drawRect(content(), mPaint);
        }
        int saved = c.save();
        c.clipRect(content());
        drawLimitZones(c, mAxisLeft);
        drawLimitZones(c, mAxisRight);
        drawGrid(c, xValues, leftValues, rightValues);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(c, mAxisLeft);
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(c, mAxisRight);
        drawData(c);
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(c, mAxisLeft);
        if (!mAxisRight.isDrawLimitLinesBehindDataEnabled()) drawLimitLines(c, mAxisRight);
        drawHighlightLines(c);
        c.restoreToCount(saved);

        drawAxes(c, xValues, xLabels, leftValues, rightValues);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(mBorderWidth));
            // Borders are always black here, whereas MPAndroidChart draws them in the chart's
            // border colour, which is black by default.
            mPaint.setColor(Color.BLACK);
            c.drawRect(content(), mPaint);
        }
        drawValues(c);
        drawMarker(c);
        drawLegend(c, legendRows, legendTop ? pad : getHeight() - pad - legendHeight);
        drawDescription(c);
    }

    /** Bars first, then lines (CombinedChart follows its draw order instead). */
    protected void drawData(Canvas c) {
        drawSets(c, BarDataSet.class);
        drawSets(c, LineDataSet.class);
    }

    /** Draws the data sets of one kind (BarDataSet or LineDataSet). */
    protected void drawSets(Canvas c, Class<?> kind) {
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (!kind.isInstance(set)) continue;
            if (set instanceof LineDataSet) drawLine(c, (LineDataSet) set);
            else if (set instanceof BarDataSet) drawBars(c, (BarDataSet) set);
        }
    }

    private void drawLine(Canvas c, LineDataSet set) {
        YAxis axis = getAxis(set.getAxisDependency());
        int n = set.getEntryCount();
        if (set.isDrawFilledEnabled()) drawFill(c, set, axis);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        for (int i = 0; i + 1 < n; i++) { // segment i takes colour i; a NaN end leaves a gap
            Entry a = set.getEntryForIndex(i);
            Entry b = set.getEntryForIndex(i + 1);
            if (Float.isNaN(a.getY()) || Float.isNaN(b.getY())) continue;
            mPaint.setColor(set.getColor(i));
            c.drawLine(px(a.getX()), py(axis, a.getY()), px(b.getX()), py(axis, b.getY()), mPaint);
        }
        if (!set.isDrawCirclesEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        float radius = dp(set.getCircleRadius());
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            if (Float.isNaN(e.getY())) continue;
            float x = px(e.getX());
            float y = py(axis, e.getY());
            int color = set.getCircleColor(i);
            mPaint.setColor(color);
            c.drawCircle(x, y, radius, mPaint);
            // The hole is always half the circle radius here, whereas MPAndroidChart draws it at
            // the data set's own circle hole radius.
            if (set.isDrawCircleHoleEnabled() && Color.alpha(color) != 0) {
                mPaint.setColor(set.getCircleHoleColor());
                c.drawCircle(x, y, radius / 2f, mPaint);
            }
        }
    }

    /** Fills under each unbroken run of points down to the bottom of the axis. */
    private void drawFill(Canvas c, LineDataSet set, YAxis axis) {
        // The fill always runs to the edge of the axis here, whereas MPAndroidChart's default fill
        // formatter fills to zero when the set's values lie on both sides of zero.
        float base = py(axis, axis.isInverted() ? axis.mAxisMaximum : axis.mAxisMinimum);
        mPath.reset();
        int n = set.getEntryCount();
        int i = 0;
        while (i < n) {
            if (Float.isNaN(set.getEntryForIndex(i).getY())) {
                i++;
                continue;
            }
            mPath.moveTo(px(set.getEntryForIndex(i).getX()), base);
            for (; i < n && !Float.isNaN(set.getEntryForIndex(i).getY()); i++) {
                mPath.lineTo(px(set.getEntryForIndex(i).getX()), py(axis, set.getEntryForIndex(i).getY()));
            }
            mPath.lineTo(px(set.getEntryForIndex(i - 1).getX()), base);
            mPath.close();
        }
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int saved = c.save();
            c.clipPath(mPath);
            RectF r = content();
            drawable.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
            drawable.draw(c);
            c.restoreToCount(saved);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            c.drawPath(mPath, mPaint);
        }
    }

    /** Bars from zero (kept inside the axis range) to each value. */
    private void drawBars(Canvas c, BarDataSet set) {
        YAxis axis = getAxis(set.getAxisDependency());
        float low = Math.min(axis.mAxisMinimum, axis.mAxisMaximum);
        float high = Math.max(axis.mAxisMinimum, axis.mAxisMaximum);
        float base = py(axis, Math.max(low, Math.min(high, 0f)));
        float half = getBarWidth() / 2f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (Float.isNaN(e.getY())) continue;
            float y = py(axis, e.getY());
            float left = px(e.getX() - half);
            float right = px(e.getX() + half);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            c.drawRect(left, Math.min(y, base), right, Math.max(y, base), mPaint);
            if (set.getBarBorderWidth() > 0) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(set.getBarBorderWidth()));
                // Bar borders are always black here, whereas MPAndroidChart uses the set's bar
                // border colour, which is black by default.
                mPaint.setColor(Color.BLACK);
                c.drawRect(left, Math.min(y, base), right, Math.max(y, base), mPaint);
            }
        }
    }

    private void drawLimitZones(Canvas c, YAxis axis) {
        mPaint.setStyle(Paint.Style.FILL);
        for (LimitZone zone : axis.getLimitZones()) {
            float a = py(axis, zone.getUpper());
            float b = py(axis, zone.getLower());
            mPaint.setColor(zone.getColor());
            c.drawRect(content().left, Math.min(a, b), content().right, Math.max(a, b), mPaint);
        }
    }

    private void drawLimitLines(Canvas c, YAxis axis) {
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float y = py(axis, line.getLimit());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(line.getLineWidth()));
            mPaint.setColor(line.getLineColor());
            mPaint.setPathEffect(dash(line.getDash()));
            mPath.reset();
            mPath.moveTo(content().left, y);
            mPath.lineTo(content().right, y);
            c.drawPath(mPath, mPaint);
            mPaint.setPathEffect(null);
            String label = line.getLabel();
            if (label == null || label.isEmpty()) continue;
            textStyle(line.getTextSize(), line.getTextColor());
            // Only LEFT_TOP puts the label on the left and only RIGHT_BOTTOM puts it below the
            // line, so any other position draws it above the line at the right. MPAndroidChart
            // also has LEFT_BOTTOM, which puts the label below the line on the left.
            boolean left = line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP;
            boolean below = line.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            mTextPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = left ? content().left + dp(4) : content().right - dp(4);
            float textY = below ? y + dp(4) - mTextPaint.ascent() : y - dp(4) - mPaint.getStrokeWidth() / 2f;
            c.drawText(label, x, textY, mTextPaint);
        }
    }

    private void drawGrid(Canvas c, float[] xValues, float[] leftValues, float[] rightValues) {
        mPaint.setStyle(Paint.Style.STROKE);
        // Grid lines are always 0.5 dp here, whereas MPAndroidChart uses each axis's grid line
        // width, which is 1 dp by default.
        mPaint.setStrokeWidth(dp(0.5f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            for (float v : xValues) c.drawLine(px(v), content().top, px(v), content().bottom, mPaint);
        }
        drawYGrid(c, mAxisLeft, leftValues);
        drawYGrid(c, mAxisRight, rightValues);
    }

    private void drawYGrid(Canvas c, YAxis axis, float[] values) {
        if (!axis.isEnabled()) return;
        if (axis.isDrawGridLinesEnabled()) {
            mPaint.setColor(axis.getGridColor());
            for (float v : values) c.drawLine(content().left, py(axis, v), content().right, py(axis, v), mPaint);
        }
        if (axis.isDrawZeroLineEnabled()) {
            // The zero line is always dark gray and as wide as the grid here, whereas
            // MPAndroidChart uses the axis's zero line colour and width, which are gray and 1 dp
            // by default.
            mPaint.setColor(Color.DKGRAY);
            c.drawLine(content().left, py(axis, 0f), content().right, py(axis, 0f), mPaint);
        }
    }

    private void drawHighlightLines(Canvas c) {
        Entry e = getEntryForHighlight(mHighlight);
        // Only line sets get highlight lines, so a highlighted bar is not marked at all here,
        // whereas MPAndroidChart redraws that bar in the set's highlight colour.
        if (e == null || !(mData.getDataSetByIndex(mHighlight.getDataSetIndex()) instanceof LineDataSet)) return;
        LineDataSet set = (LineDataSet) mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        float x = px(e.getX());
        float y = py(getAxis(set.getAxisDependency()), e.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
        mPaint.setColor(set.getHighLightColor());
        mPaint.setPathEffect(dash(set.getHighlightDash()));
        mPath.reset();
        mPath.moveTo(x, content().top);
        mPath.lineTo(x, content().bottom);
        mPath.moveTo(content().left, y);
        mPath.lineTo(content().right, y);
        c.drawPath(mPath, mPaint);
        mPaint.setPathEffect(null);
    }

    private void drawAxes(Canvas c, float[] xValues, String[] xLabels, float[] leftValues, float[] rightValues) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        // Axis lines are always gray and 1 dp here, which are MPAndroidChart's defaults, but each
        // axis's own axis line colour and width are ignored.
        mPaint.setColor(Color.GRAY);
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            c.drawLine(content().left, content().bottom, content().right, content().bottom, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            c.drawLine(content().left, content().top, content().left, content().bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            c.drawLine(content().right, content().top, content().right, content().bottom, mPaint);
        }
        drawYLabels(c, mAxisLeft, leftValues, true);
        drawYLabels(c, mAxisRight, rightValues, false);
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        textStyle(mXAxis.getTextSize(), mXAxis.getTextColor());
        float angle = mXAxis.getLabelRotationAngle();
        float top = content().bottom + dp(4);
        for (int i = 0; i < xValues.length; i++) {
            float x = px(xValues[i]);
            if (angle == 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                c.drawText(xLabels[i], x, top - mTextPaint.ascent(), mTextPaint);
            } else { // the text starts at the tick and runs down along the angle
                int saved = c.save();
                c.translate(x, top);
                c.rotate(angle);
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                c.drawText(xLabels[i], 0, -(mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
                c.restoreToCount(saved);
            }
        }
    }

    private void drawYLabels(Canvas c, YAxis axis, float[] values, boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        textStyle(axis.getTextSize(), axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content().left - dp(4) : content().right + dp(4);
        float shift = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
        for (float v : values) c.drawText(axis.getFormattedLabel(v), x, py(axis, v) + shift, mTextPaint);
    }

    private float yLabelsWidth(YAxis axis, float[] values) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0;
        textStyle(axis.getTextSize(), axis.getTextColor());
        float width = 0;
        for (float v : values) width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(v)));
        return width + dp(4);
    }

    private float xLabelsHeight(String[] labels) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return 0;
        textStyle(mXAxis.getTextSize(), mXAxis.getTextColor());
        float width = 0;
        for (String label : labels) width = Math.max(width, mTextPaint.measureText(label));
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
        return (float) (Math.abs(width * Math.sin(angle)) + Math.abs(textHeight * Math.cos(angle))) + dp(4);
    }

    /** Value labels above the points, while the data has fewer entries than the visible count. */
    private void drawValues(Canvas c) {
        if (mData.getEntryCount() >= mMaxVisibleCount) return;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        RectF r = content();
        for (int s = 0; s < sets.size(); s++) {
            if (!(sets.get(s) instanceof DataSet)) continue;
            DataSet<?> set = (DataSet<?>) sets.get(s);
            if (!set.isDrawValuesEnabled()) continue;
            YAxis axis = getAxis(set.getAxisDependency());
            IValueFormatter formatter = set.getValueFormatter();
            float lift = dp(3) + (set instanceof LineDataSet ? dp(((LineDataSet) set).getCircleRadius()) : 0);
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (Float.isNaN(e.getY())) continue;
                float x = px(e.getX());
                float y = py(axis, e.getY());
                if (x < r.left - 1 || x > r.right + 1 || y < r.top - 1 || y > r.bottom + 1) continue;
                String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, s, mViewPortHandler)
                        : String.format(Locale.US, "%.1f", e.getY());
                mTextPaint.setColor(set.getValueTextColor(i));
                c.drawText(text, x, y - lift, mTextPaint);
            }
        }
    }

    private void drawMarker(Canvas c) {
        Entry e = getEntryForHighlight(mHighlight);
        if (mMarker == null || e == null) return;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(c, px(e.getX()), py(getAxis(set.getAxisDependency()), e.getY()));
    }

    // ---- legend and description ----

    /** Custom entries, or one per data set with its first non-transparent colour. */
    private List<LegendEntry> legendEntries() {
        if (mLegend.getCustomEntries() != null) return mLegend.getCustomEntries();
        List<LegendEntry> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            LegendEntry entry = new LegendEntry();
            entry.label = set.getLabel();
            // Each set gets exactly one entry here, taking the first colour that is not 0, whereas
            // MPAndroidChart gives a set with several colours one form per colour and puts the
            // label on the last.
            for (int color : set.getColors()) {
                if (color != 0) {
                    entry.formColor = color;
                    break;
                }
            }
            entries.add(entry);
        }
        return entries;
    }

    private float legendEntryWidth(LegendEntry entry) {
        return dp(mLegend.getFormSize()) + dp(4) + (entry.label == null ? 0 : mTextPaint.measureText(entry.label));
    }

    /** Entries in rows; a new row starts only when word wrap is on and the row is full. */
    private List<List<LegendEntry>> legendRows(float maxWidth) {
        List<List<LegendEntry>> rows = new ArrayList<>();
        if (!mLegend.isEnabled()) return rows;
        textStyle(mLegend.getTextSize(), mLegend.getTextColor());
        List<LegendEntry> row = new ArrayList<>();
        float rowWidth = 0;
        for (LegendEntry entry : legendEntries()) {
            float w = legendEntryWidth(entry);
            if (!row.isEmpty() && mLegend.isWordWrapEnabled() && rowWidth + dp(mLegend.getXEntrySpace()) + w > maxWidth) {
                rows.add(row);
                row = new ArrayList<>();
                rowWidth = 0;
            }
            rowWidth += (row.isEmpty() ? 0 : dp(mLegend.getXEntrySpace())) + w;
            row.add(entry);
        }
        if (!row.isEmpty()) rows.add(row);
        return rows;
    }

    private float legendLineHeight() {
        textStyle(mLegend.getTextSize(), mLegend.getTextColor());
        return Math.max(dp(mLegend.getFormSize()), mTextPaint.descent() - mTextPaint.ascent());
    }

    private float legendHeight(List<List<LegendEntry>> rows) {
        if (rows.isEmpty()) return 0;
        return rows.size() * legendLineHeight() + (rows.size() - 1) * dp(mLegend.getYEntrySpace()) + dp(4);
    }

    private void drawLegend(Canvas c, List<List<LegendEntry>> rows, float top) {
        float lineHeight = legendLineHeight();
        float form = dp(mLegend.getFormSize());
        float y = top + dp(4);
        for (List<LegendEntry> row : rows) {
            textStyle(mLegend.getTextSize(), mLegend.getTextColor());
            float rowWidth = (row.size() - 1) * dp(mLegend.getXEntrySpace());
            for (LegendEntry entry : row) rowWidth += legendEntryWidth(entry);
            // Rows are always centred here, whereas MPAndroidChart places them by the legend's
            // horizontal alignment, which is left by default.
            float x = (getWidth() - rowWidth) / 2f;
            float centerY = y + lineHeight / 2f;
            for (LegendEntry entry : row) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(entry.formColor);
                // Every form other than CIRCLE is drawn as a filled square here, including LINE
                // and NONE, which MPAndroidChart draws as a line or leaves out.
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    c.drawCircle(x + form / 2f, centerY, form / 2f, mPaint);
                } else {
                    c.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
                }
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                if (entry.label != null) {
                    c.drawText(entry.label, x + form + dp(4),
                            centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
                }
                x += legendEntryWidth(entry) + dp(mLegend.getXEntrySpace());
            }
            y += lineHeight + dp(mLegend.getYEntrySpace());
        }
    }

    private void drawDescription(Canvas c) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) return;
        textStyle(mDescription.getTextSize(), mDescription.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        c.drawText(text, getWidth() - dp(4), getHeight() - dp(4) - mTextPaint.descent(), mTextPaint);
    }

    // ---- helpers ----

    private void textStyle(float sizeDp, int color) {
        mTextPaint.setTextSize(dp(sizeDp));
        mTextPaint.setColor(color);
    }

    /** A dash effect from {line, space, phase} in dp, or null for solid. */
    private DashPathEffect dash(float[] dash) {
        return dash == null ? null : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, dp(dash[2]));
    }
}
