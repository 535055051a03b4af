// Stand-in for codecrafters SortableTableView (not served here): only the members this app calls.
package de.codecrafters.tableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Makes one header cell per column; the table view tells it how many columns there are. */
public abstract class TableHeaderAdapter {
    private final Context context;
    int columnCount;

    public TableHeaderAdapter(Context context) {
        this.context = context;
    }

    public abstract View getHeaderView(int columnIndex, ViewGroup parentView);

    public Context getContext() {
        return context;
    }

    protected int getColumnCount() {
        return columnCount;
    }
}
