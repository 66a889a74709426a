/*
 * Holds process-wide static flags and the shared entries list filled by ConfigFetchTask, and shows
 * short toasts for a few numeric message ids. Each toast's text comes from StringDecoder.decode,
 * and the toastEnabled switch silences all of them.
 */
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

    /**
     * ConfigFetchTask clears this list and adds ConfigEntry objects to it each time it parses a
     * fetched result.
     */
    public static ArrayList entries = new ArrayList();
    public static int selectedIndex = -1;
    public static int lastIndex = -1;
    public static boolean toastEnabled = true;
    public static boolean noticeEnabled = true;
    public static boolean longNoticeEnabled = true;

    /**
     * Only ids 5, 9, 12, 13, 14 and 15 show a toast, and 5 and 14 also need noticeEnabled. Every
     * other id, including 6 to 8, 10 and 11, returns without showing anything.
     */
    public static void showMessage(Context context, int messageId) {
        if (!toastEnabled) {
            return;
        }
        switch (messageId) {
            case 5:
                if (!noticeEnabled) {
                    return;
                }
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                return;
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            default:
                return;
            case 9:
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                return;
            case 12:
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                return;
            case 13:
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                return;
            case 14:
                if (!noticeEnabled) {
                    return;
                }
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                return;
            case 15:
                Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
