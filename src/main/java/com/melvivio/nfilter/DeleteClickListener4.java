/*
 * Same forwarding delete handler as DeleteClickListener2, but bound to a DigitKeypad's
 * deleteLastInput.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteClickListener4 implements View.OnClickListener {
    public final DigitKeypad owner;
    public DeleteClickListener4(DigitKeypad outer) { owner = outer; }

    @Override
    public void onClick(View view){ owner.deleteLastInput(); }
}
