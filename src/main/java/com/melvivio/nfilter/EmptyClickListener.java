/*
 * A click listener that does nothing; it takes the ButtonController argument and ignores it.
 */
package com.melvivio.nfilter;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(ButtonController keypad) {
    }

    @Override
    public void onClick(View v) {

    }
}
