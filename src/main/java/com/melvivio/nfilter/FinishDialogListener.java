/*
 * Dialog button listener that finishes the activity held by its DialogHelper when the button is
 * pressed.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

public class FinishDialogListener implements DialogInterface.OnClickListener {

	public final DialogHelper owner;

	public FinishDialogListener(DialogHelper owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		DialogHelper.getActivity(this.owner).finish();
	}
}
