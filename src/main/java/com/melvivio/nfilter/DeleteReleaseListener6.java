/*
 * Stops a repeating delete when the finger lifts: on ACTION_UP it drops every pending message with
 * what 0 from the keypad's handler, then returns false so other touch handling still runs.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class DeleteReleaseListener6 implements View.OnTouchListener {
    public final CharKeypad owner;

    public DeleteReleaseListener6(CharKeypad owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.handler.removeMessages(0);
        }
        return false;
    }
}
