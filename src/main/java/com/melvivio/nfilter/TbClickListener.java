package com.melvivio.nfilter;

import android.view.View;

public class TbClickListener implements View.OnClickListener {
    public final DigitKeypad target;

    public TbClickListener(DigitKeypad handler) {
        this.target = handler;
    }

    @Override
    public void onClick(View view) {
        DigitKeypad.notifyListenersOf(this.target, -5743565934200411539L);
    }
}
