package com.melvivio.nfilter;

import android.view.View;

public class TeClickListener implements View.OnClickListener {
    public final CharKeypad target;

    public TeClickListener(CharKeypad handler) {
        this.target = handler;
    }

    @Override
    public void onClick(View view) {
        CharKeypad.notifyListeners(this.target, -5743565934200411539L);
    }
}
