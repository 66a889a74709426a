package com.melvivio.nfilter;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

public class LayoutUpdateTask implements Runnable {
    public final EditHost owner;
    public final int triggerY;

    public LayoutUpdateTask(EditHost owner, int triggerY) {
        this.owner = owner;
        this.triggerY = triggerY;
    }

    public void run() {
        EditHost.getTooltipView(this.owner).postInvalidate();
        EditHost.getFrameView(this.owner).postInvalidate();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (this.triggerY - NFilterUtils.getStatusBarHeight(EditHost.getContext(this.owner)))
                - EditHost.getTooltipView(this.owner).getHeight();
        EditHost.getTooltipView(this.owner).setLayoutParams(params);
        EditHost.getTooltipView(this.owner).setVisibility(View.VISIBLE);
        EditHost.getOverlayView(this.owner).setVisibility(View.VISIBLE);
    }
}
