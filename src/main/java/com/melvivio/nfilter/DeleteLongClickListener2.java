/*
 * On a long press, closes the controller's popups, then replaces any queued message 0 on its
 * handler with a fresh one and consumes the press.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteLongClickListener2 implements View.OnLongClickListener {
    public final ButtonController owner;

    public DeleteLongClickListener2(ButtonController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        ButtonController.dismissPopups(owner);
        // Removing first keeps at most one message 0 pending, so repeated long presses don't stack
        // copies.
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessage(0);
        return true;
    }
}
