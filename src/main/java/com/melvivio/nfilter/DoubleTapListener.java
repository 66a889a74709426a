package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final DismissTarget owner;

    public DoubleTapListener(DismissTarget owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        DismissTarget.setModeStatic(owner, 854218771530054135L);
        DismissTarget.setShuffled(owner, false);
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        DismissTarget.setModeStatic(owner, 854218771530054135L);
        DismissTarget.setShuffled(owner, true);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
