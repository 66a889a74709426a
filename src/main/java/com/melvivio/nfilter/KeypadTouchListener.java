package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class KeypadTouchListener implements View.OnTouchListener {
    public final ButtonController keypad;

    public KeypadTouchListener(ButtonController keypad) {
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
