/*
 * Robolectric tests of AppStorage's property files and file copy in the app's files area. A file
 * written by hand is read back by path and by name, and a missing name loads as an empty map. A
 * saved map can be loaded again, and copying an absent source creates no target.
 */
package com.solrelia.smartmedic.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStorageTest {

    @Test
    public void propertiesAreReadFromTheFilesTheEngineKeeps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // mkdirs also creates the files folder's parent, which is where the file below is written.
        context.getFilesDir().mkdirs();
        // The name is appended to the folder path with no separator, so the file sits beside the
        // folder as "...filesengine". The loadProperties(context, "engine") assertion relies on
        // AppStorage building its path the same way.
        File file = new File(context.getFilesDir().getAbsolutePath() + "engine");
        try (FileWriter out = new FileWriter(file)) {
            out.write("version=42\nname=pattern\n");
        }

        assertEquals("42", AppStorage.readProperty(context, file.getPath(), "version"));
        Map loaded = AppStorage.loadProperties(context, "engine");
        assertEquals("pattern", loaded.get("name"));
        // A name with no file behind it gives an empty map rather than an exception.
        assertTrue(AppStorage.loadProperties(context, "missing").isEmpty());
    }

    @Test
    public void settingsAreSavedWhenTheirFileDoesNotExistYet() {
        Context context = RuntimeEnvironment.getApplication();
        Map settings = new HashMap();
        settings.put("interval", "7");
        // No file named "fresh" exists before this call, so saveProperties has to create it.
        AppStorage.saveProperties(context, "fresh", settings);

        assertEquals("7", AppStorage.loadProperties(context, "fresh").get("interval"));
    }

    @Test
    public void copyingAMissingFileReturnsWithoutACopy() {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        dir.mkdirs();
        File copy = new File(dir, "copy");
        AppStorage.copyFile(new File(dir, "absent"), copy);
        assertFalse(copy.exists());
    }
}
