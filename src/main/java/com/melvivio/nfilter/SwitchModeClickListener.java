/*
 * Closes the owner's popups on every click, then may switch the keyboard by applying one fixed
 * state.
 */
package com.melvivio.nfilter;

import android.view.View;

public class SwitchModeClickListener implements View.OnClickListener {
    public final ButtonController owner;

    public SwitchModeClickListener(ButtonController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ButtonController.dismissPopups(this.owner);
        // In this mode the state is applied at once, whatever the language mode.
        if (ButtonController.getKeyboardMode(this.owner) == -7938207085153043026L) {
            ButtonController.applyState(this.owner, -8357371130264045198L);
            return;
        }

        // Otherwise the click stops here when the language mode is 2 or the keyboard is in this
        // second mode. In every other case the same state is applied below.
        if (this.owner.settings.getLanguageMode() == 2 || ButtonController.getKeyboardMode(this.owner) == -4249568308525616876L) {
            return;
        }

        ButtonController.applyState(this.owner, -8357371130264045198L);
    }
}
