package com.melvivio.nfilter;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final CharKeypad owner;
    public RetryClickListener(CharKeypad outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        CharKeypad.notifyListeners(owner, -5743565934200411539L);
    }
}
