// Stand-in for codecrafters SortableTableView (not served here): only the members this app calls.
package de.codecrafters.tableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.List;

/** Holds the rows and builds each row from one cell view per column, side by side in equal widths. */
public abstract class TableDataAdapter<T> extends ArrayAdapter<T> {
    private final List<T> data;
    int columnCount;

    public TableDataAdapter(Context context, List<T> data) {
        super(context, 0, data);
        this.data = data;
    }

    public abstract View getCellView(int rowIndex, int columnIndex, ViewGroup parentView);

    public T getRowData(int rowIndex) {
        return getItem(rowIndex);
    }

    /** The list given to the constructor (the one shown, in its current order). */
    public List<T> getData() {
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Cells may copy the row's layout params, so the row has them before any cell is made.
        row.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int column = 0; column < columnCount; column++) {
            View cell = getCellView(position, column, row);
            if (cell == null) {
                cell = new View(getContext());
            }
            row.addView(cell, TableView.cellParams(cell));
        }
        return row;
    }
}
