/*
 * Gesture listener whose callbacks all do nothing. Each boolean callback returns false, so every
 * gesture is reported as unhandled. The owner passed to the constructor is not stored.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class EmptyGestureListener implements GestureDetector.OnGestureListener {
    public EmptyGestureListener(CharKeypad owner) {
    }

    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent p1) {}

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent p1) {
        return false;
    }
}
