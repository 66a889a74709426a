package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class CancelTouchListener implements View.OnTouchListener {
    public final CharKeypad owner;

    public CancelTouchListener(CharKeypad qwertyKeypad) {
        this.owner = qwertyKeypad;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.owner.handler.removeMessages(0);
        }
        return false;
    }
}
