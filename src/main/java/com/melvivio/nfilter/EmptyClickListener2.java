/*
 * Click listener that ignores its owner and does nothing when clicked.
 */
package com.melvivio.nfilter;

import android.view.View;

public class EmptyClickListener2 implements View.OnClickListener {

    public EmptyClickListener2(CharKeypad owner) {
    }

    @Override
    public void onClick(View view) {
    }
}
