package com.melvivio.nfilter;

import android.view.View;

public class ResetClickListener2 implements View.OnClickListener {

    public final SecureKeypad owner;

    public ResetClickListener2(SecureKeypad sk) {
        this.owner = sk;
    }

    @Override
    public void onClick(View button) {
        SecureKeypad.fireNotify(owner, 660169175562888022L);
    }
}
