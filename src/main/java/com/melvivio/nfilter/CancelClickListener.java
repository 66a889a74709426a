package com.melvivio.nfilter;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final KeypadView owner;

    public CancelClickListener(KeypadView kv) {
        this.owner = kv;
    }

    @Override
    public void onClick(View button) {
        owner.deleteLastInput();
    }
}
