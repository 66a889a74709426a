/*
 * Forwards a click to ButtonController.sendResult with the fixed long code NextFieldClickListener
 * also passes to SecureKeypadView.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NextFieldClickListener4 implements View.OnClickListener {
    public final ButtonController target;

    public NextFieldClickListener4(ButtonController target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ButtonController.sendResult(this.target, 660169175562888022L);
    }
}
