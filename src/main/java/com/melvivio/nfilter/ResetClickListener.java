package com.melvivio.nfilter;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {
    public final KeypadView2 owner;
    public ResetClickListener(KeypadView2 outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        KeypadView2.notifyListeners(owner, 660169175562888022L);
    }
}
