package com.melvivio.nfilter;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final SecureKeypadView owner;

    public ActionClickListener(SecureKeypadView sKeypadView) {
        this.owner = sKeypadView;
    }

    public void onClick(View view) {
        this.owner.deleteLastInput();
    }
}
