/*
 * When a touch on its view ends, drops any message 0 still waiting on the DigitKeypad's handler.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class DeleteReleaseListener4 implements View.OnTouchListener {
    public final DigitKeypad target;

    public DeleteReleaseListener4(DigitKeypad target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP clears the queue; down, move and cancel events leave it as it is.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.target.handler.removeMessages(0);
        }
        // Returning false lets the view's own touch handling, such as clicks, still run after this
        // listener.
        return false;
    }
}
