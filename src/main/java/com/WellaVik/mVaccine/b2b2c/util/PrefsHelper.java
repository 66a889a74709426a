/*
 * Reads and writes typed values in the private SharedPreferences file "mvaccine_pref". It has
 * named accessors for a banner count, a banner top number and a device UUID, and it also holds the
 * xorDecode string helper used across these classes. Reads fall back to the given default both
 * when the key is missing and when reading throws. Writes use apply, so the disk write is queued
 * asynchronously while later reads see the new value at once.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public static int getBannerCnt(Context context) {
        // The default of 2 applies until ConfigFetchTask stores a parsed count.
        return getInt(context, "BTM_BANNER_CNT", 2);
    }

    public static void setBannerCnt(Context context, int count) {
        putInt(context, "BTM_BANNER_CNT", count);
    }

    public static int getBannerTopNum(Context context) {
        // -1 is returned until some caller has stored a top number.
        return getInt(context, "BTM_BANNER_TOP_NUM", -1);
    }

    public static void setBannerTopNum(Context context, int num) {
        putInt(context, "BTM_BANNER_TOP_NUM", num);
    }

    public static String getDeviceUuid(Context context) {
        return getString(context, "DEVICE_UUID", "");
    }

    public static void setDeviceUuid(Context context, String uuid) {
        putString(context, "DEVICE_UUID", uuid);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mvaccine_pref", Context.MODE_PRIVATE);
        try {
            return sharedPreferences.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("mvaccine_pref", Context.MODE_PRIVATE).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mvaccine_pref", Context.MODE_PRIVATE);
        try {
            // Same fallback as getInt: a key holding a non-string value yields defaultValue.
            return sharedPreferences.getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("mvaccine_pref", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }

    // XORs characters from the end, alternating between two keys.
    public static String xorDecode(String str) {
        int length = str.length();
        char[] cArr = new char[length];
        // Key 0x79 lands on the last character and 0x76 on the one before. For a four-character
        // input the keys run 0x76, 0x79, 0x76, 0x79 from left to right.
        int i = length - 1;
        while (i >= 0) {
            cArr[i] = (char) (str.charAt(i) ^ 0x79);
            i--;
            if (i < 0) {
                break;
            }
            cArr[i] = (char) (str.charAt(i) ^ 0x76);
            i--;
        }
        return new String(cArr);
    }
}
