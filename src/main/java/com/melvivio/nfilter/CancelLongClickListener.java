package com.melvivio.nfilter;

import android.view.View;

public class CancelLongClickListener implements View.OnLongClickListener {
    public final KeypadView owner;

    public CancelLongClickListener(KeypadView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessage(0);
        return true;
    }
}
