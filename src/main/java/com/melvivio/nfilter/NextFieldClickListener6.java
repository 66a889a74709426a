/*
 * Notifies the CharKeypad's listeners with the fixed code NextFieldClickListener3 sends through
 * ButtonController.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NextFieldClickListener6 implements View.OnClickListener {
    public final CharKeypad owner;
    public NextFieldClickListener6(CharKeypad outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        CharKeypad.notifyListeners(owner, 660169175562888022L);
    }
}
