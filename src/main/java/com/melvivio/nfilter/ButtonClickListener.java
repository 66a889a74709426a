package com.melvivio.nfilter;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final ButtonController owner;

    public ButtonClickListener(ButtonController s) {
        this.owner = s;
    }

    @Override
    public void onClick(View btn) {
        ButtonController.sendResult(owner, 660169175562888022L);
    }
}
