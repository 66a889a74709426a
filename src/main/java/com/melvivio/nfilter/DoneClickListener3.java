/*
 * Forwards a click to CharKeypad.notifyListeners with the fixed long code that DoneClickListener
 * also passes to DigitKeypad.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DoneClickListener3 implements View.OnClickListener {
    public final CharKeypad target;

    public DoneClickListener3(CharKeypad target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        CharKeypad.notifyListeners(this.target, -5743565934200411539L);
    }
}
