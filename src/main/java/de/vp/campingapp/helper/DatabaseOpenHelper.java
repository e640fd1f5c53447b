/*
 * Names the bundled database file, its version and the camping table with its columns. It hands
 * the file name and version to SQLiteAssetHelper, which supplies the database from the app's
 * packaged assets rather than creating tables in code.
 */
package de.vp.campingapp.helper;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {
    /**
     * File name the asset helper looks for among the app's packaged assets and uses for the
     * installed copy.
     */
    private static final String DATABASE_NAME = "dcc_db.sqlite";
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_CAMPING = "camping";

    /**
     * These names must match the bundled table exactly, since DatabaseAccess reads every one of
     * them by name.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DID = "did";
    public static final String COLUMN_COUNTRY_ID = "country_id";
    public static final String COLUMN_COUNTRY_NAME = "country_name";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_LAT = "lat";
    public static final String COLUMN_LON = "lon";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_ISOCOUNTRYCODE = "isoCountryCode";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_ZIP = "zip";
    public static final String COLUMN_LOCATION = "location";
    public static final String COLUMN_STREET = "street";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_WEB = "web";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_LASTUPDATE = "lastUpdate";
    public static final String COLUMN_EXTERNAL_ID = "external_id";
    public static final String COLUMN_FIELD_SIZE = "field_size";
    public static final String COLUMN_OPENING_HOURS = "opening_hours";

    public DatabaseOpenHelper(Context context) {
        // The null argument selects the default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
