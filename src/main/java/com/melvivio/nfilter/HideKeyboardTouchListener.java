/*
 * On every touch, posts a HideKeyboardTask for the touched view at the front of the controller's
 * handler queue, so it runs before other pending messages, and returns false so normal touch
 * handling continues.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class HideKeyboardTouchListener implements View.OnTouchListener {
    public final KeyboardController controller;

    public HideKeyboardTouchListener(KeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        controller.handler.postAtFrontOfQueue(new HideKeyboardTask(this, view));
        return false;
    }
}
