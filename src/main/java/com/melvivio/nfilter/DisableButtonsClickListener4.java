/*
 * On click, disables the owner's refresh, delete, switch, fixed-key, shift and symbol buttons,
 * then reports a fixed result code through ButtonController.sendResult.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DisableButtonsClickListener4 implements View.OnClickListener {
	public final ButtonController owner;

	public DisableButtonsClickListener4(ButtonController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ButtonController.getRefreshButton(owner).setEnabled(false);
		ButtonController.getDeleteButton(owner).setEnabled(false);
		ButtonController.getSwitchButton(owner).setEnabled(false);
		ButtonController.getFixedKeyButton(owner).setEnabled(false);
		ButtonController.getShiftButton(owner).setEnabled(false);
		ButtonController.getSymbolButton(owner).setEnabled(false);
		// The buttons are switched off first, so they are already disabled by the time the result
		// is handled.
		ButtonController.sendResult(owner, -5743565934200411539L);
	}
}
