package com.melvivio.nfilter;

import android.view.View;

public class ToggleOnClickListener implements View.OnClickListener {
    public final SecureKeypadView owner;

    public ToggleOnClickListener(SecureKeypadView keyPadView) {
        this.owner = keyPadView;
    }

    @Override
    public void onClick(View v) {
        SecureKeypadView.updateKeysOf(this.owner, SecureKeypadView.generateKeyOrderOf(this.owner), true);
    }
}
