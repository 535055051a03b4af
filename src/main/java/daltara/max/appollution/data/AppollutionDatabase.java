/*
 * Opens the app's SQLite file and defines the schema of three tables whose names and columns come
 * from AppollutionContract. The framework calls onCreate on first open, and onUpgrade when the
 * stored version is below CUR_DATABASE_VERSION. Only the 3 to 4 pair gets a migration that keeps
 * data; every other pair drops and recreates all three tables, which empties them.
 */
package daltara.max.appollution.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import daltara.max.appollution.data.AppollutionContract.AboutPollutants;
import daltara.max.appollution.data.AppollutionContract.FavoriteStations;
import daltara.max.appollution.data.AppollutionContract.LocationStations;
import daltara.max.appollution.utils.LogUtil;

/**
 * Helper class for the app's database: creating, upgrading and deleting it.
 */
public class AppollutionDatabase extends SQLiteOpenHelper {
    interface Tables {
        String StationFavs = "StationFavs";
        String PollutantAbouts = "PollutantAbouts";
        String StationLocations = "StationLocations";
    }

    private static final String TAG = LogUtil.makeLogTag(AppollutionDatabase.class);

    /**
     * Schema version numbers; raising CUR_DATABASE_VERSION above the stored value triggers
     * onUpgrade on the next open.
     */
    private static final int VER_2016_RELEASE_A = 4;

    private static final int VER_2016_RELEASE_B = 5;

    /**
     * Name is unique on its own, with the default abort on conflict, and the (StId, Name) pair is
     * unique with REPLACE; re-inserting the same pair overwrites the old row, while the same Name
     * with a different StId is rejected.
     */
    protected static final String CREATE_TABLE_FavoriteStations = "CREATE TABLE "
            + FavoriteStations.TABLE_NAME + " ("
            + FavoriteStations._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + FavoriteStations.COLUMN_StId +" INTEGER,"
            + FavoriteStations.COLUMN_Name + " TEXT NOT NULL UNIQUE,"
            + FavoriteStations.COLUMN_Latitude + " REAL NOT NULL,"
            + FavoriteStations.COLUMN_Longitude + " REAL NOT NULL,"
            + "UNIQUE (" + FavoriteStations.COLUMN_StId +","
             + FavoriteStations.COLUMN_Name + ") ON CONFLICT REPLACE"
            + ");";
    /**
     * At most one row per pollutant id and localization; inserting an existing pair replaces that
     * row.
     */
    protected static final String CREATE_TABLE_AboutPollutants = "CREATE TABLE "
            + AboutPollutants.TABLE_NAME + " ("
            + AboutPollutants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + AboutPollutants.COLUMN_PollId + " INTEGER ,"
            + AboutPollutants.COLUMN_Localization + " TEXT NOT NULL ,"
            + AboutPollutants.COLUMN_WhatIs + " TEXT NOT NULL ,"
            + AboutPollutants.COLUMN_Where + " TEXT NOT NULL ,"
            + AboutPollutants.COLUMN_ImgName + " TEXT NOT NULL ,"
            + AboutPollutants.COLUMN_Damage + " TEXT NOT NULL ,"
            + "UNIQUE (" + AboutPollutants.COLUMN_PollId
            + ", " + AboutPollutants.COLUMN_Localization + ") ON CONFLICT REPLACE"
            + ");";
    /**
     * No unique constraint, so the same station can be stored twice; callers refill it after
     * deleting all rows.
     */
    protected static final String CREATE_TABLE_LocationStations = "CREATE TABLE "
            + LocationStations.TABLE_NAME + " ("
            + LocationStations._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + LocationStations.COLUMN_StId + " INTEGER ,"
            + LocationStations.COLUMN_Name + " TEXT NOT NULL ,"
            + LocationStations.COLUMN_Latitude + " REAL NOT NULL ,"
            + LocationStations.COLUMN_Longitude + " REAL NOT NULL ,"
            + LocationStations.COLUMN_RegionId + " TEXT NOT NULL"
            + ");";

    private static final String DATABASE_NAME = "vaymaksAppPolution.db";

    private static final int CUR_DATABASE_VERSION = VER_2016_RELEASE_B;

    private final Context mContext;

    public AppollutionDatabase(Context context) {
        // The file is not opened here; onCreate or onUpgrade run when a readable or writable
        // database is first requested.
        super(context, DATABASE_NAME, null, CUR_DATABASE_VERSION);

        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_FavoriteStations);
        db.execSQL(CREATE_TABLE_AboutPollutants);
        db.execSQL(CREATE_TABLE_LocationStations);

    }

    public static boolean deleteDatabase(Context context) {
        // Returns true only if the file existed and was removed.
        return context.deleteDatabase(DATABASE_NAME);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.e("Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        // The rebuilt favorites table keeps only StId and Name under a composite primary key; the
        // _id, latitude and longitude values are not copied over.
        if (oldVersion == 3 && newVersion == 4) {
            //A. Create new table whose name is the old name followed by '_altered'
            db.execSQL("CREATE TABLE FavoriteStations_altered ("
                    + "StId INTEGER , Name TEXT NOT NULL UNIQUE,"
                    + " PRIMARY KEY (StId , Name)" +
                    ");");
            //B. Copy data from the original table into the new table
            db.execSQL("INSERT INTO FavoriteStations_altered (StId, Name) "
                    + " SELECT StId, Name FROM FavoriteStations;");

            //C. Then delete the original table and rename the new table to the old name
            //C1:
            db.execSQL("DROP TABLE IF EXISTS FavoriteStations");

            //C2
            db.execSQL("ALTER TABLE FavoriteStations_altered "
                    + "RENAME TO " + "FavoriteStations" + ";");

        } else {
            // All three tables are dropped before onCreate, so any stored favorites, pollutant
            // texts and station locations are lost.
            db.execSQL("DROP TABLE IF EXISTS " + FavoriteStations.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + AboutPollutants.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + LocationStations.TABLE_NAME);

            onCreate(db);
        }
    }
}
