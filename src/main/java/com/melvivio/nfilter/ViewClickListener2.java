package com.melvivio.nfilter;

import android.view.View;

public class ViewClickListener2 implements View.OnClickListener {
    public final KeypadPanel owner;
    public final int[] firstIds;
    public final int[] secondIds;

    public ViewClickListener2(KeypadPanel owner, int[] firstIds, int[] secondIds) {
        this.owner = owner;
        this.firstIds = firstIds;
        this.secondIds = secondIds;
    }

    @Override
    public void onClick(View view) {
        KeypadPanel.handleClick(this.owner, view, this.firstIds, this.secondIds);
    }
}
