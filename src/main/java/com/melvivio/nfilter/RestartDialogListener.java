/*
 * Dialog button listener that calls restartApp on its helper field, which must be assigned before
 * any click.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

public class RestartDialogListener implements DialogInterface.OnClickListener {
    public AppRestarter helper;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.restartApp();
    }
}
