/*
 * Forwards a click to SecureKeypadView.notifyListenersOf with a fixed long code, the same code
 * NextFieldClickListener4 hands to ButtonController.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NextFieldClickListener implements View.OnClickListener {
    public final SecureKeypadView target;

    public NextFieldClickListener(SecureKeypadView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        SecureKeypadView.notifyListenersOf(this.target, 660169175562888022L);
    }
}
