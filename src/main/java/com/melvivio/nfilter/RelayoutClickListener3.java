/*
 * Sets the CharKeypad's mode to one fixed value through setModeStatic; it sends no listener
 * notification itself.
 */
package com.melvivio.nfilter;

import android.view.View;

public class RelayoutClickListener3 implements View.OnClickListener {
    public final CharKeypad owner;
    public RelayoutClickListener3(CharKeypad outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        CharKeypad.setModeStatic(owner, -339311549335331991L);
    }
}
