package com.melvivio.nfilter;

import android.view.View;

public class StateClickListener implements View.OnClickListener {
    public final SecureKeypad2 keypad;

    public StateClickListener(SecureKeypad2 keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        if (keypad.settings.getKeypadMode() != 2 && keypad.settings.getKeypadMode() != 1) {
            SecureKeypad2.applyStateStatic(keypad, 854218771530054135L);
        }
    }
}
