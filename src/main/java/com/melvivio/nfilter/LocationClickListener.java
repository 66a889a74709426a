package com.melvivio.nfilter;

import android.view.View;

public class LocationClickListener implements View.OnClickListener {
    public final ViewHolder owner;
    public final int[] positions;

    public LocationClickListener(ViewHolder textEntryLayout, int[] iArr) {
        this.owner = textEntryLayout;
        this.positions = iArr;
    }

    @Override
    public void onClick(View v) {
        ViewHolder.onDigitSelectedOf(this.owner, v, this.positions);
    }
}
