/*
 * Hides the soft keyboard for the host's second edit text. It gets the input method manager
 * through the host's activity, and HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED up.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardRunnable2 implements Runnable {
    public final EditHost owner;

    public HideKeyboardRunnable2(EditHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((InputMethodManager) EditHost.getActivity(this.owner).getSystemService(MessageText.decode(""))).hideSoftInputFromWindow(this.owner.secondEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
