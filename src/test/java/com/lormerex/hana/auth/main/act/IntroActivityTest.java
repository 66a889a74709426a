/*
 * Checks how IntroActivity reacts to the result of the scan activity it starts for a result on
 * launch. scanAndReturn takes that pending request, feeds a chosen result code back and drains the
 * main looper. The tests then check one of two outcomes. Either the PIN screen was started and the
 * intro is finishing, or a non-cancelable alert is shown and the intro stays open.
 */
package com.lormerex.hana.auth.main.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.WellaVik.mVaccine.b2b2c.activity.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /** Starts the intro screen and hands it the scan screen's result as the host would. */
    private IntroActivity scanAndReturn(int resultCode) {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // getNextStartedActivityForResult removes the request from the shadow's queue, so this is
        // the first activity the intro started for a result.
        Intent scan = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(intro).receiveResult(scan, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
        return intro;
    }

    private static boolean startedPinScreen(IntroActivity intro) {
        // Each getNextStartedActivity call removes one intent. The loop stops at the PIN activity
        // or when the queue is empty, and the intents it reads are gone afterwards.
        for (Intent i; (i = shadowOf(intro).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals("com.lormerex.hana.auth.pin.PinActivity")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void passingScanOpensThePinScreen() {
        // Result code 1000 is the value this test expects to lead to the PIN screen. The version
        // label is checked on the same screen.
        IntroActivity intro = scanAndReturn(1000);
        assertEquals("1.0.1 (1060)", ((TextView) intro.findViewById(com.lormerex.hana.auth.R.id.version)).getText().toString());
        assertTrue(startedPinScreen(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void otherScanResultShowsTheBlockingAlert() {
        // Here 1240 is fed back instead, and the alert path is expected.
        IntroActivity intro = scanAndReturn(1240);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("악성코드가 탐지되었습니다.", shadowOf(alert).getMessage().toString());
        // Not cancelable means back or an outside touch does not close the alert. No PIN screen
        // may have been started, and the intro must not be finishing.
        assertFalse(shadowOf(alert).isCancelable());
        assertFalse(startedPinScreen(intro));
        assertFalse(intro.isFinishing());
    }
}
