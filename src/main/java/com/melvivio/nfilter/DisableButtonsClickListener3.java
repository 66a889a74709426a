package com.melvivio.nfilter;

import android.view.View;

public class DisableButtonsClickListener3 implements View.OnClickListener {

    public final ViewLayoutHelper owner;

    public DisableButtonsClickListener3(ViewLayoutHelper textEntryView) {
        this.owner = textEntryView;
    }

    @Override
    public void onClick(View view) {
        ViewLayoutHelper.getFirstButton(this.owner).setEnabled(false);
        ViewLayoutHelper.getSecondButton(this.owner).setEnabled(false);
        ViewLayoutHelper.dispatchEvent(this.owner, -5743565934200411539L);
    }
}
