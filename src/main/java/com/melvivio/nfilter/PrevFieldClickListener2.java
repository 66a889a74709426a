/*
 * Click listener that passes each click on its view to ButtonController.sendResult, with its owner
 * and a fixed constant.
 */
package com.melvivio.nfilter;

import android.view.View;

public class PrevFieldClickListener2 implements View.OnClickListener {
    public final ButtonController owner;

    public PrevFieldClickListener2(ButtonController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ButtonController.sendResult(owner, 7265331176354107495L);
    }
}
