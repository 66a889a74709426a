package com.melvivio.nfilter;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {
    public final CharKeypad owner;
    public ClearClickListener(CharKeypad outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        CharKeypad.setModeStatic(owner, -339311549335331991L);
    }
}
