/*
 * Sends each click to a fresh KeySelectClickListener built from the same keypad and id arrays. No
 * state is kept here between clicks.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeySelectClickListener2 implements View.OnClickListener {
    public final KeypadView owner;
    public final int[] firstIds;
    public final int[] secondIds;

    public KeySelectClickListener2(KeypadView owner, int[] firstIds, int[] secondIds) {
        this.owner = owner;
        this.firstIds = firstIds;
        this.secondIds = secondIds;
    }

    @Override
    public void onClick(View view) {
        new KeySelectClickListener(this.owner, this.firstIds, this.secondIds).onClick(view);
    }
}
