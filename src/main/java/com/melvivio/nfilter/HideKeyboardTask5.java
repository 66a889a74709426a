/*
 * Hides the soft keyboard attached to the controller's edit text. It looks up the input method
 * manager through the controller's activity, and HIDE_NOT_ALWAYS keeps a SHOW_FORCED keyboard
 * visible.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTask5 implements Runnable {
    public final KeyboardController owner;

    public HideKeyboardTask5(KeyboardController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((InputMethodManager) KeyboardController.getActivity(this.owner).getSystemService(MessageText.decode(""))).hideSoftInputFromWindow(this.owner.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
