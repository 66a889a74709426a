package com.melvivio.nfilter;

import android.view.View;

public class RelayoutClickListener3 implements View.OnClickListener {
    public final DismissTarget owner;
    public RelayoutClickListener3(DismissTarget outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        DismissTarget.setModeStatic(owner, -339311549335331991L);
    }
}
