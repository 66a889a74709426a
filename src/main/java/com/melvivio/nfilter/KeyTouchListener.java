package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler that highlights a different button on press. The button is chosen by the owner's
 * randomIndexExcluding, not the touched one. On release it clears that highlight and runs a
 * KeySelectClickListener for the touched view.
 */
public class KeyTouchListener implements View.OnTouchListener {
    public final KeypadView owner;
    /**
     * Kept between press and release so the same button gets un-pressed; it is 0 if a release
     * arrives without a press.
     */
    private int pressedIndex;
    public final int[] pressPositions;
    public final int[] releasePositions;
    public KeyTouchListener(KeypadView outer, int[] pressPositionsArray, int[] releasePositionsArray) {
        owner = outer;
        pressPositions = pressPositionsArray;
        releasePositions = releasePositionsArray;
    }


    @Override
    public boolean onTouch(View view, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            pressedIndex = owner.randomIndexExcluding(10, (Integer) view.getTag());
            owner.buttons[pressedIndex].setPressed(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            owner.buttons[pressedIndex].setPressed(false);
            new KeySelectClickListener(owner, pressPositions, releasePositions).onClick(view);
        }

        return false;
    }
}
