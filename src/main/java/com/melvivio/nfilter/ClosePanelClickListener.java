package com.melvivio.nfilter;

import android.view.View;

public class ClosePanelClickListener implements View.OnClickListener {
    public final SecureKeypad3 owner;
    public ClosePanelClickListener(SecureKeypad3 outer) { owner = outer; }

    @Override
    public void onClick(View view){ owner.close(); }
}
