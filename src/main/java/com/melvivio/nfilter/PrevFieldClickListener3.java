/*
 * Click handler that sends one fixed result code for its owner through ButtonController.sendResult
 * and does nothing else.
 */
package com.melvivio.nfilter;

import android.view.View;

public class PrevFieldClickListener3 implements View.OnClickListener {
	public final ButtonController owner;

	public PrevFieldClickListener3(ButtonController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ButtonController.sendResult(owner, 7265331176354107495L);
	}
}
