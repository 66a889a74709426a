/*
 * Makes the DigitKeypad's keypad container visible when run, for posting to a view or handler.
 */
package com.melvivio.nfilter;

import android.view.View;

public class VisibilityRunnable implements Runnable {
    public final DigitKeypad keypad;

    public VisibilityRunnable(DigitKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public void run() {
        DigitKeypad.getKeypadContainer(this.keypad).setVisibility(View.VISIBLE);
    }
}
