/*
 * Long-press handler that restarts the owner's message 0 by clearing any queued copy and sending a
 * fresh one; returning true consumes the press.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteLongClickListener4 implements View.OnLongClickListener {
	public final DigitKeypad owner;

	public DeleteLongClickListener4(DigitKeypad owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.handler.removeMessages(0);
		owner.handler.sendEmptyMessage(0);
		return true;
	}
}
