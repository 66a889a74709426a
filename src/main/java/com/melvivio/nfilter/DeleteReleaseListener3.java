/*
 * On finger release, removes every queued message with what 0 from the controller's handler;
 * returns false so the view still processes the touch itself.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class DeleteReleaseListener3 implements View.OnTouchListener {
    public final ButtonController owner;
    public DeleteReleaseListener3(ButtonController outer) {
        owner = outer;
    }


    @Override
    public boolean onTouch(View view, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) owner.handler.removeMessages(0);
        return false;
    }
}
