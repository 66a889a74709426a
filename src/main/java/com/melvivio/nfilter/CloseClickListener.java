/*
 * Close-button click handler: hides the controller's root view with GONE, so it also takes no
 * layout space, then reports a fixed result code through sendResult.
 */
package com.melvivio.nfilter;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final ButtonController owner;
    public CloseClickListener(ButtonController outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        ButtonController.getRootView(owner).setVisibility(View.GONE);
        ButtonController.sendResult(owner, 203009789166367937L);
    }
}
