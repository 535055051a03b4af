/*
 * Defines the names shared by the SQLite helper and the content provider layer: one authority, and
 * for each table its name, column names, content URI, a URI with a Like segment and the dir/item
 * MIME types. Every table class extends BaseColumns, so each also has the _id column. LogInDetails
 * adds static builders and parsers; each parser reads back a position or query parameter that a
 * matching builder writes, so the two must change together.
 */
package daltara.max.appollution.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.format.Time;

public class AppollutionContract {

    /**
     * Every content URI and MIME type below is built from this authority string.
     */
    public static final String CONTENT_AUTHORITY = "daltara.meteo.IsraelMeteo.data.provider";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /* Inner class that defines the table contents */
    public static class LocationStations implements BaseColumns {
        public static final String TABLE_NAME = "LocationStations";
        public static final String COLUMN_RegionId = "RegionId";

        public static final String COLUMN_StId = "StId";
        public static final String COLUMN_Name = "Name";
        public static final String COLUMN_Latitude = "Latitude";
        public static final String COLUMN_Longitude = "Longitude";

        /**
         * Path segment 0 of this URI is the table name, which the parsers in LogInDetails rely on.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        public static final Uri CONTENT_URI_Like = BASE_CONTENT_URI.buildUpon().appendPath(
                TABLE_NAME).appendEncodedPath("Like").build();

        /**
         * Built as vnd.android.cursor.dir/, then the authority, then /LocationStations, marking a
         * multi-row result.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" +TABLE_NAME;

        /**
         * Same pattern with vnd.android.cursor.item, marking a single-row result.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + TABLE_NAME;

    }

    public static class FavoriteStations implements BaseColumns {
        public static final String TABLE_NAME = "FavoriteStations";
        public static final String COLUMN_StId = "StId";
        public static final String COLUMN_Name = "Name";
        public static final String COLUMN_Latitude = "Latitude";
        public static final String COLUMN_Longitude = "Longitude";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        public static final Uri CONTENT_URI_Like = BASE_CONTENT_URI.buildUpon().appendPath(
                TABLE_NAME).appendEncodedPath("Like").build();

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + TABLE_NAME;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + TABLE_NAME;
    }

    public static class AboutPollutants implements BaseColumns {
        public static final String TABLE_NAME = "AboutPollutants";

        public static final String COLUMN_PollId = "PollId";
        public static final String COLUMN_Localization = "Localization";
        public static final String COLUMN_WhatIs = "WhatIs";
        public static final String COLUMN_Where = "Wheree";
        /**
         * The stored column name is spelled Wheree, so raw SQL must use that spelling.
         */
        public static final String COLUMN_ImgName = "ImgName";
        public static final String COLUMN_Damage = "Damage";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        public static final Uri CONTENT_URI_Like = BASE_CONTENT_URI.buildUpon().appendPath(
                TABLE_NAME).appendEncodedPath("Like").build();

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + TABLE_NAME;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + TABLE_NAME;
    }

    public static class LogInDetails implements BaseColumns {

        public static final String TABLE_NAME = "LogInDetails";

        public static final String COLUMN_ADDRESS = "Address";

        public static final String COLUMN_PORT = "Port";

        public static final String COLUMN_USER_NAME = "UserName";

        public static final String COLUMN_PASSWORD = "Password";

        public static final String COLUMN_ENVI_DATA_SOURCE = "EnviDataSource";

        public static final String COLUMN_IS_ENVISTA = "IsEnvista";

        public static final String COLUMN_NICK_NAME = "NickName";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        public static final Uri CONTENT_URI_Like = BASE_CONTENT_URI.buildUpon().appendPath(
                TABLE_NAME).appendEncodedPath("Like").build();

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + TABLE_NAME;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + TABLE_NAME;

        /**
         * Appends the numeric id as a last path segment, e.g. id 7 gives .../LogInDetails/7.
         */
        public static Uri buildLogInDetailsUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        public static Uri buildUriWithLikeAddress(String likeaddress) {
            // Uses uppercase LIKE as segment 1, unlike the Like segment in CONTENT_URI_Like.
            return CONTENT_URI.buildUpon().appendPath("LIKE").appendPath(likeaddress).build();
        }

        public static Uri buildUriWithLikeAddress_isEnvista(String likeaddress, Boolean isEnvista) {
            // The Boolean is unboxed here, so passing null throws NullPointerException; true
            // becomes IsEnvista=1 and false IsEnvista=0.
            return CONTENT_URI.buildUpon().appendPath("LIKE").appendPath(likeaddress)
                    .appendQueryParameter("IsEnvista", (isEnvista ? "1" : "0")).build();
        }

        public static Uri buildUriWithAddress(String address) {
            // The address becomes path segment 1 and is encoded by appendPath, so slashes in it do
            // not create extra segments.
            return CONTENT_URI.buildUpon().appendPath(address).build();
        }

        public static Uri buildUriWithAddress_isEnvista(String address, Boolean isEnvista) {
            return CONTENT_URI.buildUpon().appendPath(address)
                    .appendQueryParameter("IsEnvista", (isEnvista ? "1" : "0")).build();
        }

        public static String getAddressFromUri(Uri uri) {
            // Returns path segment 1: for .../LogInDetails/abc that is abc, while for a URI from
            // buildUriWithLikeAddress it is the literal LIKE.
            return uri.getPathSegments().get(1);
        }



        // Build the URI given set of the weather data
        public static Uri buildWeatherLocationWithDate(String locationSetting, long startDate) {
            // Produces .../LogInDetails/locationSetting/midnightMillis; getLocationSettingFromUri
            // reads segment 1 and getDateFromUri segment 2.
            return CONTENT_URI.buildUpon().appendPath(locationSetting)
                    .appendPath(Long.toString(normalizeDate(startDate))).build();
        }

        public static String getLocationSettingFromUri(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        public static long getDateFromUri(Uri uri) {
            // Throws NumberFormatException if segment 2 is not a number, and
            // IndexOutOfBoundsException if the URI has fewer than three segments.
            return Long.parseLong(uri.getPathSegments().get(2));
        }

        public static Uri buildWeatherLocationWithStartDate(
                String locationSetting, long startDate) {
            long normalizedDate = normalizeDate(startDate);
            // Here the normalized date travels as a query parameter named Address, not as a path
            // segment.
            return CONTENT_URI.buildUpon().appendPath(locationSetting)
                    .appendQueryParameter(COLUMN_ADDRESS, Long.toString(normalizedDate)).build();
        }
        public static long getStartDateFromUri(Uri uri) {
            String dateString = uri.getQueryParameter(COLUMN_ADDRESS);
            // A missing or empty Address parameter yields 0; a non-numeric value still throws
            // NumberFormatException.
            if (null != dateString && dateString.length() > 0)
                return Long.parseLong(dateString);
            else
                return 0;
        }
        public static long normalizeDate(long startDate) {
            // normalize the start date to the beginning of the day
            Time time = new Time();
            // The Time object takes the device's default time zone, so gmtoff is that zone's
            // offset at startDate.
            time.set(startDate);
            int julianDay = Time.getJulianDay(startDate, time.gmtoff);
            // setJulianDay returns the millis of local midnight of that Julian day, so any two
            // instants within the same local day map to the same value.
            return time.setJulianDay(julianDay);
        }
    }

    public static class ExampleTables implements BaseColumns {
        public static final String TABLE_NAME = "ExampleTables";
        public static final String COLUMN_StationId = "";
        public static final String COLUMN_StationName = "";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).build();

        public static final Uri CONTENT_URI_Like = BASE_CONTENT_URI.buildUpon().appendPath(
                TABLE_NAME).appendEncodedPath("Like").build();

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + TABLE_NAME;

        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + TABLE_NAME;
    }

}
