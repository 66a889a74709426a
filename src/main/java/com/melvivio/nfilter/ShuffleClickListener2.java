/*
 * A click asks the keypad for a new key order and applies it straight away through updateKeysOf,
 * passing the flag true.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShuffleClickListener2 implements View.OnClickListener {
    public final SecureKeypadView owner;

    public ShuffleClickListener2(SecureKeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SecureKeypadView.updateKeysOf(this.owner, SecureKeypadView.generateKeyOrderOf(this.owner), true);
    }
}
