package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.widget.Toast;

import app.common.text.codec.StringDecoder;

import java.util.ArrayList;

public final class ToastHelper {
    public static boolean debug;
    public static boolean visible;
    public static boolean enabled = true;
    public static boolean verbose = true;

    public static ArrayList entries = new ArrayList();
    public static int selectedIndex = -1;
    public static int lastIndex = -1;
    public static boolean toastEnabled = true;
    public static boolean noticeEnabled = true;
    public static boolean longNoticeEnabled = true;

    public static void showMessage(Context context, int i) {
        String decode;
        String decode2;
        if (!toastEnabled) {
            return;
        }
        String str = null;
        switch (i) {
            case 5:
                if (!noticeEnabled) {
                    return;
                }
                decode2 = "";
                str = decode2;
                decode = StringDecoder.decode(str);
                Toast.makeText(context, decode, 0).show();
                return;
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            default:
                return;
            case 9:
                decode2 = "";
                str = decode2;
                decode = StringDecoder.decode(str);
                Toast.makeText(context, decode, 0).show();
                return;
            case 12:
                decode2 = "";
                str = decode2;
                decode = StringDecoder.decode(str);
                Toast.makeText(context, decode, 0).show();
                return;
            case 13:
                decode2 = "";
                str = decode2;
                decode = StringDecoder.decode(str);
                Toast.makeText(context, decode, 0).show();
                return;
            case 14:
                if (!noticeEnabled) {
                    return;
                }
                decode2 = "";
                str = decode2;
                decode = StringDecoder.decode(str);
                Toast.makeText(context, decode, 0).show();
                return;
            case 15:
                decode = StringDecoder.decode("");
                Toast.makeText(context, decode, 0).show();
                return;
        }
    }
}
