/*
 * Forwards each click on a digit key to the keypad, passing the clicked view and the positions
 * array fixed at construction.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeyClickListener3 implements View.OnClickListener {
    public final DigitKeypad owner;
    /**
     * Shared with the keypad by reference, so later changes to the array affect what every click
     * passes on.
     */
    public final int[] positions;

    public KeyClickListener3(DigitKeypad owner, int[] positions) {
        this.owner = owner;
        this.positions = positions;
    }

    @Override
    public void onClick(View v) {
        DigitKeypad.onDigitSelectedOf(this.owner, v, this.positions);
    }
}
