package com.melvivio.nfilter;

import android.view.View;

public class AlphaKeypadClickListener implements View.OnClickListener {
    public final KeypadView owner;

    public AlphaKeypadClickListener(KeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        KeypadView.updateKeysOf(
                owner,
                KeypadView.generateKeyOrderOf(owner));
        KeypadView.notifyListenersOf(owner,
                1000L);
    }
}
