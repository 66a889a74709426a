/*
 * Click handler that passes a fixed result code to the owning KeypadView's listeners through
 * KeypadView.notifyListenersOf.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DoneClickListener6 implements View.OnClickListener {
	public final KeypadView owner;

	public DoneClickListener6(KeypadView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		KeypadView.notifyListenersOf(owner, -5743565934200411539L);
	}
}
