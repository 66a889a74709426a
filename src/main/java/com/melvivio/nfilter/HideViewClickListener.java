package com.melvivio.nfilter;

import android.view.View;

public class HideViewClickListener implements View.OnClickListener {
    public final SecureKeypad keypad;

    public HideViewClickListener(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        com.melvivio.nfilter.SecureKeypad.getContainer(keypad).setVisibility(View.GONE);
        com.melvivio.nfilter.SecureKeypad.fireNotify(keypad, 203009789166367937l);
    }
}
