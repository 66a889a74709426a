package com.melvivio.nfilter;

import android.view.View;

public class ControllerClickListener implements View.OnClickListener {
    public final SecureKeypad keypad;

    public ControllerClickListener(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View v) {
        keypad.deleteLastInput();
    }
}
