/*
 * Starts NFilterChar with an empty intent, so the maximum length extra is absent. It checks that
 * requestTag is still read, ending up as an empty string.
 */
package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NFilterCharTest {

    @Test
    public void extrasAfterAnAbsentMaximumLengthAreRead() {
        // Only create() is run. Draining the looper lets work posted during onCreate finish before
        // the field is read by reflection.
        NFilterChar activity = Robolectric.buildActivity(NFilterChar.class, new Intent()).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ReflectionHelpers.getField(activity, "requestTag"));
    }
}
