/*
 * Forwards every click on its view to the keypad's deleteLastInput; the keypad is fixed when the
 * listener is built.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteClickListener5 implements View.OnClickListener {
    public final SecureKeypad keypad;

    public DeleteClickListener5(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View v) {
        keypad.deleteLastInput();
    }
}
