/*
 * A click disables both the delete and shuffle buttons of the keypad, then reports a fixed event
 * code to the keypad's listeners.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DisableButtonsClickListener3 implements View.OnClickListener {

    public final KeypadView owner;

    public DisableButtonsClickListener3(KeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        KeypadView.getDeleteButton(this.owner).setEnabled(false);
        KeypadView.getShuffleButton(this.owner).setEnabled(false);
        // The buttons are disabled before listeners are notified, so a listener already sees them
        // off.
        KeypadView.notifyListenersOf(this.owner, -5743565934200411539L);
    }
}
