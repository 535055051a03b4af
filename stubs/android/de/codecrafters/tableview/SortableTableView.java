// Stand-in for codecrafters SortableTableView (not served here): only the members this app calls.
package de.codecrafters.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import java.util.Collections;
import java.util.Comparator;

/** A TableView that sorts its rows by a column's comparator when that column's header is tapped. */
public class SortableTableView<T> extends TableView<T> {
    private final SparseArray<Comparator<? super T>> comparators = new SparseArray<>();
    private int sortedColumn = -1;
    private boolean sortedAscending;

    public SortableTableView(Context context) {
        this(context, null);
    }

    public SortableTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnComparator(int columnIndex, Comparator<? super T> comparator) {
        comparators.put(columnIndex, comparator);
    }

    /** Sorts the adapter's data by the column's comparator (if it has one) and refreshes the rows. */
    public void sort(int columnIndex, boolean ascending) {
        Comparator<? super T> comparator = comparators.get(columnIndex);
        TableDataAdapter<T> adapter = getDataAdapter();
        if (comparator == null || adapter == null) {
            return;
        }
        Collections.sort(adapter.getData(), comparator);
        if (!ascending) {
            Collections.reverse(adapter.getData());
        }
        sortedColumn = columnIndex;
        sortedAscending = ascending;
        adapter.notifyDataSetChanged();
    }

    /** First tap on a column sorts ascending, a second tap on the same column descending, and so on. */
    @Override
    protected void onHeaderClicked(int columnIndex) {
        sort(columnIndex, !(columnIndex == sortedColumn && sortedAscending));
        super.onHeaderClicked(columnIndex);
    }
}
