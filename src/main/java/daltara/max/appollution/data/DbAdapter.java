/*
 * Gives subclasses one shared SQLite database for three tables: favourite stations, localized
 * pollutant texts and station locations. A subclass is built with a Context, must call open()
 * before it touches db, and releases the database through close(). open() gets the process-wide
 * DbHelper singleton, which creates the tables from the three CREATE strings on first use and
 * rebuilds or migrates them when DATABASE_VERSION rises.
 */
package daltara.max.appollution.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import daltara.max.appollution.utils.LogUtil;

public abstract class DbAdapter {
    protected final Context context;
    /**
     * Both dbHelper and db stay null until open() runs, so a query made before it throws
     * NullPointerException.
     */
    protected DbHelper dbHelper;
    protected SQLiteDatabase db;

    protected static class DbHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "vaymaksAppPolution.db";
        private static final int DATABASE_VERSION = 5;
        /**
         * Held for the life of the process, so every adapter shares one helper and the one
         * database it caches.
         */
        private static DbHelper sInstance;

        public static synchronized DbHelper getInstance(Context context) {
            // Use the application context, which will ensure that you
            // don't accidentally leak an Activity's context.
            if (sInstance == null) {
                synchronized (DbHelper.class) {
                    if (sInstance == null) {
                        sInstance = new DbHelper(context.getApplicationContext());
                    }
                }
            }
            return sInstance;
        }

        private DbHelper(Context context) {
            // The null factory selects the default cursor factory; raising DATABASE_VERSION makes
            // the platform call onUpgrade on the next open.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet.
            db.execSQL(DbAdapter.TABLE_CREATE_StationFav);
            db.execSQL(DbAdapter.TABLE_CREATE_PollutantAbout);
            db.execSQL(TABLE_CREATE_StationLocation);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtil.e("Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
            // Only the 3-to-4 step keeps data; any other pair, such as 4 to 5 or a jump from 3
            // straight to 5, takes the else branch and loses every row.
            if (oldVersion == 3 && newVersion == 4) {
                // SQLite cannot change a table's primary key in place, so the table is rebuilt
                // under a temporary name, filled from the old one, and then swapped in.
                db.execSQL("CREATE TABLE StationFavs_altered (StationFavId INTEGER , StationFavName TEXT NOT NULL UNIQUE, PRIMARY KEY (StationFavId , StationFavName));");
                db.execSQL("INSERT INTO StationFavs_altered (StationFavId , StationFavName)  SELECT StationFavId, StationFavName FROM StationFavs;");
                db.execSQL("DROP TABLE IF EXISTS StationFavs");
                db.execSQL("ALTER TABLE StationFavs_altered RENAME TO StationFavs;");
            } else {
                // Dropping must come before onCreate because the CREATE statements have no IF NOT
                // EXISTS and would fail on a table that already exists.
                db.execSQL("DROP TABLE IF EXISTS StationFavs");
                db.execSQL("DROP TABLE IF EXISTS PollutantAbouts");
                db.execSQL("DROP TABLE IF EXISTS StationLocations");
                onCreate(db);
            }
        }
    }

    // Create Station Favorites table
    protected static final String TABLE_CREATE_StationFav =
            "CREATE TABLE StationFavs (" +
                    "StationFavId INTEGER ," +
                    "StationFavName TEXT NOT NULL UNIQUE," +
                    "StationLatitude REAL NOT NULL ," +
                    "StationLongitude REAL NOT NULL ," +
                    "PRIMARY KEY (StationFavId , StationFavName)" +
                    ");";

    // Create PollutantAbout table
    protected static final String TABLE_CREATE_PollutantAbout =
            "CREATE TABLE PollutantAbouts (" +
                    "PollId INTEGER ," +
                    "Localization TEXT NOT NULL ," + // Language code
                    "WhatIs TEXT NOT NULL ," +	//  Description of the Pollutant
                    "Wheree TEXT NOT NULL ," +	//  Where can we the Pollutant in the air
                    "ImgName TEXT NOT NULL ," +	//  Filename of Pollutant picture
                    "Damage TEXT NOT NULL ," +	//  What damage can Pollutant do with teh body
                    "PRIMARY KEY (PollId, Localization)" +
                    ");";

    // Create StationLocation table
    protected static final String TABLE_CREATE_StationLocation =
            "CREATE TABLE StationLocations (" +
                    "StationId INTEGER PRIMARY KEY ," +
                    "StationName TEXT NOT NULL ," +
                    "StationLatitude REAL NOT NULL ," +
                    "StationLongitude REAL NOT NULL ," +
                    "RegionId TEXT NOT NULL" +
                    ");";

    /**
     * open the Db
     *
     * @return this instance instance
     * @throws SQLException if the database cannot be opened for writing
     */
    public DbAdapter open() throws SQLException {
        dbHelper = DbHelper.getInstance(context.getApplicationContext());
        // Runs onCreate or onUpgrade before returning when the file is new or older than
        // DATABASE_VERSION.
        db = dbHelper.getWritableDatabase();
        // Write-ahead logging lets readers proceed while a write is in progress.
        db.enableWriteAheadLogging();
        return this;
    }

    public void close() {
        // The helper is the shared singleton, so this closes the database for every adapter that
        // opened through it, not just this one.
        dbHelper.close();
    }

    public DbAdapter(Context context) {
        // open() relies on this context being set here.
        this.context = context.getApplicationContext();
    }
}
