package com.melvivio.nfilter;

import android.view.View;

public class TbClickListener implements View.OnClickListener {
    public final ViewHolder target;

    public TbClickListener(ViewHolder target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ViewHolder.notifyListenersOf(this.target, -5743565934200411539L);
    }
}
