/*
 * Binds the chart_table_item layout, a LinearLayout root holding a Button, a LineChart from the
 * charting library, a ViewFlipper, a HorizontalScrollView, a LinearLayout and two TableRows.
 * inflate builds the tree without attaching it, attaches it only on request, and passes it to
 * bind. bind resolves the seven children by id in declaration order and returns a holder only if
 * all of them exist. Otherwise it throws a NullPointerException naming the first absent id, and
 * callers reach every view through the public final fields.
 */
package daltara.max.appollution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import daltara.max.appollution.R;

public final class ChartTableItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button btChartMonSwap;

    public final LineChart chart;

    public final ViewFlipper flipperChartTable;

    public final HorizontalScrollView horizontalScrollViewTable;

    public final LinearLayout linearLayoutChartTableButtons;

    public final TableRow tbRowChartTableHours;

    public final TableRow tbRowChartTableValues;

    private ChartTableItemBinding(LinearLayout rootView, Button btChartMonSwap,
                                  LineChart chart, ViewFlipper flipperChartTable,
                                  HorizontalScrollView horizontalScrollViewTable,
                                  LinearLayout linearLayoutChartTableButtons, TableRow tbRowChartTableHours,
                                  TableRow tbRowChartTableValues) {
        this.rootView = rootView;
        this.btChartMonSwap = btChartMonSwap;
        this.chart = chart;
        this.flipperChartTable = flipperChartTable;
        this.horizontalScrollViewTable = horizontalScrollViewTable;
        this.linearLayoutChartTableButtons = linearLayoutChartTableButtons;
        this.tbRowChartTableHours = tbRowChartTableHours;
        this.tbRowChartTableValues = tbRowChartTableValues;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ChartTableItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * As in the other inflate methods, setting attachToParent to true calls addView on parent, so
     * parent must not be null then.
     */
    public static ChartTableItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.chart_table_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChartTableItemBinding bind(View rootView) {
        // When a view is missing, id holds its resource id for the error below.
        int id;
        // Resource ids keep the layout's own spelling, such as btChart_MonSwap, while the fields
        // drop the underscores. Renaming an id in the layout therefore means changing the matching
        // R.id reference here.
        missingId: {
            id = R.id.btChart_MonSwap;
            Button btChartMonSwap = ViewBindings.findChildViewById(rootView, id);
            if (btChartMonSwap == null) {
                break missingId;
            }

            id = R.id.chart;
            // The lookup's result is assigned straight to LineChart, so a view of another type
            // under the id chart would fail that assignment with a ClassCastException.
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.flipperChart_table;
            ViewFlipper flipperChartTable = ViewBindings.findChildViewById(rootView, id);
            if (flipperChartTable == null) {
                break missingId;
            }

            id = R.id.horizontalScrollViewTable;
            HorizontalScrollView horizontalScrollViewTable = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollViewTable == null) {
                break missingId;
            }

            id = R.id.linearLayoutChart_TableButtons;
            LinearLayout linearLayoutChartTableButtons = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutChartTableButtons == null) {
                break missingId;
            }

            id = R.id.tbRowChart_TableHours;
            TableRow tbRowChartTableHours = ViewBindings.findChildViewById(rootView, id);
            if (tbRowChartTableHours == null) {
                break missingId;
            }

            id = R.id.tbRowChart_TableValues;
            TableRow tbRowChartTableValues = ViewBindings.findChildViewById(rootView, id);
            if (tbRowChartTableValues == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. The two TableRows share a
            // type, so swapping them would still compile but would bind the wrong rows.
            return new ChartTableItemBinding((LinearLayout) rootView, btChartMonSwap, chart,
                    flipperChartTable, horizontalScrollViewTable, linearLayoutChartTableButtons,
                    tbRowChartTableHours, tbRowChartTableValues);
        }
        // tbRowChart_TableValues is looked up last, so a missing one is reported only after the
        // six lookups before it have all succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
