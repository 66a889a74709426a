/*
 * Forwards a click on the delete key to the owning SecureKeypadView, which removes the last
 * entered input.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final SecureKeypadView owner;

    public DeleteClickListener(SecureKeypadView owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.deleteLastInput();
    }
}
