/*
 * Forwards any click to deleteLastInput on the CharKeypad it was built with.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteClickListener6 implements View.OnClickListener {
    public final CharKeypad target;

    public DeleteClickListener6(CharKeypad target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.deleteLastInput();
    }
}
