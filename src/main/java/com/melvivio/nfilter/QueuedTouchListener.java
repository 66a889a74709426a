package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class QueuedTouchListener implements View.OnTouchListener {

    public final EditHost owner;

    public QueuedTouchListener(EditHost owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View button, MotionEvent event) {
        // Run ahead of any messages already queued on the owner's handler
        EditHost.getHandler(this.owner).postAtFrontOfQueue(new HideKeyboardRunnable4(this, button));

        // Keep default button behaviour
        return false;
    }

}
