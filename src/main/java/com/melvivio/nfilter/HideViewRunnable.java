package com.melvivio.nfilter;

import android.view.View;

public class HideViewRunnable implements Runnable {
    public final DialogOwner owner;

    public HideViewRunnable(DialogOwner keyPadMain) {
        this.owner = keyPadMain;
    }

    @Override
    public void run() {
        this.owner.settings.getOverlayView().setVisibility(View.GONE);
    }
}
