package com.google.firebase.m;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat storage: the last time a heartbeat was sent, per SDK tag and globally, kept in
 * SharedPreferences. A heartbeat is due when none was sent in the day before the given time.
 */
class g_2 {
    private static final String GLOBAL = "fire-global";
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static g_2 instance;
    private final SharedPreferences a;

    private g_2(Context context) {
        this(context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE));
    }

    g_2(SharedPreferences preferences) {
        this.a = preferences;
    }

    static synchronized g_2 a(Context context) {
        if (instance == null) {
            instance = new g_2(context);
        }
        return instance;
    }

    /** Tells whether a heartbeat for the tag is due at the given time, and if so records it. */
    synchronized boolean d(String heartBeatTag, long millis) {
        if (a.contains(heartBeatTag) && millis - a.getLong(heartBeatTag, -1) < ONE_DAY_MILLIS) {
            return false;
        }
        a.edit().putLong(heartBeatTag, millis).apply();
        return true;
    }

    synchronized boolean c(long millis) {
        return d(GLOBAL, millis);
    }
}
