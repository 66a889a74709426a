package com.melvivio.nfilter;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final KeypadView2 owner;
    public RetryClickListener(KeypadView2 outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        KeypadView2.notifyListeners(owner, -5743565934200411539L);
    }
}
