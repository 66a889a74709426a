/*
 * Broadcast receiver that ends its NFilterSerialNum activity on any broadcast it gets. It returns
 * RESULT_CANCELED with the received intent plus an int extra of 110.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvivio.nfilter.command.view.NFilterTO;

public class ResultCloseReceiver extends BroadcastReceiver {
    public final NFilterSerialNum activity;
    public ResultCloseReceiver(NFilterSerialNum host) { activity = host; }

    @Override
    public void onReceive(Context ctx, Intent data) {
        data.putExtra(NFilterTO.decode(""), 110);
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
