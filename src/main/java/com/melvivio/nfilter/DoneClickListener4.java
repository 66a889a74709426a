/*
 * Done-key handler that notifies the CharKeypad's listeners with a fixed code and changes nothing
 * else.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DoneClickListener4 implements View.OnClickListener {
    public final CharKeypad owner;
    public DoneClickListener4(CharKeypad outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        CharKeypad.notifyListeners(owner, -5743565934200411539L);
    }
}
