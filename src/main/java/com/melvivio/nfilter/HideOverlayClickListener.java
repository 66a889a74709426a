/*
 * A click hides the controller's root view with GONE, so it takes no layout space. It then sends a
 * fixed result code through the controller.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideOverlayClickListener implements View.OnClickListener {
    public final ButtonController owner;

    public HideOverlayClickListener(ButtonController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ButtonController.getRootView(this.owner).setVisibility(View.GONE);
        ButtonController.sendResult(this.owner, 203009789166367937L);
    }
}
