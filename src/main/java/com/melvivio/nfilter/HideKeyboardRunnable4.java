/*
 * Hides the soft keyboard for the given view's window, using the InputMethodManager of the
 * activity reached through the owning touch listener's EditHost.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardRunnable4 implements Runnable {
    public final HideKeyboardTouchListener4 owner;
    public final View view;

    public HideKeyboardRunnable4(HideKeyboardTouchListener4 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    /**
     * HIDE_NOT_ALWAYS leaves a keyboard opened with SHOW_FORCED. A view with no window has a null
     * token, and then nothing is hidden.
     */
    @Override
    public void run() {
        ((InputMethodManager) EditHost.getActivity(this.owner.owner).getSystemService(NFilterKeyManager.decryptString("")))
                .hideSoftInputFromWindow(this.view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
