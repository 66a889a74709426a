/*
 * Cancels the NFilterSerialNum activity on click, following the same steps as NumCancelListener
 * but using the activity's timeoutHandler and a key from SecurityHelper.decode.
 */
package com.melvivio.nfilter;

import android.app.Activity;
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
        // Both messages are removed before finishing so that neither is delivered afterwards.
        this.activity.timeoutHandler.removeMessages(100);
        this.activity.timeoutHandler.removeMessages(200);
        // The activity's launching intent is reused as the result, carrying the code 110.
        Intent intent = this.activity.getIntent();
        intent.putExtra(SecurityHelper.decode(""), 110);
        this.activity.setResult(Activity.RESULT_CANCELED, intent);
        this.activity.finish();
    }
}
