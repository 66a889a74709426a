/*
 * When the finger lifts, cancels message 0 on the owning SecureKeypad's handler, ending what the
 * long-press listener queued.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class DeleteReleaseListener5 implements View.OnTouchListener {
    public final SecureKeypad owner;

    public DeleteReleaseListener5(SecureKeypad owner) {
        this.owner = owner;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.handler.removeMessages(0);
        }
        // Returning false leaves the touch unconsumed, so the view's own click and long-click
        // handling still run.
        return false;
    }
}
