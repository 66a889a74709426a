/*
 * Notifies the KeypadView's listeners with a fixed code that no other handler here sends, and
 * changes nothing else.
 */
package com.melvivio.nfilter;

import android.view.View;

public class PrevFieldClickListener7 implements View.OnClickListener {
    public final KeypadView owner;
    public PrevFieldClickListener7(KeypadView outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        KeypadView.notifyListenersOf(owner, 7265331176354107495L);
    }
}
