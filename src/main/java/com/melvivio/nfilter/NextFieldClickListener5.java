/*
 * Each click passes the same fixed long code that NextFieldClickListener2 uses to
 * SecureKeypad.fireNotify for the owner.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NextFieldClickListener5 implements View.OnClickListener {

    public final SecureKeypad owner;

    public NextFieldClickListener5(SecureKeypad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View button) {
        SecureKeypad.fireNotify(owner, 660169175562888022L);
    }
}
