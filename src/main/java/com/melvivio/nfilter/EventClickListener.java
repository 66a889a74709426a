package com.melvivio.nfilter;

import android.view.View;

public class EventClickListener implements View.OnClickListener {
    public final KeypadView owner;

    public EventClickListener(KeypadView keypadView) {
        this.owner = keypadView;
    }

    @Override
    public void onClick(View v) {
        KeypadView.notifyListenersOf(this.owner, 660169175562888022L);
    }
}
