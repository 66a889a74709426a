/*
 * Cancels the NFilterNum activity on click: it stops the pending handler messages, marks the
 * activity's own intent with the code 110, and finishes with RESULT_CANCELED.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class NumCancelListener implements View.OnClickListener {
    public final NFilterNum activity;

    public NumCancelListener(NFilterNum activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Removing messages 100 and 200 before finishing keeps either one from being delivered
        // afterwards.
        this.activity.handler.removeMessages(100);
        this.activity.handler.removeMessages(200);
        Intent intent = this.activity.getIntent();
        // The extra's key comes from StringCipher.decryptString; 110 is the same code the other
        // cancel paths attach.
        intent.putExtra(StringCipher.decryptString(""), 110);
        this.activity.setResult(Activity.RESULT_CANCELED, intent);
        this.activity.finish();
    }
}
