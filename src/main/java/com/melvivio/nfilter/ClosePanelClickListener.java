package com.melvivio.nfilter;

import android.view.View;

public class ClosePanelClickListener implements View.OnClickListener {
    public final DigitKeypad owner;
    public ClosePanelClickListener(DigitKeypad outer) { owner = outer; }

    @Override
    public void onClick(View view){ owner.onInputReady(); }
}
