package com.melvivio.nfilter;

import android.view.View;

public class DisableButtonsClickListener2 implements View.OnClickListener {
    public final ButtonController owner;

    public DisableButtonsClickListener2(ButtonController buttonController) {
        this.owner = buttonController;
    }

    public void onClick(View view) {
        ButtonController.getPrimaryButton(this.owner).setEnabled(false);
        ButtonController.getSecondaryButton(this.owner).setEnabled(false);
        ButtonController.lockUntil(this.owner, -5743565934200411539L);
    }
}
