/*
 * Forwards each tap to the controller's deleteLastInput; unlike DeleteClickListener3 it leaves any
 * open popups alone.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteClickListener2 implements View.OnClickListener {
    public final ButtonController owner;
    public DeleteClickListener2(ButtonController outer) { owner = outer; }

    @Override
    public void onClick(View view){ owner.deleteLastInput(); }
}
