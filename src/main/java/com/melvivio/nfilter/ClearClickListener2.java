package com.melvivio.nfilter;

import android.view.View;

public class ClearClickListener2 implements View.OnClickListener {
    public final ViewLayoutHelper owner;

    public ClearClickListener2(ViewLayoutHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ViewLayoutHelper.notifyListenersOf(this.owner, 7265331176354107495L);
    }
}
