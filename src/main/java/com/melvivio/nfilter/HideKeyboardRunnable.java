package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardRunnable implements Runnable {

	public final KeypadController2 owner;

	public HideKeyboardRunnable(KeypadController2 owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void run() {
		((InputMethodManager) KeypadController2.getContext(this.owner).getSystemService(NFilterInitializer.unscramble(""))).hideSoftInputFromWindow(this.owner.targetView.getWindowToken(), 2);
	}
}
