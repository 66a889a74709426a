/*
 * On click, hides the controller's root view with GONE, so it takes no layout space, then sends a
 * fixed long code through ButtonController.sendResult.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideOnClickListener implements View.OnClickListener {

    public final ButtonController owner;

    public HideOnClickListener(ButtonController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View button) {
        ButtonController.getRootView(owner).setVisibility(View.GONE);
        ButtonController.sendResult(owner, 203009789166367937L);
    }

}
