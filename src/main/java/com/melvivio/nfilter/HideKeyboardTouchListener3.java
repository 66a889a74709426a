/*
 * On any touch, posts a HideInputTask to the front of the owner's handler queue and returns false
 * so the touched view still handles the event.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class HideKeyboardTouchListener3 implements View.OnTouchListener {
    public final MessageText owner;

    public HideKeyboardTouchListener3(MessageText owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MessageText.getHandler(this.owner).postAtFrontOfQueue(new HideInputTask(this, v));
        return false;
    }
}
