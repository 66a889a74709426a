/*
 * On click, reloads DigitKeypad's digit order and reapplies the layout with it, passing true.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShuffleClickListener3 implements View.OnClickListener {
    public final DigitKeypad owner;

    public ShuffleClickListener3(DigitKeypad owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        DigitKeypad.applyLayoutOf(this.owner, DigitKeypad.loadDigitOrderOf(this.owner), true);
    }
}
