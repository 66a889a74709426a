/*
 * Hides the soft keyboard for the window of the owner's secondary edit text, using the input
 * method service from the owner's activity.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTask3 implements Runnable {
    public final MessageText owner;

    public HideKeyboardTask3(MessageText owner) {
        this.owner = owner;
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up if the user explicitly opened it.
     */
    public void run() {
        ((InputMethodManager) MessageText.getActivity(this.owner).getSystemService(AppRestarter.decode(""))).hideSoftInputFromWindow(this.owner.secondaryEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
