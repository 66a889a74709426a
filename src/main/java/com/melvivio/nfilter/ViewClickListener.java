package com.melvivio.nfilter;

import android.view.View;

public class ViewClickListener implements View.OnClickListener {
    public final DigitKeypad owner;

    public ViewClickListener(DigitKeypad sKeypad) {
        this.owner = sKeypad;
    }

    public void onClick(View view) {
        DigitKeypad.applyLayoutOf(this.owner, DigitKeypad.loadDigitOrderOf(this.owner), true);
    }
}
