package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class KeypadTouchListener2 implements View.OnTouchListener {
    public final SecureKeypad owner;

    public KeypadTouchListener2(SecureKeypad sKeypad) {
        this.owner = sKeypad;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == 1) {
            this.owner.handler.removeMessages(0);
        }
        return false;
    }
}
