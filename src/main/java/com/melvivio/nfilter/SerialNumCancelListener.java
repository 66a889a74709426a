package com.melvivio.nfilter;

import android.content.Intent;
import android.view.View;

import com.melvivio.nfilter.util.SecurityHelper;

public class SerialNumCancelListener implements View.OnClickListener {
    public final NFilterSerialNum activity;

    public SerialNumCancelListener(NFilterSerialNum activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.timeoutHandler.removeMessages(100);
        this.activity.timeoutHandler.removeMessages(200);
        Intent onBackPressed = this.activity.getIntent();
        onBackPressed.putExtra(SecurityHelper.decode(""), 110);
        this.activity.setResult(0, onBackPressed);
        this.activity.finish();
    }
}
