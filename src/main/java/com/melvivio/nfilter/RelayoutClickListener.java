/*
 * A click closes the controller's popups and applies a transition with a fixed code and the flag
 * true, then sends result 1000.
 */
package com.melvivio.nfilter;

import android.view.View;

public class RelayoutClickListener implements View.OnClickListener {
    public final ButtonController owner;

    public RelayoutClickListener(ButtonController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Popups are closed before the transition runs, and the result is sent last, after the
        // layout has changed.
        ButtonController.dismissPopups(this.owner);
        ButtonController.applyTransition(this.owner, -339311549335331991L, true);
        ButtonController.sendResult(this.owner, 1000L);
    }
}
