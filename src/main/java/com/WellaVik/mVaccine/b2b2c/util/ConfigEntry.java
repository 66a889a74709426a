/*
 * Immutable holder for a name, URL and key, built by ConfigFetchTask from each fetched record,
 * plus a static character decoder that ConfigFetchTask uses for its log text and split separators.
 */
package com.WellaVik.mVaccine.b2b2c.util;

public final class ConfigEntry {

    private String name;
    private String url;
    private String key;

    public ConfigEntry(String name, String url, String key) {
        this.name = name;
        this.url = url;
        this.key = key;
    }

    // XORs characters from the end, alternating between two keys.
    public static String decode(String str) {
        int length = str.length();
        char[] cArr = new char[length];
        // Key 0x1b always lands on the last character and 0x29 on the one before. A
        // three-character input is XORed with 0x1b, 0x29, 0x1b from left to right, and empty input
        // skips the loop.
        int i = length - 1;
        while (i >= 0) {
            cArr[i] = (char) (str.charAt(i) ^ 0x1b);
            i--;
            if (i < 0) {
                break;
            }
            cArr[i] = (char) (str.charAt(i) ^ 0x29);
            i--;
        }
        return new String(cArr);
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getKey() {
        return this.key;
    }
}
