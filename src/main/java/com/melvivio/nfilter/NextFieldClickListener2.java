/*
 * Each click sends one fixed long code for the owner through ButtonController.sendResult; the
 * clicked view is not used.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NextFieldClickListener2 implements View.OnClickListener {
    public final ButtonController owner;

    public NextFieldClickListener2(ButtonController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View btn) {
        ButtonController.sendResult(owner, 660169175562888022L);
    }
}
