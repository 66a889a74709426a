/*
 * Opens and closes the SQLite file smartmedic1.db in the app's files directory; the release
 * methods only delegate to the close methods.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.asn1.LabelStrings;
import app.asn1.RsaKeyParser;
import app.support.io.DebugLogger;

import java.io.File;

public final class LegacyDbUtils {

    public static SQLiteDatabase openDatabase(Context context) {
        SQLiteDatabase db = null;

        File filesDir = context.getFilesDir();
        String path = filesDir.getAbsolutePath();

        File dbFile = new File(path + "/smartmedic1.db");

        // The file is opened read-write only if it already exists. Otherwise the path is logged
        // and null is returned, so callers such as PropertyStore must check for null.
        if(dbFile.exists()) {
            db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
        } else {
            DebugLogger.log(LabelStrings.decode(""),  path + "/smartmedic1.db" + RsaKeyParser.unmask(""));
        }

        return db;
    }

    public static void releaseCursor(Cursor c) {
        closeCursor(c);
    }

    public static void closeDatabase(SQLiteDatabase db) {
        if(db != null){
            // Close failures are swallowed so cleanup in finally blocks cannot throw.
            try{ db.close(); }catch(Exception ee){}
        }
    }

    public static void closeCursor(Cursor c) {
        if(c != null) {
            try { c.close(); } catch (Exception ee) {}
        }
    }

    public static void releaseDatabase(SQLiteDatabase db) {
        closeDatabase(db);
    }
}
