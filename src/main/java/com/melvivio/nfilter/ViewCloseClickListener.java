package com.melvivio.nfilter;

import android.view.View;

public class ViewCloseClickListener implements View.OnClickListener {
    public final SecureKeypad2 owner;
    public ViewCloseClickListener(SecureKeypad2 outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        SecureKeypad2.hidePopups(owner);
        owner.onInputReady();
    }
}
