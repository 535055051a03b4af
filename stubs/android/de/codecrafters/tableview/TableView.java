// Stand-in for codecrafters SortableTableView (not served here): only the members this app calls.
package de.codecrafters.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import de.codecrafters.tableview.listeners.TableDataClickListener;
import de.codecrafters.tableview.listeners.TableHeaderClickListener;

import java.util.ArrayList;
import java.util.List;

/** A vertical LinearLayout: a header row on top, then a list of data rows. */
public class TableView<T> extends LinearLayout {
    private final LinearLayout headerRow;
    private final ListView rows;
    private final List<TableHeaderClickListener> headerClickListeners = new ArrayList<>();
    private final List<TableDataClickListener<T>> dataClickListeners = new ArrayList<>();
    private TableHeaderAdapter headerAdapter;
    private TableDataAdapter<T> dataAdapter;
    private int columnCount;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(HORIZONTAL);
        addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rows = new ListView(context);
        rows.setOnItemClickListener((parent, view, position, id) -> {
            T rowData = dataAdapter.getRowData(position);
            for (TableDataClickListener<T> listener : new ArrayList<>(dataClickListeners)) {
                listener.onDataClicked(position, rowData);
            }
        });
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        if (dataAdapter != null) {
            dataAdapter.columnCount = columnCount;
            dataAdapter.notifyDataSetChanged();
        }
        renderHeader();
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setHeaderAdapter(TableHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
        renderHeader();
    }

    public void setDataAdapter(TableDataAdapter<T> dataAdapter) {
        this.dataAdapter = dataAdapter;
        dataAdapter.columnCount = columnCount;
        rows.setAdapter(dataAdapter);
    }

    public TableDataAdapter<T> getDataAdapter() {
        return dataAdapter;
    }

    public void setHeaderBackgroundColor(int color) {
        headerRow.setBackgroundColor(color);
    }

    public void addHeaderClickListener(TableHeaderClickListener listener) {
        headerClickListeners.add(listener);
    }

    public void addDataClickListener(TableDataClickListener<T> listener) {
        dataClickListeners.add(listener);
    }

    /** Called when header cell columnIndex is tapped; tells the header click listeners. */
    protected void onHeaderClicked(int columnIndex) {
        for (TableHeaderClickListener listener : new ArrayList<>(headerClickListeners)) {
            listener.onHeaderClicked(columnIndex);
        }
    }

    private void renderHeader() {
        headerRow.removeAllViews();
        if (headerAdapter == null) {
            return;
        }
        headerAdapter.columnCount = columnCount;
        for (int column = 0; column < columnCount; column++) {
            View cell = headerAdapter.getHeaderView(column, headerRow);
            if (cell == null) {
                cell = new View(getContext());
            }
            final int clicked = column;
            cell.setOnClickListener(v -> onHeaderClicked(clicked));
            headerRow.addView(cell, cellParams(cell));
        }
    }

    /** Equal-width params for a cell in a row, keeping the cell's own margins and height. */
    static LayoutParams cellParams(View cell) {
        ViewGroup.LayoutParams own = cell.getLayoutParams();
        LayoutParams params;
        if (own instanceof MarginLayoutParams) {
            params = new LayoutParams((MarginLayoutParams) own);
        } else if (own != null) {
            params = new LayoutParams(own);
        } else {
            params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        }
        params.width = 0;
        params.weight = 1f;
        return params;
    }
}
