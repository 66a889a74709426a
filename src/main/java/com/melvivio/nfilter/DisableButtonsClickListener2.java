/*
 * On click, disables the controller's delete and refresh buttons and then reports a fixed result
 * code through ButtonController.sendResult.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DisableButtonsClickListener2 implements View.OnClickListener {
    public final ButtonController owner;

    public DisableButtonsClickListener2(ButtonController owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        ButtonController.getDeleteButton(this.owner).setEnabled(false);
        ButtonController.getRefreshButton(this.owner).setEnabled(false);
        ButtonController.sendResult(this.owner, -5743565934200411539L);
    }
}
