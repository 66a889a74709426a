package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public static int getBannerCnt(Context context) {
        return getInt(context, "BTM_BANNER_CNT", 2);
    }

    public static void setBannerCnt(Context context, int i) {
        putInt(context, "BTM_BANNER_CNT", i);
    }

    public static int getBannerTopNum(Context context) {
        return getInt(context, "BTM_BANNER_TOP_NUM", -1);
    }

    public static void setBannerTopNum(Context context, int i) {
        putInt(context, "BTM_BANNER_TOP_NUM", i);
    }

    public static String getDeviceUuid(Context context) {
        return getString(context, "DEVICE_UUID", "");
    }

    public static void setDeviceUuid(Context context, String str) {
        putString(context, "DEVICE_UUID", str);
    }

    public static int getInt(Context context, String str, int i) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mvaccine_pref", 0);
        try {
            return sharedPreferences.getInt(str, i);
        } catch (Exception e) {
            return i;
        }
    }

    public static void putInt(Context context, String str, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("mvaccine_pref", 0).edit();
        edit.putInt(str, i);
        edit.apply();
    }

    public static String getString(Context context, String str, String str2) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mvaccine_pref", 0);
        try {
            return sharedPreferences.getString(str, str2);
        } catch (Exception e) {
            return str2;
        }
    }

    public static void putString(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("mvaccine_pref", 0).edit();
        edit.putString(str, str2);
        edit.apply();
    }

    // XORs characters from the end, alternating between two keys.
    public static String xorDecode(String str) {
        int length = str.length();
        char[] cArr = new char[length];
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
