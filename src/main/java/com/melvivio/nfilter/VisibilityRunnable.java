package com.melvivio.nfilter;

import android.view.View;

public class VisibilityRunnable implements Runnable {
    public final ViewHolder holder;

    public VisibilityRunnable(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ViewHolder.getKeypadContainer(this.holder).setVisibility(View.VISIBLE);
    }
}
