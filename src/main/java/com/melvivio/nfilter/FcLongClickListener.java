package com.melvivio.nfilter;

import android.view.View;

public class FcLongClickListener implements View.OnLongClickListener {
    public final SecureKeypadView target;

    public FcLongClickListener(SecureKeypadView handler) {
        this.target = handler;
    }

    @Override
    public boolean onLongClick(View view) {
        this.target.handler.removeMessages(0);
        this.target.handler.sendEmptyMessage(0);
        return true;
    }
}
