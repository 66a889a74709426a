package com.melvivio.nfilter;

import android.view.View;

public class AlphaKeypadClickListener implements View.OnClickListener {
    public final ViewLayoutHelper owner;

    public AlphaKeypadClickListener(ViewLayoutHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ViewLayoutHelper.updateKeysOf(
                owner,
                ViewLayoutHelper.generateKeyOrderOf(owner));
        ViewLayoutHelper.notifyListenersOf(owner,
                1000L);
    }
}
