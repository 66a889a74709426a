/*
 * A dialog button listener that ignores its constructor argument and does nothing when clicked.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(DialogHelper requestSender) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
