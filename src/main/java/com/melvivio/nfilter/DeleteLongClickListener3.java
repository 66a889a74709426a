/*
 * On a long press of a delete key, restarts message 0 on the ButtonController's handler.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteLongClickListener3 implements View.OnLongClickListener {

	public final ButtonController owner;

	public DeleteLongClickListener3(ButtonController owner) {
		super();

		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View view) {
		// Removing pending copies first keeps at most one message 0 queued after each long press.
		this.owner.handler.removeMessages(0);
		this.owner.handler.sendEmptyMessage(0);
		// Returning true consumes the long press.
		return true;
	}

}
