/*
 * Walks AppScanStore through its lifecycle: init, storing detections, listing the stored packages,
 * filling each entry from the package manager, commit and release. Robolectric's shadow package
 * manager provides exactly one installed package, so populate has one entry to keep and one to
 * drop.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppScanStoreTest {

    @Test
    public void detectionsAreKeptPerPackageAndOnlyInstalledOnesAreListed() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.bad";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // sourceDir is the value populate must copy into KEY_PATH.
        info.applicationInfo.sourceDir = "/data/app/bad.apk";
        shadowOf(app.getPackageManager()).installPackage(info);

        AppScanStore store = AppScanStore.create(app, "scan.db", null, 1);
        store.init();
        store.store("", "com.example.bad", "Trojan.A", "app");
        store.store("", "com.example.bad", "Trojan.B", "app");
        store.store("", "com.example.gone", "Adware", "app");
        assertTrue(store.isStored("com.example.bad"));
        assertFalse(store.isStored("com.example.clean"));

        ArrayList list = store.loadPackages();
        // Three stores over two packages give two entries, so repeated detections for one package
        // share a single entry.
        assertEquals(2, list.size());
        store.populate(app.getPackageManager(), list);
        // com.example.gone is not installed, so populate removes it from the list in place.
        assertEquals(1, list.size());
        Map item = (Map) list.get(0);
        // Of the two detections stored for the package, the later one is kept.
        assertEquals("Trojan.B", item.get(AppScanStore.KEY_DETECTION));
        assertEquals("/data/app/bad.apk", item.get(AppScanStore.KEY_PATH));

        store.commit();
        // After commit, none of the stored packages are listed any more.
        assertTrue(store.loadPackages().isEmpty());
        store.release();
    }
}
