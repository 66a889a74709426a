package com.melvivio.nfilter;

import android.view.View;

public class DoneClickListener implements View.OnClickListener {
    public final ViewHolder target;

    public DoneClickListener(ViewHolder target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ViewHolder.notifyListenersOf(this.target, -5743565934200411539L);
    }
}
