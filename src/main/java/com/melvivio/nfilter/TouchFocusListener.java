package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class TouchFocusListener implements View.OnTouchListener {
    public final MessageText owner;

    public TouchFocusListener(MessageText owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MessageText.getHandler(this.owner).postAtFrontOfQueue(new HideInputTask(this, v));
        return false;
    }
}
