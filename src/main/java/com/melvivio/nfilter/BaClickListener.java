package com.melvivio.nfilter;

import android.view.View;

public class BaClickListener implements View.OnClickListener {
    public final ButtonController target;

    public BaClickListener(ButtonController handler) {
        this.target = handler;
    }

    @Override
    public void onClick(View v) {
        ButtonController.sendResult(this.target, 660169175562888022L);
    }
}
