package com.solrelia.smartmedic.core;

import android.content.Context;

import app.support.io.PreferenceWriter;

/**
 * Stand-in for the native SmartMedic scan engine (the JNI wrapper and its native library, which can't be had here).
 * It loads no library and holds no patterns: it finds no malware, reports a clean device and has no display blacklist.
 */
public final class SmartMedicJni {

    public static boolean nativeLoaded = true;
    public static boolean ready = true;
    /** Whether a display blacklist is available. */
    public static boolean h = false;
    public static int scanMode;
    public static int scanFlags;

    public SmartMedicJni(Context context, PreferenceWriter listener) {
    }

    /** The display blacklist; none without the engine. */
    public String h() {
        return "";
    }

    /** Scans one package file; returns the detection name, or "" when nothing is found. */
    public String scanFile(String path) {
        return "";
    }

    /** The device pre-check; returns the number of findings and puts the package of the first into out[0]. */
    public int checkDevice(boolean fullScan, String[] out) {
        return 0;
    }
}
