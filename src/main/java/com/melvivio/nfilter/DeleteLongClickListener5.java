/*
 * Handles a long press on the delete key by restarting message 0 on the owning SecureKeypad's
 * handler, and consumes the event.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteLongClickListener5 implements View.OnLongClickListener {
    public final SecureKeypad owner;

    public DeleteLongClickListener5(SecureKeypad owner) {
        this.owner = owner;
    }

    public boolean onLongClick(View view) {
        // Pending message 0 is removed before sending so this call leaves only one queued.
        this.owner.handler.removeMessages(0);
        this.owner.handler.sendEmptyMessage(0);
        return true;
    }
}
