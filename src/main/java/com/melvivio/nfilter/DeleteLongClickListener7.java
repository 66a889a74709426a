/*
 * On a long press, clears any pending message 0 on the keypad view's handler and posts a new one;
 * returning true consumes the press.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteLongClickListener7 implements View.OnLongClickListener {
    public final KeypadView owner;

    public DeleteLongClickListener7(KeypadView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessage(0);
        return true;
    }
}
