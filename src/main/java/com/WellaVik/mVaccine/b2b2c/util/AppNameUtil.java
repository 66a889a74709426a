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
    public static boolean initialized = false;
    public static ReentrantLock lock = new ReentrantLock();
    public static boolean loaded = false;
    private static String logTag = "";

    public static String extractValue(String str) {
        int indexOf;
        int i;
        if (str.equals("")) {
            return str;
        }
        if (str.contains(PrefsHelper.xorDecode(""))) {
            String substring = str.substring(str.indexOf(PrefsHelper.xorDecode("")));
            indexOf = substring.indexOf(PrefsHelper.xorDecode(""));
            i = 8;
            str = substring;
        } else if (str.contains(PrefsHelper.xorDecode(""))) {
            String substring2 = str.substring(str.indexOf(PrefsHelper.xorDecode("")));
            indexOf = substring2.indexOf(PrefsHelper.xorDecode(""));
            i = 5;
            str = substring2;
        } else if (str.contains(PrefsHelper.xorDecode(""))) {
            String[] split = str.split(PrefsHelper.xorDecode(""));
            if (split.length > 3) {
                return split[2];
            }
            return str;
        } else {
            return str;
        }
        return str.substring(i, indexOf);
    }

    public static String getAppLabel(Context context, String str) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 0);
            if (packageInfo != null) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                if (applicationInfo != null) {
                    String charSequence = applicationInfo.loadLabel(context.getPackageManager()).toString();
                    if (ToastHelper.debug) {
                        Log.d(logTag, PrefsHelper.xorDecode("") + charSequence);
                    }
                    if (TextUtils.isEmpty(charSequence)) {
                        return str;
                    }
                    return PrefsHelper.xorDecode("") + charSequence + PrefsHelper.xorDecode("");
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
