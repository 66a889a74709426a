package com.melvivio.nfilter;

import android.content.DialogInterface;

import java.util.Map;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final RequestSender request;

    public DialogConfirmListener(RequestSender request) {
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new FileStore(
                RequestSender.getContext(request)).
                saveFlag(RequestSender.isChecked(request));
        if (RequestSender.isChecked(request)) {
            Map<String, String> params =
                    new NetworkParamsProvider().connectedParams(
                            RequestSender.getContext(request));
            if (params != null) {
                request.showConfirmDialog(params);
            }
        }
    }
}
