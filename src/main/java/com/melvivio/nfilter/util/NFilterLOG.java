package com.melvivio.nfilter.util;

import android.util.Log;

/** Debug log of the keypad library; silent unless the "NFilter" log tag is enabled (adb shell setprop log.tag.NFilter DEBUG). */
public final class NFilterLOG {
    private static final String TAG = "NFilter";

    private NFilterLOG() {}

    public static void log(String tag, String msg) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(tag, msg);
        }
    }
}
