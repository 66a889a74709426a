/*
 * Done-key handler for KeypadView; notifies its listeners with the same code DoneClickListener4
 * uses for CharKeypad.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DoneClickListener5 implements View.OnClickListener {
    public final KeypadView owner;
    public DoneClickListener5(KeypadView outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        KeypadView.notifyListenersOf(owner, -5743565934200411539L);
    }
}
