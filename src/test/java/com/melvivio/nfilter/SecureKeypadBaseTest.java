/*
 * Checks SecureKeypadBase's repeating delete and its key-width helper. The first test overrides
 * deleteLastInput with a counter, posts message 0 and runs a single task. It expects exactly one
 * delete, with the next message queued but not yet due.
 */
package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecureKeypadBaseTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void heldDeleteRepeatsOneStepAtATime() {
        final int[] deletes = {0};
        SecureKeypadBase keypad = new SecureKeypadBase(activity, new NFilterConfig()) {
            @Override
            public void deleteLastInput() {
                deletes[0]++;
            }
        };
        keypad.handler.sendEmptyMessage(0);
        // runOneTask runs only the queued message. hasMessages(0) being true while the looper is
        // idle shows that the repeat was posted with a delay rather than run at once.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, deletes[0]);
        assertTrue(keypad.handler.hasMessages(0));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void keyWidthSharesTheKeypadWidth() {
        SecureKeypadBase keypad = new SecureKeypadBase(activity, new NFilterConfig());
        DisplayLayout layout = new DisplayLayout(activity, true, 1080, 1000);
        // The expected width is the layout's width divided by the 5 keys, using integer division.
        assertEquals(layout.getWidth() / 5, keypad.computeKeyWidth(layout, 5, 0));
    }
}
