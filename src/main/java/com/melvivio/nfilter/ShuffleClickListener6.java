/*
 * On click, gets a new key order from the keypad view and applies it, then notifies the view's
 * listeners with the value 1000.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShuffleClickListener6 implements View.OnClickListener {
    public final KeypadView owner;

    public ShuffleClickListener6(KeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        KeypadView.updateKeysOf(
                owner,
                KeypadView.generateKeyOrderOf(owner));
        KeypadView.notifyListenersOf(owner,
                1000L);
    }
}
