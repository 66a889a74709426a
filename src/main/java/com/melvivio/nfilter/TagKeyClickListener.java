/*
 * Appends the key tagged on a clicked view to the CharKeypad's input buffer, one encoded byte per
 * click, then notifies listeners.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterUtils;

public class TagKeyClickListener implements View.OnClickListener {
    public final CharKeypad target;

    public TagKeyClickListener(CharKeypad target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (!CharKeypad.canAcceptInput(this.target)) {
            return;
        }
        CharKeypad.nextInputIndex(this.target);
        // The view's tag must be a String. Only the first byte of the encoded result is kept, at
        // the position read after nextInputIndex has run.
        CharKeypad.getInputBuffer(this.target)[CharKeypad.getInputCount(this.target)] = NFilterUtils.getInstance().encode(((String)view.getTag()).getBytes())[0];
        // Code 0 goes out only after the byte is stored.
        CharKeypad.notifyListeners(this.target, 0L);
    }
}
