/*
 * Touch listener for digit keys. On press it highlights the button at the index returned by
 * randomIndexExcluding for the touched key's tag. On release it clears that highlight and reports
 * the touched view and the key ID array to the keypad.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class KeyTouchListener3 implements View.OnTouchListener {
    public final int[] keyIds;
    public final DigitKeypad keypad;

    public KeyTouchListener3(DigitKeypad keypad, int[] ids) {
        this.keypad = keypad;
        this.keyIds = ids;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int pressedIndex = keypad.randomIndexExcluding(10,
                    (Integer) view.getTag());
            // The index is stored on the keypad so the release branch clears the same button that
            // the press highlighted.
            DigitKeypad.setSelectedIndex(keypad, pressedIndex);
            keypad.buttons[DigitKeypad.getSelectedIndex(keypad)].setPressed(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            keypad.buttons[DigitKeypad.getSelectedIndex(keypad)].setPressed(false);
            DigitKeypad.onDigitSelectedOf(this.keypad, view, keyIds);
        }
        // Returns false so the view's own handling of the event still runs.
        return false;
    }
}
