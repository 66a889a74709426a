/*
 * Runnable that hides the soft keyboard for a given view's window, reaching the Activity through
 * the touch listener's own owner.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideInputTask implements Runnable {
    public final HideKeyboardTouchListener3 owner;
    public final View view;

    public HideInputTask(HideKeyboardTouchListener3 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)MessageText.getActivity(owner.owner).getSystemService(NSaferCrypto.xorDecodeString(""));
        // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
