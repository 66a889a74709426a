/*
 * Checks that onActivityResult with codes 1 and 1200 leaves ScanActivity open, while codes 777 and
 * 1010 finish it with result 1010. It also checks that a scan worker whose engine throws still
 * leaves the shared lock and the in-progress flag cleared.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.WellaVik.mVaccine.b2b2c.util.AppNameUtil;

import app.support.io.DetectionEngine;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void resultOfTheDetectionListIsHandedOnAsTheScanResult() {
        // The activity is built but never created, and onActivityResult is called on it directly.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).get();
        scan.onActivityResult(1, 1200, null);
        assertEquals(false, scan.isFinishing());

        scan.onActivityResult(777, 1010, null);
        assertEquals(1010, shadowOf(scan).getResultCode());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aScanKitFailureStillReleasesTheScanLock() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).get();
        // The dynamic proxy makes every DetectionEngine call throw.
        scan.scanKit = (DetectionEngine) Proxy.newProxyInstance(DetectionEngine.class.getClassLoader(),
                new Class[] {DetectionEngine.class}, (proxy, method, args) -> { throw new IllegalStateException(); });
        try {
            // Calling run() rather than start() runs the worker's body on this thread, so its
            // exception surfaces here. The catch lets the checks go on whether or not the
            // exception escapes.
            new ScanWorkerThread(scan).run();
        } catch (IllegalStateException expected) {
        }
        assertFalse(ScanActivity.sharedLock.isLocked());
        assertFalse(AppNameUtil.scanInProgress);
    }
}
