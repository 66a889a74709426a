/*
 * Defers fetching the heartbeat storage for a context until get is called. Each get asks
 * DefaultHeartBeatInfo.storageFor, so a provider carries nothing but its context.
 */
package com.google.firebase.heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

/** Provider of the heartbeat storage for one context, handed to DefaultHeartBeatInfo's Lazy. */
final class HeartBeatStorageProvider implements Provider<HeartBeatInfoStorage> {
    private final Context context;

    private HeartBeatStorageProvider(Context context) {
        this.context = context;
    }

    static Provider<HeartBeatInfoStorage> of(Context context) {
        return new HeartBeatStorageProvider(context);
    }

    @Override
    public HeartBeatInfoStorage get() {
        return DefaultHeartBeatInfo.storageFor(context);
    }
}
