/*
 * On a click, builds a map of string parameters and hands it to a new DialogHelper for the
 * serial-number owner's package. The map holds the position and view id as decimal strings plus
 * several fixed decoded entries.
 */
package com.melvivio.nfilter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class DialogOpenClickListener2 implements View.OnClickListener {
    public final int position;
    public final int viewId;
    public final NFilterSerialNum serialNum;

    public DialogOpenClickListener2(NFilterSerialNum serialNum, int position, int viewId) {
        this.serialNum = serialNum;
        this.position = position;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        DialogHelper sender = new DialogHelper(this.serialNum, NFilterSerialNum.getAppPackageName(this.serialNum));
        Map<String, String> params = new HashMap<>();
        // A HashMap keeps one value per key, so if two decoded keys are equal, the later put
        // replaces the earlier value before showDialog sees the map.
        params.put(StringDecoderA.decode(""), "" + this.position);
        params.put(AppRestarter.decode(""), "" + this.viewId);
        params.put(StringDecoderA.decode(""), AppRestarter.decode(""));
        params.put(StringDecoderA.decode(""), AppRestarter.decode(""));
        params.put(StringDecoderA.decode(""), AppRestarter.decode(""));
        sender.showDialog(params);
    }
}
