package com.melvivio.nfilter;

import android.view.View;

public class KeyClickListener3 implements View.OnClickListener {
    public final ViewHolder owner;
    public final int[] positions;

    public KeyClickListener3(ViewHolder owner, int[] positions) {
        this.owner = owner;
        this.positions = positions;
    }

    @Override
    public void onClick(View v) {
        ViewHolder.handleKeyUp(this.owner, v, this.positions);
    }
}
