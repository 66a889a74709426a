package com.melvivio.nfilter;

/** Decoder of the library's hidden strings; all of them are empty here, so it hands its argument back. */
final class TextCodec {
    private TextCodec() {}

    /**
     * Identity: the argument comes back as is, null included.
     */
    static String decode(String s) {
        return s;
    }
}
