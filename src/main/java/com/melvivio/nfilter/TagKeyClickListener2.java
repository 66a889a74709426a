/*
 * Key tap handler that first dismisses the keypad's popups, then passes the tapped view to
 * ButtonController.onKeyPressed.
 */
package com.melvivio.nfilter;

import android.view.View;

public class TagKeyClickListener2 implements View.OnClickListener {
    public final ButtonController keypad;

    public TagKeyClickListener2(ButtonController keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        ButtonController.dismissPopups(keypad);
        ButtonController.onKeyPressed(keypad, view);
    }
}
