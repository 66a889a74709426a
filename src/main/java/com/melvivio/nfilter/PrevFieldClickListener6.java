package com.melvivio.nfilter;

import android.view.View;

public class PrevFieldClickListener6 implements View.OnClickListener {
    public final DismissTarget owner;

    public PrevFieldClickListener6(DismissTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DismissTarget.notifyListeners(owner, 7265331176354107495L);
    }
}
