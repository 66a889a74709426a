/*
 * Finishes the given NFilterChar activity as cancelled when a broadcast arrives, and hands back
 * the received intent with the code 110 added under the key that SecurityHelper.decode returns.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvivio.nfilter.util.SecurityHelper;

public class CharCancelReceiver extends BroadcastReceiver {
    public final NFilterChar activity;

    public CharCancelReceiver(NFilterChar activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra goes into the broadcast's own intent, and that intent becomes the activity
        // result, not the intent the activity was started with.
        intent.putExtra(SecurityHelper.decode(""), 110);
        this.activity.setResult(Activity.RESULT_CANCELED, intent);
        this.activity.finish();
    }
}
