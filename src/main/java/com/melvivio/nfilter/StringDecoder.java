package com.melvivio.nfilter;

// Hidden-string decoder of the library; every hidden string is already empty, so the text comes back unchanged.
public class StringDecoder {

    private StringDecoder() {
    }

    /**
     * Returns the same instance it was given, null included; nothing is copied.
     */
    public static String decode(String encoded) {
        return encoded;
    }
}
