/*
 * Click listener that passes each click to CharKeypad.notifyListeners, with its owner and a fixed
 * constant.
 */
package com.melvivio.nfilter;

import android.view.View;

public class PrevFieldClickListener6 implements View.OnClickListener {
    public final CharKeypad owner;

    public PrevFieldClickListener6(CharKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CharKeypad.notifyListeners(owner, 7265331176354107495L);
    }
}
