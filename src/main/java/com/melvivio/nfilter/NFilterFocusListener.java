/*
 * When the view gains focus, opens the keypad through NFilter.launchKeypad with the same settings
 * and fixed arguments as NFilterClickListener, unless the filter's focus-ignore flag is set.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NFilterFocusListener implements View.OnFocusChangeListener {

    public int keypadType;
    public int innerKeypadType;
    public int allowMaxCount;
    public int completeCount;
    public String completeDesc;
    public String completeInfo;
    public String completeMessage;

    public NFilter filter;

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && !NFilter.isFocusIgnored(this.filter)) {
            NFilter.launchKeypad(
                    this.filter,
                    view,
                    this.keypadType,
                    this.completeMessage,
                    this.completeCount + "",
                    this.completeDesc,
                    this.completeInfo,
                    this.innerKeypadType,
                    true,
                    false,
                    1,
                    this.allowMaxCount
            );
        }
        // The flag is cleared on every focus change, gained or lost, so once set it holds back
        // only the next focus event.
        NFilter.setFocusIgnored(this.filter, false);
    }
}
