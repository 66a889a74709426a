/*
 * Forwards a click to ButtonController.applyTransition with a fixed long code and the flag true;
 * the clicked view itself is not used.
 */
package com.melvivio.nfilter;

import android.view.View;

public class RelayoutClickListener2 implements View.OnClickListener {
    public final ButtonController target;

    public RelayoutClickListener2(ButtonController target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ButtonController.applyTransition(this.target, -339311549335331991L, true);
    }
}
