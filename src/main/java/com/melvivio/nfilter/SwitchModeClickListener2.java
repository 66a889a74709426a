/*
 * On click, sets the CharKeypad to one fixed mode, either when it is in a specific other mode, or
 * when input mode isn't 2 and the current mode isn't a third constant; otherwise nothing changes.
 */
package com.melvivio.nfilter;

import android.view.View;

public class SwitchModeClickListener2 implements View.OnClickListener {
    public final CharKeypad owner;

    public SwitchModeClickListener2(CharKeypad owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (CharKeypad.getMode(this.owner) == -7938207085153043026L) {
            CharKeypad.setModeStatic(this.owner, -8357371130264045198L);
        } else if (this.owner.settings.getInputMode() != 2 && CharKeypad.getMode(this.owner) != -4249568308525616876L) {
            CharKeypad.setModeStatic(this.owner, -8357371130264045198L);
        }
    }
}
