package com.melvivio.nfilter;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final SecureKeypad2 owner;

    public ButtonClickListener(SecureKeypad2 s) {
        this.owner = s;
    }

    @Override
    public void onClick(View btn) {
        SecureKeypad2.dispatchSendResult(owner, 660169175562888022L);
    }
}
