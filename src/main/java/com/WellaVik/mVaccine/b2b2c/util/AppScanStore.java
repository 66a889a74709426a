/*
 * Keeps one SQLite row per detected package. Each synchronized method first calls init, which
 * opens the database lazily and reopens it after release. store replaces any earlier row for the
 * same package. loadPackages returns the rows as maps sorted by package, and populate enriches
 * those maps from the PackageManager without touching the database. The tag column is written but
 * never read back.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The store of detected packages: one row per package with its detection name and type.
 */
public final class AppScanStore extends SQLiteOpenHelper {

    public static final String KEY_PACKAGE = "package";
    public static final String KEY_DETECTION = "detection";
    public static final String KEY_TYPE = "type";
    /**
     * Label, path and size are not columns; only populate puts them into the maps.
     */
    public static final String KEY_LABEL = "label";
    public static final String KEY_PATH = "path";
    public static final String KEY_SIZE = "size";

    private static final String TABLE = "detected";

    /**
     * Stays null until init and is reset to null by release, so the next call reopens the
     * database.
     */
    private SQLiteDatabase db;

    private AppScanStore(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static AppScanStore create(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        return new AppScanStore(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because package is the primary key, store's CONFLICT_REPLACE overwrites the earlier
        // verdict for a package instead of adding a second row.
        db.execSQL("CREATE TABLE " + TABLE + " (tag TEXT, package TEXT PRIMARY KEY, detection TEXT, type TEXT)");
    }

    /**
     * Passing a higher version to create leaves the existing table and its rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void init() {
        // getWritableDatabase runs onCreate on first use, so the table exists before any query.
        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
    }

    public synchronized void release() {
        // Closes the helper's database; nulling db makes the next init open it again.
        close();
        db = null;
    }

    public synchronized boolean isStored(String pkg) {
        init();
        // String.valueOf turns a null pkg into the text "null", which is then looked up as a
        // package name.
        try (Cursor c = db.query(TABLE, new String[]{KEY_PACKAGE}, "package = ?", new String[]{String.valueOf(pkg)}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    public synchronized void store(String tag, String pkg, String detection, String type) {
        init();
        ContentValues values = new ContentValues();
        values.put("tag", tag);
        values.put(KEY_PACKAGE, pkg);
        values.put(KEY_DETECTION, detection);
        values.put(KEY_TYPE, type);
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Drops the stored verdicts after an engine or pattern update; the next scan stores them again. */
    public synchronized void commit() {
        init();
        // A null where clause deletes every row.
        db.delete(TABLE, null, null);
    }

    /** The stored packages, one Map per package with its package, detection and type. */
    public synchronized ArrayList loadPackages() {
        init();
        ArrayList list = new ArrayList();
        // Rows come back ordered by package, and the getString indexes below follow this column
        // order.
        try (Cursor c = db.query(TABLE, new String[]{KEY_PACKAGE, KEY_DETECTION, KEY_TYPE}, null, null, null, null, KEY_PACKAGE)) {
            while (c.moveToNext()) {
                Map item = new HashMap();
                item.put(KEY_PACKAGE, c.getString(0));
                item.put(KEY_DETECTION, c.getString(1));
                item.put(KEY_TYPE, c.getString(2));
                list.add(item);
            }
        }
        return list;
    }

    /** Adds each installed package's label, apk path and apk size; packages no longer installed leave the list. */
    public void populate(PackageManager pm, ArrayList list) {
        // The loop walks backwards, so removing index i does not shift the entries still to visit.
        for (int i = list.size() - 1; i >= 0; i--) {
            Map item = (Map) list.get(i);
            try {
                ApplicationInfo info = pm.getApplicationInfo((String) item.get(KEY_PACKAGE), 0);
                item.put(KEY_LABEL, String.valueOf(info.loadLabel(pm)));
                item.put(KEY_PATH, info.sourceDir);
                // A null sourceDir gives size "0"; File.length also gives 0 for a missing file.
                item.put(KEY_SIZE, String.valueOf(info.sourceDir == null ? 0 : new File(info.sourceDir).length()));
            } catch (PackageManager.NameNotFoundException e) {
                list.remove(i);
            }
        }
    }
}
