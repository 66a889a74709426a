/*
 * Forwards a click to SecureKeypad.fireNotify with a fixed long code, which differs from the code
 * the next-field listeners send.
 */
package com.melvivio.nfilter;

import android.view.View;

public class PrevFieldClickListener5 implements View.OnClickListener {
    public final SecureKeypad target;

    public PrevFieldClickListener5(SecureKeypad target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        SecureKeypad.fireNotify(this.target, 7265331176354107495L);
    }
}
