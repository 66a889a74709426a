/*
 * Copies a toggle button's new checked state into the DialogHelper, then sets the button from the
 * helper's stored value, so the view shows what the helper holds.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.ToggleButton;

public class ToggleCheckListener implements View.OnClickListener {
    public final DialogHelper owner;

    public ToggleCheckListener(DialogHelper owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        DialogHelper.setChecked(this.owner, ((ToggleButton) view).isChecked());
        ((ToggleButton) view).setChecked(DialogHelper.isChecked(this.owner));
    }
}
