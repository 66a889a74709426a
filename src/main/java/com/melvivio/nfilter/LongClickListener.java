package com.melvivio.nfilter;

import android.view.View;

public class LongClickListener implements View.OnLongClickListener {
    public final SecureKeypad owner;

    public LongClickListener(SecureKeypad sKeypad) {
        this.owner = sKeypad;
    }

    public boolean onLongClick(View view) {
        this.owner.handler.removeMessages(0);
        this.owner.handler.sendEmptyMessage(0);
        return true;
    }
}
