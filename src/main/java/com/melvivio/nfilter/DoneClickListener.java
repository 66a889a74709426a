/*
 * Forwards a click to DigitKeypad.notifyListenersOf with a fixed long code, the same code
 * DoneClickListener3 sends for CharKeypad.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DoneClickListener implements View.OnClickListener {
    public final DigitKeypad target;

    public DoneClickListener(DigitKeypad target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        DigitKeypad.notifyListenersOf(this.target, -5743565934200411539L);
    }
}
