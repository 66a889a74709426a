package com.google.firebase.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat storage: the last time a heartbeat was sent, per SDK tag and globally, kept in
 * SharedPreferences. A heartbeat is due when none was sent in the day before the given time.
 */
class HeartBeatInfoStorage {
    private static final String GLOBAL = "fire-global";
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static HeartBeatInfoStorage instance;
    private final SharedPreferences sharedPreferences;

    private HeartBeatInfoStorage(Context context) {
        this(context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE));
    }

    HeartBeatInfoStorage(SharedPreferences preferences) {
        this.sharedPreferences = preferences;
    }

    /**
     * Only the first context is used. Later calls return the same instance whatever context they
     * pass.
     */
    static synchronized HeartBeatInfoStorage getInstance(Context context) {
        if (instance == null) {
            instance = new HeartBeatInfoStorage(context);
        }
        return instance;
    }

    /** Tells whether a heartbeat for the tag is due at the given time, and if so records it. */
    synchronized boolean shouldSendSdkHeartBeat(String heartBeatTag, long millis) {
        // Due when the tag is absent or at least a day has passed. Recorded at 0, a call at
        // 86,400,000 is due and one at 86,399,999 is not. A clock set back makes the gap negative,
        // so the heartbeat is not due.
        if (sharedPreferences.contains(heartBeatTag) && millis - sharedPreferences.getLong(heartBeatTag, -1) < ONE_DAY_MILLIS) {
            return false;
        }
        // apply writes to disk in the background but updates the in-memory value at once, so the
        // next check sees it.
        sharedPreferences.edit().putLong(heartBeatTag, millis).apply();
        return true;
    }

    synchronized boolean shouldSendGlobalHeartBeat(long millis) {
        // The global record sits under "fire-global" in the same preferences as the SDK tags.
        return shouldSendSdkHeartBeat(GLOBAL, millis);
    }
}
