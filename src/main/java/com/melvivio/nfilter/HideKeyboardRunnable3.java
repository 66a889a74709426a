/*
 * Runnable that hides the soft keyboard: it gets the InputMethodManager from the activity reached
 * through the owning listener's owner, then asks it to hide the window holding the anchor view.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melvivio.nfilter.command.view.NFilterTO;

public class HideKeyboardRunnable3 implements Runnable {
	public final HideKeyboardTouchListener5 owner;
	public final View anchor;

	public HideKeyboardRunnable3(HideKeyboardTouchListener5 owner, View anchor) {
		this.owner = owner;
		this.anchor = anchor;
	}

	@Override
	public void run() {
		InputMethodManager manager = (InputMethodManager) EditHost.getActivity(owner.owner).getSystemService(NFilterTO.decode(""));
		// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
		manager.hideSoftInputFromWindow(anchor.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
