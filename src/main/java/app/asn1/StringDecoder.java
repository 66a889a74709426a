/*
 * Transforms a string by XOR on each character, walking back from the end: the last character and
 * every second one before it use 0x5d, the rest use 0x3c.
 */
package app.asn1;

public final class StringDecoder {
    public static String decode(String str) {
        char[] buf = new char[str.length()];
        for (int i = str.length() - 1; i >= 0; ) {
            char c = str.charAt(i);
            buf[i--] = (char) (c ^ 0x5d);
            if (i >= 0) {
                buf[i] = (char) (str.charAt(i) ^ 0x3c);
                i--;
            }
        }
        return new String(buf);
    }
}
