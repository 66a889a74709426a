/*
 * On click, asks the secure keypad view for a new key order, applies it with the flag set to true,
 * then notifies its listeners with the value 1000.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShuffleClickListener implements View.OnClickListener {
    public final SecureKeypadView keypad;

    public ShuffleClickListener(SecureKeypadView keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        SecureKeypadView.updateKeysOf(keypad, SecureKeypadView.generateKeyOrderOf(keypad), true);
        SecureKeypadView.notifyListenersOf(keypad, 1000L);
    }
}
