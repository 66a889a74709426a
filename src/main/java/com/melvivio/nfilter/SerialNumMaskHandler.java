/*
 * Masks the newest character in the serial number page view: what 100 targets primaryEditText,
 * what 200 targets secondaryEditText, and any other value does nothing. The last character is
 * replaced with a bullet and the cursor moves to the end, so "AB•C" becomes "AB••". An empty field
 * stays unchanged, and the message still reaches Handler's own handling.
 */
package com.melvivio.nfilter;

import android.os.Handler;
import android.os.Message;

public class SerialNumMaskHandler extends Handler {
    public final NFilterSerialNum serialNum;

    public SerialNumMaskHandler(NFilterSerialNum serialNum) {
        super();
        this.serialNum = serialNum;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what != 100) {
            if (what == 200) {
                String text = NFilterSerialNum.getPageView(this.serialNum).secondaryEditText.getText().toString();
                if (text.length() != 0) {
                    int end = text.length() - 1;
                    text = text.substring(0, end);
                    text = text + Character.toString('\u2022');
                    NFilterSerialNum.getPageView(this.serialNum).secondaryEditText.setText(text);
                    NFilterSerialNum.getPageView(this.serialNum).secondaryEditText.setSelection(text.length());
                }
            }
        } else {
            // Works like the 200 branch but on the primary field; setSelection puts the cursor
            // back after setText has moved it.
            String text = NFilterSerialNum.getPageView(this.serialNum).primaryEditText.getText().toString();
            if (text.length() != 0) {
                int end = text.length() - 1;
                text = text.substring(0, end);
                text = text + Character.toString('\u2022');
                NFilterSerialNum.getPageView(this.serialNum).primaryEditText.setText(text);
                NFilterSerialNum.getPageView(this.serialNum).primaryEditText.setSelection(text.length());
            }
        }
        super.handleMessage(msg);
    }
}
