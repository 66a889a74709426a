package com.melvivio.nfilter;

import android.view.View;

public class ShowViewRunnable implements Runnable {
    public ViewHolder owner;

    public void run() {
        ViewHolder.getKeypadLayout(this.owner).setTop((int) (ViewHolder.getUnitHeight(this.owner) * 0.27 + ViewHolder.getTopOffset(this.owner)));
        ViewHolder.getKeypadLayout(this.owner).setVisibility(View.VISIBLE);
    }
}
