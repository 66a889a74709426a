package com.melvivio.nfilter;

import android.view.View;

public class DisableClickListener implements View.OnClickListener {
    public final ButtonController owner;
    public DisableClickListener(ButtonController outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        ButtonController.getSecondButton(owner).setEnabled(false);
        ButtonController.getFirstButton(owner).setEnabled(false);
        ButtonController.getClearButton(owner).setEnabled(false);
        ButtonController.getShiftButton(owner).setEnabled(false);
        ButtonController.getIndicatorButton(owner).setEnabled(false);
        ButtonController.getLastButton(owner).setEnabled(false);
        ButtonController.hidePopups(owner);
        ButtonController.dispatchSendResult(owner, -5743565934200411539L);
    }
}
