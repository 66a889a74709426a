package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class TeTouchListener implements View.OnTouchListener {
    public final CharKeypad target;

    public TeTouchListener(CharKeypad handler) {
        this.target = handler;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.target.settings.getInputMode() != 2 && CharKeypad.getGestureDetector(this.target) != null) {
            CharKeypad.getGestureDetector(this.target).onTouchEvent(event);
        }

        return true;
    }
}
