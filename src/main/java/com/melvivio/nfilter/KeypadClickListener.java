package com.melvivio.nfilter;

import android.view.View;

public class KeypadClickListener implements View.OnClickListener {
    public final ButtonController keypad;

    public KeypadClickListener(ButtonController keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        ButtonController.dismissPopups(keypad);
        ButtonController.onKeyPressed(keypad, view);
    }
}
