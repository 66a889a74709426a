package com.melvivio.nfilter;

import android.view.View;

public class ClosePanelClickListener implements View.OnClickListener {
    public final ViewHolder owner;
    public ClosePanelClickListener(ViewHolder outer) { owner = outer; }

    @Override
    public void onClick(View view){ owner.deleteLastInput(); }
}
