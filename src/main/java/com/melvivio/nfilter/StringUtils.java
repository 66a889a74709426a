/*
 * isNotEmpty rejects null and zero length, so a string of spaces counts as not empty; emptyIfNull
 * maps null or empty to "".
 */
package com.melvivio.nfilter;

public class StringUtils {

    public static boolean isNotEmpty(String value) {
        if (value != null && value.length() > 0) return true;
        else return false;
    }

    public static String emptyIfNull(String value) {
        if (isNotEmpty(value)) {
            return value;
        } else {
            return "";
        }
    }
}
