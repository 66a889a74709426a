/*
 * A process-wide singleton receiver that tracks whether a wired headset is plugged in. getInstance
 * creates it once and holds the application context, not the caller's. register subscribes it to
 * headset plug broadcasts, onReceive refreshes the flag from each one, and unregister stops
 * listening and clears the flag. The registered flag is separate: register and unregister leave it
 * alone, and callers keep it through setRegistered.
 */
package com.melvivio.nfilter.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Keeps the wired headset plug state, so that keys are spoken only into a headset. */
public class HeadSetIntentReceiver extends BroadcastReceiver {
    private static HeadSetIntentReceiver instance;

    private final Context context;
    private boolean registered;
    private boolean headsetConnected;

    private HeadSetIntentReceiver(Context context) {
        this.context = context;
    }

    public static synchronized HeadSetIntentReceiver getInstance(Context context) {
        if (instance == null) {
            instance = new HeadSetIntentReceiver(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // The state extra is 1 when a headset is plugged in and 0 when it is unplugged; a
            // missing extra counts as unplugged.
            headsetConnected = intent.getIntExtra("state", 0) == 1;
        }
    }

    public void register() {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    public void unregister() {
        context.unregisterReceiver(this);
        headsetConnected = false;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public boolean isHeadsetConnected() {
        return headsetConnected;
    }
}
