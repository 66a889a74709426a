/*
 * Click listener that makes its SecureKeypad notify listeners with a fixed token.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DoneClickListener2 implements View.OnClickListener {

	public final SecureKeypad owner;

	public DoneClickListener2(SecureKeypad owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		// With a non-zero token, notifyListeners leaves the entered-value fields unset when
		// entries exist.
		SecureKeypad.fireNotify(this.owner, -5743565934200411539L);
	}
}
