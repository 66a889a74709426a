/*
 * Handles button presses on a SecureKeypadBase dialog. Only code -1 acts: it closes the owner's
 * dialog if it is still shown, then reports result 990 to the owner.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

public class DialogButtonListener implements DialogInterface.OnClickListener {
    public final SecureKeypadBase owner;

    public DialogButtonListener(SecureKeypadBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        // -1 is DialogInterface.BUTTON_POSITIVE; other buttons are ignored.
        if (n == -1) {
            if (this.owner.dialog != null && this.owner.dialog.isShowing()) {
                this.owner.dialog.dismiss();
                dialogInterface.dismiss();
                // Clearing the field keeps a later press from dismissing again.
                this.owner.dialog = null;
            }

            // Runs even when the dialog was already gone.
            this.owner.notifyResult(990);
        }
    }
}
