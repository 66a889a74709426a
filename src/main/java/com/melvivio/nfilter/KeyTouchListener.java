package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class KeyTouchListener implements View.OnTouchListener {
    public final ButtonController owner;
    public final int[] pressPositions;
    public final int[] releasePositions;
    public KeyTouchListener(ButtonController outer, int[] pressPositionsArray, int[] releasePositionsArray) {
        owner = outer;
        pressPositions = pressPositionsArray;
        releasePositions = releasePositionsArray;
    }


    @Override
    public boolean onTouch(View view, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            ButtonController.setTarget(owner, ButtonController.getPositions(owner)[owner.randomIndexExcluding(
                    10, ButtonController.toKeyIndex(owner, ButtonController.indexOfView(owner, view)))]);
            owner.buttons[ButtonController.getCurrentIndex(owner)].setPressed(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            owner.buttons[ButtonController.getCurrentIndex(owner)].setPressed(false);
            ButtonController.releaseKey(owner, view, pressPositions, releasePositions);
        }

        return false;
    }
}
