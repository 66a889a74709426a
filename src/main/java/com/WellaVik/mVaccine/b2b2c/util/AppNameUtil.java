/*
 * Static helpers that turn strings into display text. extractValue cuts a piece out of a string by
 * searching for marker strings. getAppLabel looks an installed package up through the
 * PackageManager and returns its label wrapped in prefix and suffix text. The public static flags
 * and the lock are shared state kept here for other code, and this file reads none of them;
 * getAppLabel reads ToastHelper's debug flag instead.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.locks.ReentrantLock;

public final class AppNameUtil {
    public static boolean busy;
    public static boolean cancelled = false;
    public static boolean scanInProgress = false;
    public static ReentrantLock updateLock = new ReentrantLock();
    public static boolean loaded = false;
    private static String logTag = "";

    /**
     * Tries three markers in order. The first two cut from the marker's position up to an end
     * marker, skipping a fixed 8 or 5 leading characters, and the third splits on a separator.
     * Input matching no marker, and empty input, comes back unchanged.
     */
    public static String extractValue(String str) {
        int end;
        int start;
        if (str.equals("")) {
            return str;
        }
        if (str.contains(PrefsHelper.xorDecode(""))) {
            String tail = str.substring(str.indexOf(PrefsHelper.xorDecode("")));
            end = tail.indexOf(PrefsHelper.xorDecode(""));
            // Offsets are counted within tail, so with the 8-character skip and an end marker at
            // index 20 of tail, the result is tail characters 8 through 19; an end index below the
            // start makes substring throw StringIndexOutOfBoundsException.
            start = 8;
            str = tail;
        } else if (str.contains(PrefsHelper.xorDecode(""))) {
            String tail = str.substring(str.indexOf(PrefsHelper.xorDecode("")));
            end = tail.indexOf(PrefsHelper.xorDecode(""));
            start = 5;
            str = tail;
        } else if (str.contains(PrefsHelper.xorDecode(""))) {
            String[] parts = str.split(PrefsHelper.xorDecode(""));
            // At least four parts are needed to return the third; with three or fewer the whole
            // input is returned.
            if (parts.length > 3) {
                return parts[2];
            }
            return str;
        } else {
            return str;
        }
        return str.substring(start, end);
    }

    /**
     * Returns null when the package is not found or has no PackageInfo or ApplicationInfo, the
     * bare package name when the label is empty, and the wrapped label otherwise, so callers get
     * one of three shapes.
     */
    public static String getAppLabel(Context context, String pkg) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null) {
                    String label = applicationInfo.loadLabel(context.getPackageManager()).toString();
                    if (ToastHelper.debug) {
                        Log.d(logTag, PrefsHelper.xorDecode("") + label);
                    }
                    if (TextUtils.isEmpty(label)) {
                        return pkg;
                    }
                    return PrefsHelper.xorDecode("") + label + PrefsHelper.xorDecode("");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            if (ToastHelper.debug) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
