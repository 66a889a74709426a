/*
 * Dialog button listener whose click handler does nothing; the DialogHelper passed in is not kept.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {

	public DialogDismissListener(DialogHelper owner) {
		super();
	}


	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	}


}
