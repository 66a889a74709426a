/*
 * A click only reports a fixed event code to the keypad's listeners and changes nothing else
 * itself.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NextFieldClickListener7 implements View.OnClickListener {
    public final KeypadView owner;

    public NextFieldClickListener7(KeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        KeypadView.notifyListenersOf(this.owner, 660169175562888022L);
    }
}
