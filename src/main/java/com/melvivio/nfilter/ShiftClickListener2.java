package com.melvivio.nfilter;

import android.view.View;

public class ShiftClickListener2 implements View.OnClickListener {
    public final DismissTarget owner;

    public ShiftClickListener2(DismissTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.settings.getInputMode() != 2 && this.owner.settings.getInputMode() != 1) {
            DismissTarget.setModeStatic(this.owner, 854218771530054135L);
        }
    }
}
