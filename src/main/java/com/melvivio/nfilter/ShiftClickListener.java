/*
 * Shift key handler that, unless the language mode is 1 or 2, applies a fixed state code to the
 * keypad through ButtonController.applyState; in those two modes the tap does nothing.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShiftClickListener implements View.OnClickListener {
    public final ButtonController keypad;

    public ShiftClickListener(ButtonController keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        if (keypad.settings.getLanguageMode() != 2 && keypad.settings.getLanguageMode() != 1) {
            ButtonController.applyState(keypad, 854218771530054135L);
        }
    }
}
