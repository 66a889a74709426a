/*
 * Handler that forwards messages to a MessageCallback held only by weak reference, so queued
 * messages do not keep the callback reachable. clearTarget cuts the link entirely, after which
 * messages are logged and dropped.
 */
package com.melvivio.nfilter;

import android.os.Handler;
import android.os.Message;

import com.melvivio.nfilter.util.NFilterLOG;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public WeakReference<MessageCallback> target;

    public WeakHandler(MessageCallback messageCallback) {
        this.target = null;
        this.target = new WeakReference<>(messageCallback);
    }

    public void clearTarget() {
        // Drops the reference itself, not just its referent, so handleMessage takes the logging
        // path from then on.
        this.target = null;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        if (this.target == null) {
            NFilterLOG.log(NFilterConfig.decryptString(""), MessageText.decode(""));
            return;
        }

        // After the callback has been garbage collected, get() returns null and the message is
        // ignored without a log.
        MessageCallback messageCallback = this.target.get();
        if (messageCallback != null) {
            messageCallback.handleMessage(message);
        }
    }
}
