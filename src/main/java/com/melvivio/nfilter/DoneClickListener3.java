package com.melvivio.nfilter;

import android.view.View;

public class DoneClickListener3 implements View.OnClickListener {
    public final DismissTarget target;

    public DoneClickListener3(DismissTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        DismissTarget.notifyListeners(this.target, -5743565934200411539L);
    }
}
