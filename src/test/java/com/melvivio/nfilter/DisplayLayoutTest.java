/*
 * Checks DisplayLayout's key-size arithmetic for explicit sizes, and how its orientation mode sets
 * width and height, both for explicit sizes and for the screen size.
 */
package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayLayoutTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void gridGivesKeyWidthHeightAndGap() {
        // custom size: 1080 px across, 1000 = twice the keypad height
        DisplayLayout layout = new DisplayLayout(activity, true, 1000, 1080);
        // At width 1080 with 11 columns, each key is 1080 / 11 = 98 and the half unit is 49. Half
        // of 1000 is a keypad height of 500, and 500 / 4 rows gives 125.
        layout.setGrid(11, 4);
        assertEquals(98, layout.getUnitSize());
        assertEquals(125, layout.getComputedSize());
        assertEquals(49, layout.getHalfUnitSize());
    }

    @Test
    public void orientationModePutsLongerOrShorterSideIntoWidth() {
        DisplayLayout layout = new DisplayLayout(activity, true, 1000, 1080);
        // Mode 1 is expected to put the longer side, 1080, into width, and mode 2 the shorter
        // side, 1000; the first argument is passed empty.
        layout.setOrientationMode("", 1);
        assertEquals(1080, layout.getWidth());
        assertEquals(1000, layout.getHeight());
        layout.setOrientationMode("", 2);
        assertEquals(1000, layout.getWidth());
        assertEquals(1080, layout.getHeight());
    }

    @Test
    public void orientationModeKeepsTheSwapOnTheScreenSize() {
        // Built from the activity alone, the layout uses the screen size, so only the relation of
        // width to height is checked.
        DisplayLayout layout = new DisplayLayout(activity);
        layout.setOrientationMode("", 2);
        assertTrue(layout.getWidth() < layout.getHeight());
        layout.setOrientationMode("", 1);
        assertTrue(layout.getWidth() > layout.getHeight());
    }
}
