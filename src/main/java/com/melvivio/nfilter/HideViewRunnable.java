/*
 * When run, sets the overlay view held by the keypad settings to GONE; it can be posted to run
 * later.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideViewRunnable implements Runnable {
    public final SecureKeypadBase owner;

    public HideViewRunnable(SecureKeypadBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.settings.getOverlayView().setVisibility(View.GONE);
    }
}
