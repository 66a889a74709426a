package com.melvivio.nfilter;

import android.view.View;

public class DeleteClickListener4 implements View.OnClickListener {
    public final ViewHolder owner;
    public DeleteClickListener4(ViewHolder outer) { owner = outer; }

    @Override
    public void onClick(View view){ owner.deleteLastInput(); }
}
