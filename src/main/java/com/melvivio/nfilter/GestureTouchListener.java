/*
 * Routes touches on the controller's view to its gesture detector unless the settings' language
 * mode is 2.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {
    public final ButtonController owner;

    public GestureTouchListener(ButtonController owner) {
        this.owner = owner;
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (this.owner.settings.getLanguageMode() != 2) {
            // The detector may not exist yet, so events are dropped until it is set.
            if (ButtonController.getGestureDetector(this.owner) != null) {
                ButtonController.getGestureDetector(this.owner).onTouchEvent(event);
            }
        }
        // Always consumes the touch, even when it was not forwarded, so the view's own touch
        // handling never runs.
        return true;
    }
}
