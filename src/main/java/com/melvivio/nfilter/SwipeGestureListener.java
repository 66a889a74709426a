/*
 * Turns diagonal flings into answers from a GestureTouchListener2: an up-left or down-right fling
 * that is long and fast enough defers to the owner, and every other fling reports false.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 대각선 방향의 플링 제스처를 감지하여 소유 객체에 전달하는 리스너.
 *
 * <p>왼쪽 위 방향 플링은 {@link com.melvivio.nfilter.GestureTouchListener2#isScrollEnabled()}의 결과를,
 * 오른쪽 아래 방향 플링은 {@link com.melvivio.nfilter.GestureTouchListener2#shouldIntercept()}의
 * 결과를 반환한다.</p>
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureTouchListener2 owner;

    private SwipeGestureListener(GestureTouchListener2 owner) {
        this.owner = owner;
    }

    /**
     * The marker only selects this constructor and is not stored.
     */
    public SwipeGestureListener(GestureTouchListener2 owner, AccessMarker marker) {
        this(owner);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return super.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            boolean swipePending = false;
            float deltaY = e2.getY() - e1.getY();
            float deltaX = e2.getX() - e1.getX();

            // Each axis needs more than 100 pixels of travel and a speed above 100 pixels per
            // second. For example, dx -150 and dy -120 with velocities -300 and -400 pass, but dy
            // -80 fails.
            if (deltaX < 0 && deltaY < 0 && Math.abs(deltaX) > 100 && Math.abs(deltaY) > 100
                    && Math.abs(velocityX) > 100 && Math.abs(velocityY) > 100) {
                swipePending = owner.isScrollEnabled();
            }

            // The sign tests make the two cases exclusive, so at most one owner method runs per
            // fling; up-right and down-left flings stay false.
            if (deltaX > 0 && deltaY > 0 && Math.abs(deltaX) > 100 && Math.abs(deltaY) > 100
                    && Math.abs(velocityX) > 100 && Math.abs(velocityY) > 100) {
                swipePending = owner.shouldIntercept();
            }

            return swipePending;
        } catch (Exception ex) {
            // Any exception, including one thrown by the owner, is printed and treated as an
            // unhandled fling.
            ex.printStackTrace();
            return false;
        }
    }
}
