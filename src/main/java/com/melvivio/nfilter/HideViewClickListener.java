/*
 * On click, hides the keypad's container with View.GONE, which also frees its layout space, and
 * then sends the keypad a notification code.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideViewClickListener implements View.OnClickListener {
    public final SecureKeypad keypad;

    public HideViewClickListener(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        SecureKeypad.getContainer(keypad).setVisibility(View.GONE);
        SecureKeypad.fireNotify(keypad, 203009789166367937L);
    }
}
