package com.melvivio.nfilter;

import android.view.View;

public class DeleteLongClickListener4 implements View.OnLongClickListener {
	public final ViewHolder owner;

	public DeleteLongClickListener4(ViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.handler.removeMessages(0);
		owner.handler.sendEmptyMessage(0);
		return true;
	}
}
