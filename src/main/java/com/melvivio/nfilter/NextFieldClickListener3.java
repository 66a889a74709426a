/*
 * Sends a fixed result code through ButtonController.sendResult, the same code
 * NextFieldClickListener6 gives CharKeypad listeners.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NextFieldClickListener3 implements View.OnClickListener {
    public final ButtonController owner;
    public NextFieldClickListener3(ButtonController outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        ButtonController.sendResult(owner, 660169175562888022L);
    }
}
