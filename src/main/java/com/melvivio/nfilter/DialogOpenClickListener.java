/*
 * Click handler that opens a DialogHelper dialog over its NFilterNum host. The host serves as the
 * Context and must be an Activity. It passes the app package name and a map of five entries.
 */
package com.melvivio.nfilter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class DialogOpenClickListener implements View.OnClickListener {

    public final NFilterNum owner;
    public final int index;
    public final int tag;
    public DialogOpenClickListener(NFilterNum host, int idx, int tagValue) {
        owner = host;
        index = idx;
        tag = tagValue;
    }

    @Override
    public void onClick(View view) {

        String packageName = NFilterNum.getAppPackageName(owner);

        DialogHelper dialog = new DialogHelper(owner, packageName);

        Map<String, String> params = new HashMap<String, String>();
        // index and tag go in as decimal text, e.g. 7 becomes "7", because showDialog reads its
        // numeric entries with Integer.parseInt.
        params.put(NFilterInitializer.unscramble(""), "" + index);
        params.put(NFilterKeyManager.decryptString(""), "" + tag);
        params.put(NFilterInitializer.unscramble(""), NFilterKeyManager.decryptString(""));
        params.put(NFilterInitializer.unscramble(""), NFilterKeyManager.decryptString(""));
        params.put(NFilterInitializer.unscramble(""), NFilterKeyManager.decryptString(""));

        dialog.showDialog(params);
    }
}
