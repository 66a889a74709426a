package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class HandlerCancelTouchListener implements View.OnTouchListener {
    public final SecureKeypadView keypad;

    public HandlerCancelTouchListener(SecureKeypadView keypad) {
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
