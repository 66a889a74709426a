package com.melvivio.nfilter;

import android.view.View;

public class DisableButtonsClickListener4 implements View.OnClickListener {
	public final ButtonController owner;

	public DisableButtonsClickListener4(ButtonController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ButtonController.getSecondButton(owner).setEnabled(false);
		ButtonController.getFirstButton(owner).setEnabled(false);
		ButtonController.getClearButton(owner).setEnabled(false);
		ButtonController.getShiftButton(owner).setEnabled(false);
		ButtonController.getIndicatorButton(owner).setEnabled(false);
		ButtonController.getLastButton(owner).setEnabled(false);
		ButtonController.dispatchSendResult(owner, -5743565934200411539L);
	}
}
