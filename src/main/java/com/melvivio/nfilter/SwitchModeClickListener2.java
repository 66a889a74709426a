package com.melvivio.nfilter;

import android.view.View;

public class SwitchModeClickListener2 implements View.OnClickListener {
    public final DismissTarget owner;

    public SwitchModeClickListener2(DismissTarget owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        if (DismissTarget.getMode(this.owner) == -7938207085153043026L) {
            DismissTarget.setModeStatic(this.owner, -8357371130264045198L);
        } else if (this.owner.settings.getInputMode() != 2 && DismissTarget.getMode(this.owner) != -4249568308525616876L) {
            DismissTarget.setModeStatic(this.owner, -8357371130264045198L);
        }
    }
}
