package com.dorbefen.locationmanager.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores location records in the app's SQLite database and hands them out as LocationModels.
 */
public class LocationDAO {
    private final SQLiteDatabase db;

    public LocationDAO(Context context) {
        // MODE_PRIVATE keeps the database file readable only by this app.
        db = context.openOrCreateDatabase("locationmanager.db", Context.MODE_PRIVATE, null);
        // IF NOT EXISTS lets every new DAO reuse the same table, so earlier records stay.
        db.execSQL("CREATE TABLE IF NOT EXISTS locations (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " uuid TEXT, timestamp TEXT, json TEXT, locked INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * Stores a record, locked while its model is out, and returns that model.
     */
    public LocationModel create(String uuid, String timestamp, String json) {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("timestamp", timestamp);
        values.put("json", json);
        // Every new record starts locked; unlock clears the flag.
        values.put("locked", 1);
        int id = (int) db.insert("locations", null, values);
        return new LocationModel(this, id, uuid, timestamp, json);
    }

    /**
     * Deletes the model's record; true if one went.
     */
    public Boolean destroy(LocationModel model) {
        // Deleting by id returns the row count, so a second call on the same model returns false.
        return db.delete("locations", "id = ?", new String[] {String.valueOf(model.id)}) > 0;
    }

    /**
     * Clears the locked flag of the model's record; true if the record was there.
     */
    public Boolean unlock(LocationModel model) {
        ContentValues values = new ContentValues();
        values.put("locked", 0);
        // Update returns the number of rows changed, so a deleted record gives false.
        return db.update("locations", values, "id = ?", new String[] {String.valueOf(model.id)}) > 0;
    }
}
