package com.melvivio.nfilter;

import android.view.View;

public class NextFieldClickListener6 implements View.OnClickListener {
    public final DismissTarget owner;
    public NextFieldClickListener6(DismissTarget outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        DismissTarget.notifyListeners(owner, 660169175562888022L);
    }
}
