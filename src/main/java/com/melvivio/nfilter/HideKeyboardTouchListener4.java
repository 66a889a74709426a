package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Posts HideKeyboardRunnable4 on every touch action, including moves, not only on press or
 * release.
 */
public class HideKeyboardTouchListener4 implements View.OnTouchListener {

    public final EditHost owner;

    public HideKeyboardTouchListener4(EditHost owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View button, MotionEvent event) {
        // Run ahead of any messages already queued on the owner's handler
        EditHost.getHandler(this.owner).postAtFrontOfQueue(new HideKeyboardRunnable4(this, button));

        // Keep default button behaviour
        return false;
    }

}
