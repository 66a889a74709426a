package com.melvivio.nfilter;

import android.view.View;

public class ModeClickListener2 implements View.OnClickListener {
    public final DismissTarget owner;

    public ModeClickListener2(DismissTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        DismissTarget.notifyListeners(owner, 7265331176354107495l);
    }
}
