package com.melvivio.nfilter;

import android.view.View;

public class ModeClickListener implements View.OnClickListener {
    public final KeypadView owner;
    public ModeClickListener(KeypadView outer) {
        owner = outer;
    }

    @Override
    public void onClick(View view) {
        KeypadView.updateKeysOf(owner, KeypadView.generateKeyOrderOf(owner));
    }
}
