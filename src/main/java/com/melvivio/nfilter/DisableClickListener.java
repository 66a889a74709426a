package com.melvivio.nfilter;

import android.view.View;

public class DisableClickListener implements View.OnClickListener {
    public final SecureKeypad2 owner;
    public DisableClickListener(SecureKeypad2 outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        SecureKeypad2.getSecondButton(owner).setEnabled(false);
        SecureKeypad2.getFirstButton(owner).setEnabled(false);
        SecureKeypad2.getClearButton(owner).setEnabled(false);
        SecureKeypad2.getShiftButton(owner).setEnabled(false);
        SecureKeypad2.getIndicatorButton(owner).setEnabled(false);
        SecureKeypad2.getLastButton(owner).setEnabled(false);
        SecureKeypad2.hidePopups(owner);
        SecureKeypad2.dispatchSendResult(owner, -5743565934200411539L);
    }
}
