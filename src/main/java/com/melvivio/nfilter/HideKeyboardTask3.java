package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTask3 implements Runnable {
    public final MessageText owner;

    public HideKeyboardTask3(MessageText keypadController) {
        this.owner = keypadController;
    }

    public void run() {
        ((InputMethodManager) MessageText.getActivity(this.owner).getSystemService(AppRestarter.decode(""))).hideSoftInputFromWindow(this.owner.secondaryEditText.getWindowToken(), 2);
    }
}
