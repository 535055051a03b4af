package daltara.max.appollution.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import daltara.max.apiadapter.models.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the StationLocations table; call open() first.
 */
public class StationLocationDbAdapter extends DbAdapter {

    /**
     * Create a new StationLocation.
     *
     * @param StId              Station number
     * @param StName            Station name
     * @param StLatitude        Station latitude
     * @param StLongitude       Station longitude
     * @param StRegionId        Station region id
     * @return rowId, or -1 if failed
     */
    public long createStationLocation(int StId, String StName, double StLatitude, double StLongitude, int StRegionId) {
        ContentValues StationLocationValues = new ContentValues();
        StationLocationValues.put("StationId", StId);
        StationLocationValues.put("StationName", StName);
        StationLocationValues.put("StationLatitude", StLatitude);
        StationLocationValues.put("StationLongitude", StLongitude);
        // The int region id is put into a TEXT column, so it is stored as text and read back with
        // getInt.
        StationLocationValues.put("RegionId", StRegionId);
        // Inserting Row
        return db.replace("StationLocations", null, StationLocationValues);
    }

    /**
     * Delete the StationLocation with the given station id
     *
     * @param StationId id of StationLocation to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteStationLocationByStId(int StationId) {
        // StationId is an int, so joining it into the where clause cannot change the statement's
        // shape.
        return db.delete("StationLocations", "StationId" + "=" + StationId, null) > 0;
    }

    /**
     * Delete all StationLocations
     *
     * @return true if deleted, false otherwise
     */
    public boolean deleteAllStationLocations() {
        // Returns false when the table was already empty, not only on failure.
        return db.delete("StationLocations", null, null) > 0;
    }


    /**
     * @return Cursor
     */
    public Cursor getCursorAllStationLocations() {
        // The caller owns this cursor and must close it.
        return db.query("StationLocations",
                new String[]{"StationId",
                        "StationName",
                        "StationLatitude",
                        "StationLongitude",
                        "RegionId"},
                null, null, null, null, null);
    }


    /**
     * @return List<Station>
     */
    public List<Station> getAllStationLocations() {
        List<Station> rows = new ArrayList<>();
        Cursor c = db.query("StationLocations",
                new String[]{"StationId",
                        "StationName",
                        "StationLatitude",
                        "StationLongitude",
                        "RegionId"},
                null, null, null, null, null);
        // moveToFirst() is false on an empty table, so the loop is skipped and an empty list
        // returned.
        if (c.moveToFirst()) {
            do {
                rows.add(cursorToStationLocation(c));
            } while (c.moveToNext());
        }
        c.close();
        return rows;
    }

    /**
     * @param station Point to order stations from
     * @param limit   Maximum number of stations to return, or null for all
     * @return List<Station>
     */
    public List<Station> getAllStationLocationsSortedByDistanceFromStation(Station station, Integer limit) {
        List<Station> rows = new ArrayList<>();
        Cursor c = db.query("StationLocations",
                new String[]{"StationId",
                        "StationName",
                        "StationLatitude",
                        "StationLongitude",
                        "RegionId"},
                null, null, null, null, null);
        // Sorting runs only when there is at least one row; an empty table returns the empty list
        // directly.
        if (c.moveToFirst()) {
            do {
                rows.add(cursorToStationLocation(c));
            } while (c.moveToNext());
            c.close();
            // A null limit means all rows; for example 12 stored stations with a null limit sort
            // all 12.
            if (limit != null)
                return Station.getClosestStationsSortedByDistance(station, rows, limit);
            else
                return Station.getClosestStationsSortedByDistance(station, rows, rows.size());
        }
        // Reached only when the table is empty, since the branch above returns.
        c.close();
        return rows;
    }

    /**
     * @param station Point to order stations from
     * @return List<Station>
     */
    public List<Station> getAllStationLocationsSortedByDistanceFromStation(Station station) {
        return getAllStationLocationsSortedByDistanceFromStation(station, null);
    }

    /**
     * Reads by column index, so it depends on the column order used in the queries above: id,
     * name, latitude, longitude, region.
     */
    protected Station cursorToStationLocation(Cursor cursor) {
        return new Station(cursor.getInt(0),
                cursor.getString(1),
                cursor.getDouble(2),
                cursor.getDouble(3),
                cursor.getInt(4));
    }

    public StationLocationDbAdapter(Context context) {
        super(context);
    }
}
