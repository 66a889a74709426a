package com.melvivio.nfilter;

import android.view.View;

public class CmClickListener implements View.OnClickListener {
    public final SecureKeypad target;

    public CmClickListener(SecureKeypad target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        SecureKeypad.fireNotify(this.target, 7265331176354107495L);
    }
}
