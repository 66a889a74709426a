package com.melvivio.nfilter;

import android.view.View;

public class FcClickListener implements View.OnClickListener {
    public final SecureKeypadView target;

    public FcClickListener(SecureKeypadView target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        SecureKeypadView.notifyListenersOf(this.target, 660169175562888022L);
    }
}
