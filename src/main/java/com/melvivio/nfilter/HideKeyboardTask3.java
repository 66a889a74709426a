package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

public class HideKeyboardTask3 implements Runnable {
    public final KeypadController2 owner;

    public HideKeyboardTask3(KeypadController2 keypadController) {
        this.owner = keypadController;
    }

    public void run() {
        ((InputMethodManager) KeypadController2.getContext(this.owner).getSystemService(AppRestarter.decode(""))).hideSoftInputFromWindow(this.owner.inputView.getWindowToken(), 2);
    }
}
