package com.melvivio.nfilter;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final DismissTarget owner;
    public DismissClickListener(DismissTarget outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        DismissTarget.getOverlayGroup(owner).setVisibility(View.GONE);
        DismissTarget.notifyListeners(owner, 203009789166367937L);
    }
}
