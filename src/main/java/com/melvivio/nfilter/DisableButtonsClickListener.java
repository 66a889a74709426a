/*
 * On click, disables the owner's delete and enter buttons, then passes a fixed long code to the
 * owner's listeners through SecureKeypadView.notifyListenersOf; this listener never re-enables
 * them.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DisableButtonsClickListener implements View.OnClickListener {

    public final SecureKeypadView owner;

    public DisableButtonsClickListener(SecureKeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View button) {
        SecureKeypadView.getDeleteButton(owner).setEnabled(false);
        SecureKeypadView.getEnterButton(owner).setEnabled(false);
        SecureKeypadView.notifyListenersOf(owner, -5743565934200411539L);
    }

}
