// Stand-in for codecrafters SortableTableView (not served here): only the members this app calls.
package de.codecrafters.tableview.listeners;

/** Told when a header cell is tapped. */
public interface TableHeaderClickListener {
    void onHeaderClicked(int columnIndex);
}
