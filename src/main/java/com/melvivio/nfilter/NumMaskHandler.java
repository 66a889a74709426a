/*
 * Masks the newest character in one of the keypad view's two text fields: what 100 targets
 * editText, what 200 targets secondEditText, and any other value changes nothing. The last
 * character becomes a bullet and the cursor moves to the end, so "12•3" becomes "12••". An empty
 * field is left as it is.
 */
package com.melvivio.nfilter;

import android.os.Handler;
import android.os.Message;

public class NumMaskHandler extends Handler {
    public final NFilterNum numFilter;

    public NumMaskHandler(NFilterNum numFilter) {
        super();
        this.numFilter = numFilter;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        String text;
        if (what != 100) {
            if (what == 200 && NFilterNum.getKeypadView(this.numFilter).secondEditText.getText().length() != 0) {
                text = NFilterNum.getKeypadView(this.numFilter).secondEditText.getText().toString();
                int end = text.length() - 1;
                text = text.substring(0, end);
                text = text + Character.toString('\u2022');
                NFilterNum.getKeypadView(this.numFilter).secondEditText.setText(text);
                // setText would move the cursor, so this puts it back after the last character for
                // the next input.
                NFilterNum.getKeypadView(this.numFilter).secondEditText.setSelection(text.length());
            }
        } else if (NFilterNum.getKeypadView(this.numFilter).editText.getText().length() != 0) {
            text = NFilterNum.getKeypadView(this.numFilter).editText.getText().toString();
            int end = text.length() - 1;
            text = text.substring(0, end);
            text = text + Character.toString('\u2022');
            NFilterNum.getKeypadView(this.numFilter).editText.setText(text);
            NFilterNum.getKeypadView(this.numFilter).editText.setSelection(text.length());
        }
        super.handleMessage(msg);
    }
}
