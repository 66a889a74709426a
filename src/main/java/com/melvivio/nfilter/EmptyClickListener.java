package com.melvivio.nfilter;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener(SecureKeypad2 keypad) {
    }

    @Override
    public void onClick(View v) {

    }
}
