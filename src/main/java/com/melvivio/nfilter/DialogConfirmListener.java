/*
 * Saves the dialog's checkbox state through FileStore when the button is pressed. Only when the
 * box was checked does it gather parameters from NetworkParamsProvider and open a confirmation
 * dialog with them.
 */
package com.melvivio.nfilter;

import android.content.DialogInterface;

import java.util.Map;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final DialogHelper request;

    public DialogConfirmListener(DialogHelper request) {
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new FileStore(
                DialogHelper.getContext(request)).
                saveFlag(DialogHelper.isChecked(request));
        if (DialogHelper.isChecked(request)) {
            Map<String, String> params =
                    new NetworkParamsProvider().connectedParams(
                            DialogHelper.getContext(request));
            // connectedParams can yield null; in that case the confirmation dialog is not shown.
            if (params != null) {
                request.showConfirmDialog(params);
            }
        }
    }
}
