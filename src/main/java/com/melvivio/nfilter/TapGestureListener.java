/*
 * Sets the controller's state from tap gestures. A confirmed single tap and a double tap apply the
 * same state, but a double tap locks shift while a single tap unlocks it. GestureDetector reports
 * a confirmed single tap only when no second tap follows, so the two never fire for the same
 * gesture.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TapGestureListener implements GestureDetector.OnDoubleTapListener {
    public final ButtonController owner;

    public TapGestureListener(ButtonController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        ButtonController.applyState(this.owner, 854218771530054135L);
        ButtonController.setShiftLocked(this.owner, true);
        // Returning true marks the double tap as handled.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        ButtonController.applyState(this.owner, 854218771530054135L);
        ButtonController.setShiftLocked(this.owner, false);
        // Returning false leaves the confirmed single tap unconsumed, while its state change has
        // already been applied.
        return false;
    }
}
