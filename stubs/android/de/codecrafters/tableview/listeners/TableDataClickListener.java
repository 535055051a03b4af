// Stand-in for codecrafters SortableTableView (not served here): only the members this app calls.
package de.codecrafters.tableview.listeners;

/** Told when a data row is tapped. */
public interface TableDataClickListener<T> {
    void onDataClicked(int rowIndex, T clickedData);
}
