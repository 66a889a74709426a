/*
 * Places DigitKeypad's layout top at unitHeight times 0.27 plus topOffset, truncated to int, then
 * shows it; for example, 100 and 20 give 47.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShowViewRunnable implements Runnable {
    public DigitKeypad owner;

    public void run() {
        DigitKeypad.getKeypadLayout(this.owner).setTop((int) (DigitKeypad.getUnitHeight(this.owner) * 0.27 + DigitKeypad.getTopOffset(this.owner)));
        DigitKeypad.getKeypadLayout(this.owner).setVisibility(View.VISIBLE);
    }
}
