/*
 * Click handler that hands the tapped view and its fixed index array to
 * SecureKeypadView.recordInputOf, the same call KeyTouchListener2 makes on release.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeyClickListener implements View.OnClickListener {
    public final SecureKeypadView owner;
    public final int[] indices;
    public KeyClickListener(SecureKeypadView outer, int[] bindings) {
        owner = outer;
        indices = bindings;
    }

    @Override
    public void onClick(View view) {
        SecureKeypadView.recordInputOf(owner, view, indices);
    }
}
