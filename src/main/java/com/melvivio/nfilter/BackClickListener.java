package com.melvivio.nfilter;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final ButtonController owner;
    public BackClickListener(ButtonController outer) { owner = outer; }

    @Override
    public void onClick(View view){ owner.deleteLastInput(); }
}
