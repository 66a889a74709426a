/*
 * A click collapses the keypad's container to GONE and then reports a fixed event code to the
 * keypad's listeners.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideViewClickListener3 implements View.OnClickListener {
    public final KeypadView owner;

    public HideViewClickListener3(KeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        KeypadView.getContainer(this.owner).setVisibility(View.GONE);
        KeypadView.notifyListenersOf(this.owner, 203009789166367937L);
    }
}
