package com.melvivio.nfilter;

import android.view.View;

public class LocationClickListener implements View.OnClickListener {
    public final DigitKeypad owner;
    public final int[] positions;

    public LocationClickListener(DigitKeypad textEntryLayout, int[] iArr) {
        this.owner = textEntryLayout;
        this.positions = iArr;
    }

    @Override
    public void onClick(View v) {
        DigitKeypad.onDigitSelectedOf(this.owner, v, this.positions);
    }
}
