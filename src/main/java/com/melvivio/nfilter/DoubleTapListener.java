/*
 * Handles taps for a CharKeypad: a single or a double tap both set the same mode, and the single
 * tap clears shift lock while the double tap sets it. Only the double tap reports the event as
 * consumed.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final CharKeypad owner;

    public DoubleTapListener(CharKeypad owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        CharKeypad.setModeStatic(owner, 854218771530054135L);
        CharKeypad.setShiftLocked(owner, false);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        CharKeypad.setModeStatic(owner, 854218771530054135L);
        CharKeypad.setShiftLocked(owner, true);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
