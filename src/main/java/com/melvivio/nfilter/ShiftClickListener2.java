/*
 * A shift click switches the keypad mode only when the input mode setting is neither 1 nor 2. In
 * those two modes the click does nothing.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShiftClickListener2 implements View.OnClickListener {
    public final CharKeypad owner;

    public ShiftClickListener2(CharKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.settings.getInputMode() != 2 && this.owner.settings.getInputMode() != 1) {
            CharKeypad.setModeStatic(this.owner, 854218771530054135L);
        }
    }
}
