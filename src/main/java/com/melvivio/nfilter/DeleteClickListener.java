package com.melvivio.nfilter;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
    public final SecureKeypadView owner;

    public DeleteClickListener(SecureKeypadView sKeypadView) {
        this.owner = sKeypadView;
    }

    public void onClick(View view) {
        this.owner.deleteLastInput();
    }
}
