package app.common.text.codec;

/**
 * Decoder of the code's hidden strings. No decoder for it is in the files, so it returns its argument unchanged.
 */
public final class TextDecoder {

    /**
     * Returns its input unchanged, so the call site's text is used directly.
     */
    public static String decode(String str) {
        return str;
    }
}
