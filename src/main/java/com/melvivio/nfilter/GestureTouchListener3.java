package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener3 implements View.OnTouchListener {
    public final DismissTarget target;

    public GestureTouchListener3(DismissTarget target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.target.settings.getInputMode() != 2 && DismissTarget.getGestureDetector(this.target) != null) {
            DismissTarget.getGestureDetector(this.target).onTouchEvent(event);
        }

        return true;
    }
}
