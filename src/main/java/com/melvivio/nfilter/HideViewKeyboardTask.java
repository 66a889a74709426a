/*
 * Runnable that hides the soft keyboard for the captured view's window; the Activity comes from
 * the touch listener's owner.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideViewKeyboardTask implements Runnable {
    public final View view;
    public final HideKeyboardTouchListener2 owner;
    public HideViewKeyboardTask(HideKeyboardTouchListener2 outer, View view) {
        this.view = view;
        owner = outer;
    }

    @Override
    public void run() {
        // Here the service name is decoded with FileStore.decodeString, not with the NSaferCrypto
        // decoder the sibling tasks use.
        InputMethodManager imm = (InputMethodManager)MessageText.getActivity(owner.owner).getSystemService(FileStore.decodeString(""));
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
