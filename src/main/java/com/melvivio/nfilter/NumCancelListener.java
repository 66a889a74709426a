package com.melvivio.nfilter;

import android.content.Intent;
import android.view.View;

public class NumCancelListener implements View.OnClickListener {
    public final NFilterNum activity;

    public NumCancelListener(NFilterNum activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.handler.removeMessages(100);
        this.activity.handler.removeMessages(200);
        Intent onBackPressed = this.activity.getIntent();
        onBackPressed.putExtra(StringCipher.decryptString(""), 110);
        this.activity.setResult(0, onBackPressed);
        this.activity.finish();
    }
}
