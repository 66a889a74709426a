/*
 * Places the EditHost's content layout so that its bottom edge sits at a given screen y, then
 * shows it and its tag layout.
 */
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
        EditHost.getContentLayout(this.owner).postInvalidate();
        EditHost.getRootLayout(this.owner).postInvalidate();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // topMargin is triggerY minus the status bar height minus the content height. For example,
        // 900 - 60 - 300 = 540. If the layout has not been laid out yet, getHeight is 0 and the
        // margin is just 840.
        params.topMargin = (this.triggerY - NFilterUtils.getStatusBarHeight(EditHost.getActivity(this.owner)))
                - EditHost.getContentLayout(this.owner).getHeight();
        EditHost.getContentLayout(this.owner).setLayoutParams(params);
        // Visibility is set only after the new params, so the layout appears at its final spot.
        EditHost.getContentLayout(this.owner).setVisibility(View.VISIBLE);
        EditHost.getTagLayout(this.owner).setVisibility(View.VISIBLE);
    }
}
