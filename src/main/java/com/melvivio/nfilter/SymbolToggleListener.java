/*
 * Switches a CharKeypad between its symbol modes on click, and in one layout also swaps the button
 * image to match the new mode.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.ImageButton;

public class SymbolToggleListener implements View.OnClickListener {
    public final CharKeypad target;

    public SymbolToggleListener(CharKeypad target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // In this layout the mode cycles two ways: the first mode moves to another, and either of
        // two further modes returns to the first; any other mode is left alone.
        if (CharKeypad.getLayoutCode(this.target) == 4634733121445232331L) {
            // The clicked view must be an ImageButton here. The image is looked up by name at run
            // time, and getIdentifier yields 0 when no resource matches.
            if (CharKeypad.getMode(this.target) == -7938207085153043026L) {
                ((ImageButton)view).setImageResource(this.target.resources.getIdentifier(FileStore.decodeString(""), FileStore.decodeString(""), this.target.packageName));
                CharKeypad.setModeStatic(this.target, -8357371130264045198L);
                return;
            }
            if (CharKeypad.getMode(this.target) == -4249568308525616876L || CharKeypad.getMode(this.target) == -6247240307665525874L) {
                ((ImageButton)view).setImageResource(this.target.resources.getIdentifier(FileStore.decodeString(""), FileStore.decodeString(""), this.target.packageName));
                CharKeypad.setModeStatic(this.target, -7938207085153043026L);
                return;
            }
        }
        else if (CharKeypad.getMode(this.target) != -7938207085153043026L) {
            // In every other layout only the mode changes, and the button image stays as it is.
            CharKeypad.setModeStatic(this.target, -7938207085153043026L);
        }
    }
}
