/*
 * Reads camping site rows from a bundled SQLite database and turns each into a CampingSiteMemo
 * carrying its distance from the current position. One shared instance wraps the open helper. open
 * must be called before either query, because the database handle stays null until then, and close
 * releases it. Both queries walk a cursor row by row through cursorToCampingSiteMemo, which reads
 * the columns by name and computes the distance from coordinates held statically in
 * DestinationListActivity.
 */
package de.vp.campingapp.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.util.Log;

import de.vp.campingapp.DestinationListActivity;
import de.vp.campingapp.daten.CampingSiteMemo;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {
    /**
     * Distance in meters handed to each memo; as an instance field it starts at 0 and is only
     * assigned when a current position is known, otherwise keeping its last value.
     */
    int distance;
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static DatabaseAccess instance;
    /**
     * Projection used by both queries. Every column read in cursorToCampingSiteMemo must be listed
     * here, or getColumnIndex returns -1 for it. Order does not matter, since values are looked up
     * by name.
     */
    private String[] columns = {
            DatabaseOpenHelper.COLUMN_ID,
            DatabaseOpenHelper.COLUMN_DID,
            DatabaseOpenHelper.COLUMN_COUNTRY_ID,
            DatabaseOpenHelper.COLUMN_COUNTRY_NAME,
            DatabaseOpenHelper.COLUMN_TITLE,
            DatabaseOpenHelper.COLUMN_DESCRIPTION,
            DatabaseOpenHelper.COLUMN_LAT,
            DatabaseOpenHelper.COLUMN_LON,
            DatabaseOpenHelper.COLUMN_COUNTRY,
            DatabaseOpenHelper.COLUMN_ISOCOUNTRYCODE,
            DatabaseOpenHelper.COLUMN_STATE,
            DatabaseOpenHelper.COLUMN_ZIP,
            DatabaseOpenHelper.COLUMN_LOCATION,
            DatabaseOpenHelper.COLUMN_STREET,
            DatabaseOpenHelper.COLUMN_PHONE,
            DatabaseOpenHelper.COLUMN_WEB,
            DatabaseOpenHelper.COLUMN_EMAIL,
            DatabaseOpenHelper.COLUMN_LASTUPDATE,
            DatabaseOpenHelper.COLUMN_EXTERNAL_ID,
            DatabaseOpenHelper.COLUMN_FIELD_SIZE,
            DatabaseOpenHelper.COLUMN_OPENING_HOURS,
    };

    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Creates the shared instance on the first call; later calls return that same instance and
     * ignore their context argument.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Must run before either query; getWritableDatabase opens the database file, letting the
     * helper set it up on first use.
     */
    public void open() {
        this.database = this.openHelper.getWritableDatabase();
    }

    /**
     * The null check lets close be called even if open never ran.
     */
    public void close() {
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * Expects the cursor to sit on a valid row and to contain every column listed in columns.
     */
    private CampingSiteMemo cursorToCampingSiteMemo(Cursor cursor) {
        int idIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_ID);
        int didIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_DID);
        int countryIdIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_COUNTRY_ID);
        int countryNameIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_COUNTRY_NAME);
        int titleIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_TITLE);
        int descriptionIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_DESCRIPTION);
        int latIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_LAT);
        int lonIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_LON);
        int countryIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_COUNTRY);
        int isoCountryCodeIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_ISOCOUNTRYCODE);
        int stateIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_STATE);
        int zipIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_ZIP);
        int locationIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_LOCATION);
        int streetIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_STREET);
        int phoneIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_PHONE);
        int webIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_WEB);
        int emailIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_EMAIL);
        int lastupdateIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_LASTUPDATE);
        int external_idIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_EXTERNAL_ID);
        int field_sizeIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_FIELD_SIZE);
        int opening_hoursIndex = cursor.getColumnIndex(DatabaseOpenHelper.COLUMN_OPENING_HOURS);

        // Latitude and longitude are read as doubles and the last update as a long; the text
        // columns come back as strings, null where the stored value is SQL NULL.
        int id = cursor.getInt(idIndex);
        int did = cursor.getInt(didIndex);
        String country_id = cursor.getString(countryIdIndex);
        String country_name = cursor.getString(countryNameIndex);
        String title = cursor.getString(titleIndex);
        String description = cursor.getString(descriptionIndex);
        Double lat = cursor.getDouble(latIndex);
        Double lon = cursor.getDouble(lonIndex);
        String country = cursor.getString(countryIndex);
        String isoCountryCode = cursor.getString(isoCountryCodeIndex);
        String state = cursor.getString(stateIndex);
        String zip = cursor.getString(zipIndex);
        String location = cursor.getString(locationIndex);
        String street = cursor.getString(streetIndex);
        String phone = cursor.getString(phoneIndex);
        String web = cursor.getString(webIndex);
        String email = cursor.getString(emailIndex);
        Long lastupdate = cursor.getLong(lastupdateIndex);
        String external_id = cursor.getString(external_idIndex);
        String field_size = cursor.getString(field_sizeIndex);
        String opening_hours = cursor.getString(opening_hoursIndex);

        // Distanz vom aktuellen Standort zum Platz in Metern
        if (DestinationListActivity.lat != null && DestinationListActivity.lon != null) {
            // Location objects need a provider name, but distanceTo uses only the coordinates; its
            // float result in meters is truncated toward zero by the cast, so 1234.9 m becomes
            // 1234.
            Location mCurrentLocation = new Location("");
            mCurrentLocation.setLatitude(DestinationListActivity.lat);
            mCurrentLocation.setLongitude(DestinationListActivity.lon);
            Location destination = new Location("");
            destination.setLatitude(lat);
            destination.setLongitude(lon);
            distance = (int) mCurrentLocation.distanceTo(destination);
        }
        return new CampingSiteMemo(id, did, country_id, country_name, title, description, lat, lon, country, isoCountryCode, state, zip, location, street, phone, web, email, lastupdate, external_id, field_size, opening_hours, "", distance);
    }

    /**
     * Returns the rows whose did column equals the argument, bound through the placeholder so the
     * value is not spliced into the SQL text; an unmatched value yields an empty list.
     */
    public List<CampingSiteMemo> getAllCampingSiteMemos(String did) {
        List<CampingSiteMemo> campingSiteMemos = new ArrayList<>();
        String[] whereArgs = {did};

        Cursor cursor = database.query(DatabaseOpenHelper.TABLE_CAMPING, columns, DatabaseOpenHelper.COLUMN_DID + "=?", whereArgs, null, null, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            CampingSiteMemo campingSiteMemo = cursorToCampingSiteMemo(cursor);
            campingSiteMemos.add(campingSiteMemo);
            // Logs each matched row at debug level under the tag ContentValues.
            Log.d("ContentValues", "ID: " + campingSiteMemo.getId() + ", Inhalt: " + campingSiteMemo.toString());
            cursor.moveToNext();
        }
        // Stellen Sie sicher, dass ein Cursor immer wieder geschlossen wird
        cursor.close();

        return campingSiteMemos;
    }

    /**
     * Same walk as the filtered variant but with no selection, so every row of the table is
     * returned, without per-row logging.
     */
    public List<CampingSiteMemo> getAllCampingSiteMemos() {
        List<CampingSiteMemo> campingSiteMemos = new ArrayList<>();

        Cursor cursor = database.query(DatabaseOpenHelper.TABLE_CAMPING, columns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CampingSiteMemo campingSiteMemo = cursorToCampingSiteMemo(cursor);
            campingSiteMemos.add(campingSiteMemo);
            cursor.moveToNext();
        }
        // Stellen Sie sicher, dass ein Cursor immer wieder geschlossen wird
        cursor.close();

        return campingSiteMemos;
    }
}
