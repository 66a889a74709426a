/*
 * Passes touches on a CharKeypad view to its gesture detector, unless the keypad's input mode is
 * 2, and always consumes them.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener3 implements View.OnTouchListener {
    public final CharKeypad target;

    public GestureTouchListener3(CharKeypad target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getGestureDetector is called twice, once for the null check and once to deliver the
        // event.
        if (this.target.settings.getInputMode() != 2 && CharKeypad.getGestureDetector(this.target) != null) {
            CharKeypad.getGestureDetector(this.target).onTouchEvent(event);
        }

        // Returning true consumes every event, even in mode 2, so the view's own click handling
        // never sees these touches.
        return true;
    }
}
