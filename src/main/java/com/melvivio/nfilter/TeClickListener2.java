package com.melvivio.nfilter;

import android.view.View;

public class TeClickListener2 implements View.OnClickListener {
    public final CharKeypad target;

    public TeClickListener2(CharKeypad target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        this.target.onInputReady();
    }
}
