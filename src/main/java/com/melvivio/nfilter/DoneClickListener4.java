package com.melvivio.nfilter;

import android.view.View;

public class DoneClickListener4 implements View.OnClickListener {
    public final DismissTarget owner;
    public DoneClickListener4(DismissTarget outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        DismissTarget.notifyListeners(owner, -5743565934200411539L);
    }
}
