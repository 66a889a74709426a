/*
 * On a long press, leaves exactly one message 0 queued on the handler of the SecureKeypadView.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteLongClickListener implements View.OnLongClickListener {
    public final SecureKeypadView target;

    public DeleteLongClickListener(SecureKeypadView target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        // Clearing first means a new long press replaces any message 0 still waiting instead of
        // adding a second one.
        this.target.handler.removeMessages(0);
        this.target.handler.sendEmptyMessage(0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
