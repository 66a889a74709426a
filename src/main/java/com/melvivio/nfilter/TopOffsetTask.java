/*
 * Places the DigitKeypad's layout 27% of its unitHeight from the top, plus the stored top offset,
 * then makes it visible, e.g. unitHeight 2000 with offset 60 gives 600. showKeypad posts it only
 * when the layout was found.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.LinearLayout;

public class TopOffsetTask implements Runnable {
    public final DigitKeypad host;

    public TopOffsetTask(DigitKeypad host) {
        this.host = host;
    }

    @Override
    public void run() {
        LinearLayout layout = DigitKeypad.getKeypadLayout(this.host);
        int unitHeight = DigitKeypad.getUnitHeight(this.host);
        double offset = 0.27;
        layout.setTop((int) (unitHeight * offset + DigitKeypad.getTopOffset(this.host)));
        DigitKeypad.getKeypadLayout(this.host).setVisibility(View.VISIBLE);
    }
}
