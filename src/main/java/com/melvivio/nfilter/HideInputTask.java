package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideInputTask implements Runnable {
    public final TouchFocusListener owner;
    public final View view;

    public HideInputTask(TouchFocusListener outerclass, View tv) {
        owner = outerclass;
        view = tv;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)MessageText.getActivity(owner.owner).getSystemService(NSaferCrypto.xorDecodeString(""));
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
