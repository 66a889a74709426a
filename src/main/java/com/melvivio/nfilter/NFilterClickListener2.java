/*
 * On click, clears the filter's focus-ignored flag and opens a keypad for the stored view with the
 * stored values, passing the index as text.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NFilterClickListener2 implements View.OnClickListener {
    public int mode;
    public long id;
    public NFilter filter;
    public int index;
    public String text;
    public View view;
    public String hint;
    public String tag;
    public int flags;

    @Override
    public void onClick(View v) {
        NFilter.setFocusIgnored(this.filter, false);
        NFilter.launchKeypad(this.filter, this.view, this.id, this.text, "" + this.index, this.tag, this.hint, this.mode, false, false, 1, this.flags);
    }
}
