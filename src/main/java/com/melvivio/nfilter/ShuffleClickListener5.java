/*
 * Asks the KeypadView for a new key order and applies it at once through updateKeysOf.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShuffleClickListener5 implements View.OnClickListener {
    public final KeypadView owner;
    public ShuffleClickListener5(KeypadView outer) {
        owner = outer;
    }

    @Override
    public void onClick(View view) {
        KeypadView.updateKeysOf(owner, KeypadView.generateKeyOrderOf(owner));
    }
}
