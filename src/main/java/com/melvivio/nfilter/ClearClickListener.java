package com.melvivio.nfilter;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {
    public final KeypadView2 owner;
    public ClearClickListener(KeypadView2 outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        KeypadView2.setModeStatic(owner, -339311549335331991L);
    }
}
