/*
 * Runnable that hides the soft keyboard attached to the EditHost's editText, using the host's
 * Activity to get the input method service.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTask2 implements Runnable {
    public final EditHost owner;
    public HideKeyboardTask2(EditHost outer) { owner = outer; }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)
                EditHost.getActivity(owner).getSystemService(NSaferCrypto.xorDecodeString(""));
        imm.hideSoftInputFromWindow(owner.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
