/*
 * Checks that broadcastScanResult sends exactly one broadcast whose action begins with the package
 * name and which carries the result code as an int extra.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanResultNotifierTest {

    @Test
    public void resultWithoutOwnReceiverIsBroadcastUnderThePackageAction() {
        Application app = RuntimeEnvironment.getApplication();
        ScanResultNotifier.broadcastScanResult(app, 1240);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).getAction().startsWith(app.getPackageName()));
        Bundle extras = sent.get(0).getExtras();
        // The test reads the extra through its only key instead of naming that key, so any key
        // name passes as long as the value is 1240.
        assertEquals(1240, extras.getInt(extras.keySet().iterator().next()));
    }
}
