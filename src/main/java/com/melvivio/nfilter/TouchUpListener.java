package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class TouchUpListener implements View.OnTouchListener {
    public final ButtonController owner;
    public TouchUpListener(ButtonController outer) {
        owner = outer;
    }


    @Override
    public boolean onTouch(View view, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) owner.handler.removeMessages(0);
        return false;
    }
}
