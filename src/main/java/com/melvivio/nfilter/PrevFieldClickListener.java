/*
 * Forwards a click to SecureKeypadView's listeners as a fixed event code, the same one
 * PrevFieldClickListener4 sends.
 */
package com.melvivio.nfilter;

import android.view.View;

public class PrevFieldClickListener implements View.OnClickListener {
    public final SecureKeypadView owner;

    public PrevFieldClickListener(SecureKeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SecureKeypadView.notifyListenersOf(this.owner, 7265331176354107495L);
    }
}
