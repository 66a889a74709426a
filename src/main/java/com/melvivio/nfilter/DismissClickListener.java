/*
 * Hides the CharKeypad's overlay group, then notifies listeners with the same code
 * CloseClickListener sends through ButtonController.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final CharKeypad owner;
    public DismissClickListener(CharKeypad outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        CharKeypad.getOverlayGroup(owner).setVisibility(View.GONE);
        CharKeypad.notifyListeners(owner, 203009789166367937L);
    }
}
