package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {
    public final SecureKeypad2 owner;

    public GestureTouchListener(SecureKeypad2 sKeypad) {
        this.owner = sKeypad;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (this.owner.settings.getDisplayMode() != 2) {
            if (SecureKeypad2.getGestureDetector(this.owner) != null) {
                SecureKeypad2.getGestureDetector(this.owner).onTouchEvent(event);
            }
        }
        return true;
    }
}
