package com.melvivio.nfilter;

import android.view.View;

public class StateClickListener2 implements View.OnClickListener {
    public final KeypadView2 owner;

    public StateClickListener2(KeypadView2 keypadView2) {
        this.owner = keypadView2;
    }

    public void onClick(View view) {
        if (KeypadView2.getMode(this.owner) == -7938207085153043026L) {
            KeypadView2.setModeStatic(this.owner, -8357371130264045198L);
        } else if (this.owner.settings.getDisplayMode() != 2 && KeypadView2.getMode(this.owner) != -4249568308525616876L) {
            KeypadView2.setModeStatic(this.owner, -8357371130264045198L);
        }
    }
}
