/*
 * Checks that emptyIfNull turns null into an empty string and returns any other text unchanged,
 * the empty string included.
 */
package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void emptyIfNullTurnsMissingTextIntoEmpty() {
        assertEquals("", StringUtils.emptyIfNull(null));
        assertEquals("", StringUtils.emptyIfNull(""));
        assertEquals("64", StringUtils.emptyIfNull("64"));
    }
}
