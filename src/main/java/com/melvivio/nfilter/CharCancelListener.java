/*
 * Click handler that cancels an NFilterChar screen: it drops any pending message 100 on the
 * owner's handler, returns RESULT_CANCELED with code 110 in the owner's intent, and finishes.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class CharCancelListener implements View.OnClickListener {
	public final NFilterChar owner;

	public CharCancelListener(NFilterChar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.handler.removeMessages(100);
		Intent intent = owner.getIntent();
		intent.putExtra(AppRestarter.decode(""), 110);
		owner.setResult(Activity.RESULT_CANCELED, intent);
		owner.finish();
	}
}
