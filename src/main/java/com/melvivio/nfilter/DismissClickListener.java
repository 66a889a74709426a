package com.melvivio.nfilter;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final KeypadView2 owner;
    public DismissClickListener(KeypadView2 outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        KeypadView2.getOverlayGroup(owner).setVisibility(View.GONE);
        KeypadView2.notifyListeners(owner, 203009789166367937L);
    }
}
