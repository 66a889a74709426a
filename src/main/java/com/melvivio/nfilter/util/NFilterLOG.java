package com.melvivio.nfilter.util;

import android.util.Log;

/** Debug log of the keypad library; silent unless the "NFilter" log tag is enabled (adb shell setprop log.tag.NFilter DEBUG). */
public final class NFilterLOG {
    /**
     * Read once at class load; a later change of the property takes effect only if this field is
     * set.
     */
    public static boolean debugMode = Log.isLoggable("NFilter", Log.DEBUG);

    private NFilterLOG() {}

    public static void log(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (debugMode) {
            Log.v(tag, msg);
        }
    }
}
