/*
 * Caches key/value rows from the legacy database in one static Properties object shared by all
 * instances. loadProperties rebuilds the cache from a query, and saveProperty writes one value to
 * the database and then to the cache.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.asn1.DerReader;

import java.util.Properties;

public final class PropertyStore {

   /**
    * Static fields
    */
    public static Properties properties = new Properties();

    public Properties loadProperties(Context context) {
        // The cache is cleared first, so a missing database file, for which openDatabase returns
        // null, yields an empty set.
        properties.clear();
        String query = DerReader.decode("");

        SQLiteDatabase db = null;
        Cursor c = null;

        try {
            db = LegacyDbUtils.openDatabase(context);

            if(db != null) {
                c = db.rawQuery(query, null);

                while (c.moveToNext()) {
                    String value = c.getString(c.getColumnIndex(DerReader.decode("")));
                    // Null column values are stored as empty strings because Properties rejects
                    // null values.
                    if (value == null) {
                        value = "";
                    }
                    properties.setProperty(c.getString(c.getColumnIndex(DerReader.decode(""))), value);
                }
            }
        }
        catch( Exception e ) {
            e.printStackTrace();
            // Errors are logged and rethrown; the finally block still releases the cursor and the
            // database.
            throw e;
        }
        finally{
            LegacyDbUtils.releaseCursor(c);
            LegacyDbUtils.releaseDatabase(db);
        }
        return properties;
    }

    public void saveProperty(Context context, String key, String value) {
        SQLiteDatabase db = null;

        try {
            String query = DerReader.decode("");
            db = LegacyDbUtils.openDatabase(context);

            if(db != null) {
                // Arguments bind in the order value, then key; the cache changes only after
                // execSQL succeeds on an opened database.
                db.execSQL(query,  new Object[]{value, key});
                properties.setProperty(key, value );
            }
        }
        catch( Exception e ) {
            e.printStackTrace();
            throw e;
        }
        finally{
            LegacyDbUtils.releaseDatabase(db);
        }
    }
}
