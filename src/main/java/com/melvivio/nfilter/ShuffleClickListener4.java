/*
 * A click takes freshly generated digits from the keypad and applies them to its buttons, passing
 * the flag true.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShuffleClickListener4 implements View.OnClickListener {
    public final SecureKeypad owner;

    public ShuffleClickListener4(SecureKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SecureKeypad.updateButtons(this.owner, SecureKeypad.getGeneratedDigits(this.owner), true);
    }
}
