/*
 * Runnable that places a KeyboardController's content layout above a given y offset, then shows
 * that layout and the container view.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

public class ViewPositionTask implements Runnable {
    public final KeyboardController owner;
    public final int offset;
    public ViewPositionTask(KeyboardController outer, int yOffset) {
        owner = outer;
        offset = yOffset;
    }

    @Override
    public void run() {
        KeyboardController.getContentLayout(owner).postInvalidate();
        KeyboardController.getMainLayout(owner).postInvalidate();
        // Fresh params replace any earlier rules or margins on the content layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The content's bottom lands at offset minus the top offset. With offset 1500, top offset
        // 75 and height 600, topMargin is 825, and 825 + 600 = 1425. A height of 0 gives 1425.
        params.topMargin = offset  - NFilterUtils.getTopOffset(KeyboardController.getActivity(owner))
                - KeyboardController.getContentLayout(owner).getHeight();
        KeyboardController.getContentLayout(owner).setLayoutParams(params);
        KeyboardController.getContentLayout(owner).setVisibility(View.VISIBLE);
        KeyboardController.getActivity(owner).findViewById(owner.containerId).setVisibility(View.VISIBLE);
    }
}
