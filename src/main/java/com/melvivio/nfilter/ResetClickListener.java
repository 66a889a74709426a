package com.melvivio.nfilter;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {
    public final CharKeypad owner;
    public ResetClickListener(CharKeypad outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        CharKeypad.notifyListeners(owner, 660169175562888022L);
    }
}
