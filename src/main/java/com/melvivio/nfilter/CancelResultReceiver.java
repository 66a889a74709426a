/*
 * Ends the keypad screen as cancelled whenever its broadcast arrives. The received intent gets one
 * extra and is handed back as the activity result.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CancelResultReceiver extends BroadcastReceiver {
    public final NFilterNum activity;

    public CancelResultReceiver(NFilterNum activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent result) {
        result.putExtra(ViewUtils.decodeString(""), 110);
        this.activity.setResult(Activity.RESULT_CANCELED, result);
        // finish runs only after setResult, so the cancelled result and its extra are what the
        // caller receives.
        this.activity.finish();
    }
}
