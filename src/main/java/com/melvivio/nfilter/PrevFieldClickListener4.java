/*
 * Forwards a click to KeypadView's listeners as the same fixed event code that
 * PrevFieldClickListener sends.
 */
package com.melvivio.nfilter;

import android.view.View;

public class PrevFieldClickListener4 implements View.OnClickListener {
    public final KeypadView owner;

    public PrevFieldClickListener4(KeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        KeypadView.notifyListenersOf(this.owner, 7265331176354107495L);
    }
}
