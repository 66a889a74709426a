/*
 * Delete-key handler: dismisses the controller's popups first, then removes the last input through
 * deleteLastInput.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteClickListener3 implements View.OnClickListener {
    public final ButtonController owner;
    public DeleteClickListener3(ButtonController outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        ButtonController.dismissPopups(owner);
        owner.deleteLastInput();
    }
}
