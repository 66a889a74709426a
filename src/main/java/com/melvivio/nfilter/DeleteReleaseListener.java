/*
 * When a touch is released, drops any what-0 messages still queued on the keypad's handler. It
 * returns false, so the view still gets its normal touch handling.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class DeleteReleaseListener implements View.OnTouchListener {
    public final SecureKeypadView keypad;

    public DeleteReleaseListener(SecureKeypadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            keypad.handler.removeMessages(0);
        }
        return false;
    }
}
