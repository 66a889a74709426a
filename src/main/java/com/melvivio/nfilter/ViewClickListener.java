package com.melvivio.nfilter;

import android.view.View;

public class ViewClickListener implements View.OnClickListener {
    public final ViewHolder owner;

    public ViewClickListener(ViewHolder sKeypad) {
        this.owner = sKeypad;
    }

    public void onClick(View view) {
        ViewHolder.applyLayoutOf(this.owner, ViewHolder.loadDigitOrderOf(this.owner), true);
    }
}
