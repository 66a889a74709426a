/*
 * On click, sets the owner's key layout to GONE and then notifies the owner's listeners with a
 * fixed event code.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideViewClickListener2 implements View.OnClickListener {
    public final SecureKeypadView owner;

    public HideViewClickListener2(SecureKeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SecureKeypadView.getKeyLayout(this.owner).setVisibility(View.GONE);
        SecureKeypadView.notifyListenersOf(this.owner, 203009789166367937L);
    }
}
