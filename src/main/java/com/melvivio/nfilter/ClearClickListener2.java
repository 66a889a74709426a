package com.melvivio.nfilter;

import android.view.View;

public class ClearClickListener2 implements View.OnClickListener {
    public final KeypadView owner;

    public ClearClickListener2(KeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        KeypadView.notifyListenersOf(this.owner, 7265331176354107495L);
    }
}
