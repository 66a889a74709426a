package com.melvivio.nfilter;

import android.view.View;

public class HideOnClickListener implements View.OnClickListener {

    public final ButtonController owner;

    public HideOnClickListener(ButtonController btnCtrl) {
        this.owner = btnCtrl;
    }

    @Override
    public void onClick(View button) {
        ButtonController.getTargetView(owner).setVisibility(View.GONE);
        ButtonController.sendEvent(owner, 203009789166367937L);
    }

}
