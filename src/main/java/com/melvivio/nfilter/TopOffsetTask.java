package com.melvivio.nfilter;

import android.view.View;
import android.widget.LinearLayout;

public class TopOffsetTask implements Runnable {
    public final ViewHolder host;

    public TopOffsetTask(ViewHolder host) {
        this.host = host;
    }

    @Override
    public void run() {
        LinearLayout layout = ViewHolder.getKeypadLayout(this.host);
        int unitHeight = ViewHolder.getUnitHeight(this.host);
        double offset = 0.27;
        layout.setTop((int) (unitHeight * offset + ViewHolder.getTopOffset(this.host)));
        ViewHolder.getKeypadLayout(this.host).setVisibility(View.VISIBLE);
    }
}
