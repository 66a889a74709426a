/*
 * Stateless string decoder, the same routine as ConfigEntry.decode and PrefsHelper.xorDecode but
 * with its own pair of keys.
 */
package com.WellaVik.mVaccine.b2b2c.util;

public final class XorStringDecoder {
    // XORs characters from the end, alternating between two keys.
    public static String decode(String str) {
        int length = str.length();
        char[] cArr = new char[length];
        // Key 0x1d lands on the last character and 0x4b on the one before, so a two-character
        // input uses 0x4b, then 0x1d.
        int i = length - 1;
        while (i >= 0) {
            cArr[i] = (char) (str.charAt(i) ^ 0x1d);
            i--;
            if (i < 0) {
                break;
            }
            cArr[i] = (char) (str.charAt(i) ^ 0x4b);
            i--;
        }
        return new String(cArr);
    }
}
