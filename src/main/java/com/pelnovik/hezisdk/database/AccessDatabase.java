/*
 * A SQLiteOpenHelper singleton over hzsdk.db at schema version 1, with one APP_CONFIG table of
 * four text columns. insertAppConfig appends a row, clearTable empties a table, and query or find
 * reads back the first matching row as a map. Insert never replaces rows, so keeping a single
 * config row depends on clearTable being called first.
 */
package com.pelnovik.hezisdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own SQLite store: APP_CONFIG keeps the appkey and channel the SDK was set up with.
 */
public class AccessDatabase extends SQLiteOpenHelper {
    private static AccessDatabase instance;

    private AccessDatabase(Context context) {
        // Holding the application context keeps the singleton from pinning an activity.
        super(context.getApplicationContext(), "hzsdk.db", null, 1);
    }

    /**
     * Synchronized so two threads cannot create two helpers. The context passed to any later call
     * is ignored.
     */
    public static synchronized AccessDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AccessDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE APP_CONFIG (appKey TEXT, channelId TEXT, pushId TEXT, deviceId TEXT)");
    }

    /**
     * Does nothing, so raising the version would leave the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The first APP_CONFIG row (where column equals value, when a column is given) as a
     * column-to-value map, or null when there is none.
     */
    public Map<String, String> query(String column, String value) {
        // The column name is joined into the SQL text, while the value is bound through "?". A
        // null column reads the first row of the whole table. The final "1" is the LIMIT.
        Cursor cursor = getReadableDatabase().query("APP_CONFIG", null, column == null ? null : column + " = ?",
                column == null ? null : new String[]{value}, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // getString returns null for NULL cells, so map values can be null.
                map.put(cursor.getColumnName(i), cursor.getString(i));
            }
            return map;
        } finally {
            // Closed in finally so that the early null return also frees the cursor.
            cursor.close();
        }
    }

    /**
     * Same result as query for the same arguments.
     */
    public Map<String, String> find(String column, String value) {
        return query(column, value);
    }

    public void clearTable(String table) {
        // A null where-clause deletes every row; the table name is used exactly as given.
        getWritableDatabase().delete(table, null, null);
    }

    public void insertAppConfig(String appKey, String channelId, String pushId, String deviceId) {
        ContentValues values = new ContentValues();
        values.put("appKey", appKey);
        values.put("channelId", channelId);
        values.put("pushId", pushId);
        values.put("deviceId", deviceId);
        getWritableDatabase().insert("APP_CONFIG", null, values);
    }
}
