package com.melvivio.nfilter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CancelResultReceiver extends BroadcastReceiver {
    public final NFilterNum activity;

    public CancelResultReceiver(NFilterNum nFilterNumView) {
        this.activity = nFilterNumView;
    }

    @Override
    public void onReceive(Context context, Intent result) {
        result.putExtra(ViewUtils.decodeString(""), 110);
        this.activity.setResult(0, result);
        this.activity.finish();
    }
}
