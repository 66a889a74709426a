/*
 * Hides the soft keyboard of the window that holds the MessageText's primary edit text, using the
 * activity's system service cast to InputMethodManager.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardRunnable implements Runnable {

	public final MessageText owner;

	public HideKeyboardRunnable(MessageText owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void run() {
		((InputMethodManager) MessageText.getActivity(this.owner).getSystemService(NFilterInitializer.unscramble(""))).hideSoftInputFromWindow(this.owner.primaryEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
