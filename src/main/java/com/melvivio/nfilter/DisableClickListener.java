/*
 * Disables the refresh, delete, switch, fixed-key, shift and symbol buttons and dismisses popups.
 * It then sends the fixed result code that DoneClickListener4 and DoneClickListener5 also send.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DisableClickListener implements View.OnClickListener {
    public final ButtonController owner;
    public DisableClickListener(ButtonController outer) { owner = outer; }

    @Override
    public void onClick(View view) {
        // The buttons are disabled before the result goes out, so no further key taps arrive while
        // it is handled.
        ButtonController.getRefreshButton(owner).setEnabled(false);
        ButtonController.getDeleteButton(owner).setEnabled(false);
        ButtonController.getSwitchButton(owner).setEnabled(false);
        ButtonController.getFixedKeyButton(owner).setEnabled(false);
        ButtonController.getShiftButton(owner).setEnabled(false);
        ButtonController.getSymbolButton(owner).setEnabled(false);
        ButtonController.dismissPopups(owner);
        ButtonController.sendResult(owner, -5743565934200411539L);
    }
}
