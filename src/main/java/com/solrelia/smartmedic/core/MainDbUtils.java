/*
 * Opens and quietly closes smartmedic.db in the app's files directory. closeCursor and
 * closeDatabase delegate to the quiet variants, which ignore null and swallow close errors.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public final class MainDbUtils {

  public static void closeCursor(Cursor c) {
    closeCursorQuietly(c);
  }

  public static void closeDatabase(SQLiteDatabase db) {
    closeDatabaseQuietly(db);
  }

  public static void closeCursorQuietly(Cursor c) {
    if (c != null) {
      try {
        c.close();
      } catch (Exception ignored) {
      }
    }
  }

  public static void closeDatabaseQuietly(SQLiteDatabase db) {
    if (db != null) {
      try {
        db.close();
      } catch (Exception ignored) {
      }
    }
  }

  public static SQLiteDatabase openDatabase(Context context) {
    String path = context.getFilesDir().getAbsolutePath();
    File dbFile = new File(path + "/smartmedic.db");
    // There is no existence check; without the create flag, SQLiteDatabase.openDatabase throws
    // SQLiteException for a missing file instead of returning null.
    return SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
  }
}
