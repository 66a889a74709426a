package com.melvivio.nfilter;

// Hidden-string decoder of the library; every hidden string is already empty, so the text comes back unchanged.
public class StringDecoderD {

    private StringDecoderD() {
    }

    /**
     * Returns the same instance it was given, null included; nothing is copied.
     */
    public static String decryptString(String encoded) {
        return encoded;
    }
}
