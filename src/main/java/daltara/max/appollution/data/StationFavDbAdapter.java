/*
 * Maps favourite stations to rows of StationFavs with id, name, latitude and longitude, and back
 * into Station objects. The db handle comes from DbAdapter.
 */
package daltara.max.appollution.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import daltara.max.apiadapter.models.Location;
import daltara.max.apiadapter.models.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the StationFavs table; call open() first.
 */
public class StationFavDbAdapter extends DbAdapter {

    /**
     * Create a new favourite; a name that is already stored is replaced.
     *
     * @return rowId, or -1 if failed
     */
    public long createStationFav(int stId, String name, Location location) {
        ContentValues values = new ContentValues();
        values.put("StationFavId", stId);
        values.put("StationFavName", name);
        values.put("StationLatitude", location.getLatitude());
        values.put("StationLongitude", location.getLongitude());
        // SQLite REPLACE removes any conflicting row before inserting, so the returned rowId is a
        // new one.
        return db.replace("StationFavs", null, values);
    }

    /**
     * @return true if deleted, false otherwise
     */
    public boolean deleteStationFavByName(String name) {
        // The bound argument carries any quotes in the name. Every row with that name is removed,
        // and true means at least one was.
        return db.delete("StationFavs", "StationFavName = ?", new String[]{name}) > 0;
    }

    public List<Station> getAllStationFavs() {
        List<Station> rows = new ArrayList<>();
        Cursor c = db.query("StationFavs",
                new String[]{"StationFavId", "StationFavName", "StationLatitude", "StationLongitude"},
                null, null, null, null, null);
        while (c.moveToNext()) {
            // The column indexes follow the projection above, so reordering it needs the same
            // change here. An empty table gives an empty list.
            rows.add(new Station(c.getInt(0), c.getString(1), new Location(c.getDouble(2), c.getDouble(3))));
        }
        c.close();
        return rows;
    }

    public StationFavDbAdapter(Context context) {
        super(context);
    }
}
