package com.melvivio.nfilter;

import android.view.View;

public class DisableButtonsClickListener4 implements View.OnClickListener {
	public final SecureKeypad2 owner;

	public DisableButtonsClickListener4(SecureKeypad2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		SecureKeypad2.getSecondButton(owner).setEnabled(false);
		SecureKeypad2.getFirstButton(owner).setEnabled(false);
		SecureKeypad2.getClearButton(owner).setEnabled(false);
		SecureKeypad2.getShiftButton(owner).setEnabled(false);
		SecureKeypad2.getIndicatorButton(owner).setEnabled(false);
		SecureKeypad2.getLastButton(owner).setEnabled(false);
		SecureKeypad2.dispatchSendResult(owner, -5743565934200411539L);
	}
}
