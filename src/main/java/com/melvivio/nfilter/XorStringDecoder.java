package com.melvivio.nfilter;

// Hidden-string decoder of the library; every hidden string is already empty, so the text comes back unchanged.
public class XorStringDecoder {

    private XorStringDecoder() {
    }

    /**
     * Identity: the argument comes back as is, null included.
     */
    public static String xorDecodeString(String encoded) {
        return encoded;
    }
}
