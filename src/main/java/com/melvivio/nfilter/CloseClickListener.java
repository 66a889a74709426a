package com.melvivio.nfilter;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final SecureKeypad2 owner;
    public CloseClickListener(SecureKeypad2 outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        SecureKeypad2.getRootView(owner).setVisibility(View.GONE);
        SecureKeypad2.dispatchSendResult(owner, 203009789166367937L);
    }
}
