package com.melvivio.nfilter;

import android.view.View;

public class KeypadLongClickListener implements View.OnLongClickListener {
    public final ButtonController owner;

    public KeypadLongClickListener(ButtonController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        ButtonController.dismissPopups(owner);
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessage(0);
        return true;
    }
}
