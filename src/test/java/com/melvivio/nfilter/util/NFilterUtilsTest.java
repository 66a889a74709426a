/*
 * Checks three things: encodeInput masks typed bytes so they differ from the plain text,
 * encodeBytes followed by decode restores the typed bytes, and getApiGroup maps API levels to
 * group numbers.
 */
package com.melvivio.nfilter.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NFilterUtilsTest {

    @Test
    public void detailOfMaskedKeysDecodesToTheTypedKeys() {
        byte[] typed = "135790".getBytes();
        byte[] masked = NFilterUtils.getInstance().encodeInput(typed);
        assertNotEquals("135790", new String(masked));
        // The round trip starts from the masked bytes, yet is expected to give back the original
        // typed bytes.
        assertArrayEquals(typed, NFilterUtils.decode(NFilterUtils.encodeBytes(masked)));
    }

    @Test
    public void apiLevelsFallIntoTheirAndroidVersionGroups() {
        // Only these points are checked: 13 gives 3, 19 gives 4, 22 gives 5, 23 gives 6, 32 gives
        // 12 and 35 gives 15.
        assertEquals(3, NFilterUtils.getApiGroup(13));
        assertEquals(4, NFilterUtils.getApiGroup(19));
        assertEquals(5, NFilterUtils.getApiGroup(22));
        assertEquals(6, NFilterUtils.getApiGroup(23));
        assertEquals(12, NFilterUtils.getApiGroup(32));
        assertEquals(15, NFilterUtils.getApiGroup(35));
    }
}
