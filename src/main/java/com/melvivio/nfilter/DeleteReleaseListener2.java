/*
 * Touch listener that, on finger lift (ACTION_UP), removes pending what=0 messages from the
 * keypad's handler and returns false so the view still handles the touch normally.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class DeleteReleaseListener2 implements View.OnTouchListener {
    public final ButtonController keypad;

    public DeleteReleaseListener2(ButtonController keypad) {
        this.keypad = keypad;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            keypad.handler.removeMessages(0);
        }

        return false;
    }
}
