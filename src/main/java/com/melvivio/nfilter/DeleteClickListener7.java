/*
 * Forwards every click to the owning KeypadView's deleteLastInput, so each click removes one input
 * through that view.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteClickListener7 implements View.OnClickListener {

    public final KeypadView owner;

    public DeleteClickListener7(KeypadView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View button) {
        owner.deleteLastInput();
    }
}
