package com.melvivio.nfilter;

import android.view.View;

public class ShuffleClickListener3 implements View.OnClickListener {
    public final ViewHolder owner;

    public ShuffleClickListener3(ViewHolder owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        ViewHolder.selectIndex(this.owner, ViewHolder.currentIndex(this.owner), true);
    }
}
