package com.melvivio.nfilter;

import android.content.DialogInterface;

public class DialogDismissListener2 implements DialogInterface.OnClickListener {
    public AppRestarter helper;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.restartApp();
    }
}
