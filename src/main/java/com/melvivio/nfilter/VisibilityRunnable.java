package com.melvivio.nfilter;

import android.view.View;

public class VisibilityRunnable implements Runnable {
    public final DigitKeypad holder;

    public VisibilityRunnable(DigitKeypad holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        DigitKeypad.getKeypadContainer(this.holder).setVisibility(View.VISIBLE);
    }
}
