package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class TbTouchListener implements View.OnTouchListener {
    public final DigitKeypad target;

    public TbTouchListener(DigitKeypad handler) {
        this.target = handler;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.target.handler.removeMessages(0);
        }
        return false;
    }
}
