/*
 * Robolectric tests of the three database helpers. Each helper must open its own SQLite file from
 * the files folder, which is shown by a one-row table holding the file's name. LegacyDbUtils must
 * return null rather than create its file when that file is absent.
 */
package com.solrelia.smartmedic.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Table t holds a single row whose v is the file name, so reading that row tells which file a
     * helper opened.
     */
    private void makeDb(String name) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(context.getFilesDir(), name), null);
        db.execSQL("CREATE TABLE t (v TEXT)");
        db.execSQL("INSERT INTO t VALUES (?)", new Object[]{name});
        db.close();
    }

    private String readAndClose(SQLiteDatabase db) {
        Cursor c = db.rawQuery("SELECT v FROM t", null);
        c.moveToFirst();
        String v = c.getString(0);
        // MainDbUtils' close helpers are used for every database, including the ones the other
        // helpers opened. The isOpen check confirms the close took effect.
        MainDbUtils.closeCursor(c);
        MainDbUtils.closeDatabase(db);
        assertFalse(db.isOpen());
        return v;
    }

    @Test
    public void eachUtilOpensItsOwnDatabaseInTheFilesFolder() {
        makeDb("smartmedic.db");
        makeDb("smartmedic1.db");
        makeDb("smartmedic2.db");
        assertEquals("smartmedic.db", readAndClose(MainDbUtils.openDatabase(context)));
        assertEquals("smartmedic1.db", readAndClose(LegacyDbUtils.openDatabase(context)));
        assertEquals("smartmedic2.db", readAndClose(SecondaryDbUtils.openDatabase(context)));
    }

    @Test
    public void legacyDatabaseThatIsMissingIsNotCreated() {
        // Nothing created smartmedic1.db in this test, so the helper finds no file and must leave
        // none behind.
        assertNull(LegacyDbUtils.openDatabase(context));
        assertFalse(new File(context.getFilesDir(), "smartmedic1.db").exists());
        // With no legacy database, PropertyStore's loadProperties yields an empty result.
        assertEquals(0, new PropertyStore().loadProperties(context).size());
    }
}
