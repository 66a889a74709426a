package com.melvivio.nfilter;

import android.view.View;

public class ViewCloseClickListener implements View.OnClickListener {
    public final ButtonController owner;
    public ViewCloseClickListener(ButtonController outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        ButtonController.dismissPopups(owner);
        owner.onInputReady();
    }
}
