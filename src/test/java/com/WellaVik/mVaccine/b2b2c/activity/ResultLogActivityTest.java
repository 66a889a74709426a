/*
 * Checks that ResultLogActivity's close button answers differently depending on whether the apps
 * in the shared detection store are still installed. The store is handed over through
 * ScanActivity's static field, and the installed packages come from Robolectric's shadow package
 * manager. Removing the package therefore changes the listed results while the store itself stays
 * untouched.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.WellaVik.mVaccine.b2b2c.util.AppScanStore;
import com.lormerex.hana.auth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultLogActivityTest {

    @Test
    public void listPassesOnlyOnceNoDetectedAppIsLeft() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.bad";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ScanActivity.sharedStore = AppScanStore.create(app, "log.db", null, 1);
        ScanActivity.sharedStore.store("", "com.example.bad", "Trojan.A", "app");

        ActivityController<ResultLogActivity> controller = Robolectric.buildActivity(ResultLogActivity.class).setup();
        ResultLogActivity log = controller.get();
        assertEquals(1, ((ListView) log.findViewById(R.id.scan_result_list)).getCount());
        log.findViewById(R.id.scan_result_close).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(log).getResultCode());

        // The same store still holds the detection, so the now-empty list can only come from the
        // package being gone.
        shadowOf(app.getPackageManager()).removePackage("com.example.bad");
        log = Robolectric.buildActivity(ResultLogActivity.class).setup().get();
        assertEquals(0, ((ListView) log.findViewById(R.id.scan_result_list)).getCount());
        log.findViewById(R.id.scan_result_close).performClick();
        // With no detected app left, closing reports 1010 and finishes, where before it only
        // cancelled.
        assertEquals(1010, shadowOf(log).getResultCode());
        assertTrue(log.isFinishing());
        // The field is static and outlives this test, so the store is released and the field
        // cleared.
        ScanActivity.sharedStore.release();
        ScanActivity.sharedStore = null;
    }
}
