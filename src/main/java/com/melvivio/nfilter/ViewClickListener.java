package com.melvivio.nfilter;

import android.view.View;

public class ViewClickListener implements View.OnClickListener {
    public final SecureKeypad3 owner;

    public ViewClickListener(SecureKeypad3 sKeypad) {
        this.owner = sKeypad;
    }

    public void onClick(View view) {
        SecureKeypad3.selectIndex(this.owner, SecureKeypad3.currentIndex(this.owner), true);
    }
}
