package com.melvivio.nfilter;

import android.view.View;

public class KeypadClickListener implements View.OnClickListener {
    public final SecureKeypad2 keypad;

    public KeypadClickListener(SecureKeypad2 keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        SecureKeypad2.hidePopups(keypad);
        SecureKeypad2.keyPressedWrapper(keypad, view);
    }
}
