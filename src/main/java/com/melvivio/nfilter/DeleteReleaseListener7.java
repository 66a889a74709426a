/*
 * Cancels pending message 0 on the keypad view's handler when the finger lifts, ending the message
 * the long-press listener on the same handler starts.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class DeleteReleaseListener7 implements View.OnTouchListener {

    public final KeypadView owner;

    public DeleteReleaseListener7(KeypadView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.handler.removeMessages(0);
        }

        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still runs.
        return false;
    }

}
