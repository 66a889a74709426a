/*
 * Checks that PropertyFile.setProperty stores the value in a file named "property" in the files
 * folder. The value is read back both with plain java.util.Properties and through a newly built
 * PropertyFile.
 */
package com.solrelia.smartmedic.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class PropertyFileTest {

    @Test
    public void setPropertyKeepsTheValueInTheFilesFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the cached instance makes getInstance build one for this context instead of
        // reusing one from an earlier test.
        PropertyFile.instance = null;
        PropertyFile.getInstance(context).setProperty("pattern", "2026.12");

        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(new File(context.getFilesDir(), "property"))) {
            saved.load(in);
        }
        assertEquals("2026.12", saved.getProperty("pattern"));
        assertEquals("2026.12", new PropertyFile(context).getProperty("pattern"));
    }
}
