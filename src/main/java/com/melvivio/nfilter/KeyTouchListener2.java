package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same press-and-release pattern as KeyTouchListener, for SecureKeypadView. The chosen index is
 * stored on the owner, and release records input through recordInputOf.
 */
public  class KeyTouchListener2 implements View.OnTouchListener {
    public final SecureKeypadView owner;
    public final int[] positions;
    public KeyTouchListener2(SecureKeypadView outer, int[] keys) {
        owner = outer;
        positions = keys;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // The button id must be decimal text; otherwise Integer.parseInt throws
            // NumberFormatException.
            SecureKeypadView.setSelectedIndex(owner, owner.randomIndexExcluding(
                    10, Integer.parseInt(SecureKeypadView.getButtonId(owner, view))));
            owner.buttons[SecureKeypadView.getSelectedIndex(owner)].setPressed(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            owner.buttons[SecureKeypadView.getSelectedIndex(owner)].setPressed(false);
            SecureKeypadView.recordInputOf(owner, view, positions);
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling also runs.
        return false;
    }
}
