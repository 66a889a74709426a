package com.melvivio.nfilter;

import android.view.View;

public class CheckToggleClickListener implements View.OnClickListener {
    public final SecureKeypad owner;

    public CheckToggleClickListener(SecureKeypad sixteenKey) {
        this.owner = sixteenKey;
    }

    @Override
    public void onClick(View v) {
        SecureKeypad.updateButtons(this.owner, SecureKeypad.getGeneratedDigits(this.owner), true);
    }
}
