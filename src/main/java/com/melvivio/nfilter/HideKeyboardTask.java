/*
 * Hides the soft keyboard of the window that holds a given anchor view; it reaches the activity
 * through the touch listener's KeyboardController.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTask implements Runnable {

	public final HideKeyboardTouchListener owner;

	/**
	 * The view whose window token selects the keyboard to hide.
	 */
	public final View anchorView;

	public HideKeyboardTask(HideKeyboardTouchListener owner, View anchorView) {
		super();

		this.owner = owner;

		this.anchorView = anchorView;
	}

	/**
	 * The window token identifies the window whose keyboard is hidden.
	 */
	@Override
	public void run() {
		((InputMethodManager) KeyboardController.getActivity(this.owner.controller).getSystemService(NFilterConfig.decodeString(""))).hideSoftInputFromWindow(this.anchorView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
