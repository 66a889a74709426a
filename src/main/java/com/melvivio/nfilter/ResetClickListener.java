package com.melvivio.nfilter;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {
    public final DismissTarget owner;
    public ResetClickListener(DismissTarget outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        DismissTarget.notifyListeners(owner, 660169175562888022L);
    }
}
