/*
 * Dismisses popups on each click. When the controller's seed value equals a fixed constant, the
 * button toggles between the mode tested first and either of two other modes, and swaps the
 * button's image and content description. With any other seed, the button only forces the first
 * mode and leaves the image as it is.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.ImageButton;

import com.melvivio.nfilter.util.NFilterUtils;

public class SymbolToggleListener2 implements View.OnClickListener {
	public final ButtonController owner;

	public SymbolToggleListener2(ButtonController owner) { this.owner = owner; }

	@Override
	public void onClick(View view) {
		ButtonController.dismissPopups(this.owner);

		if (ButtonController.getSeedValue(this.owner) == 4634733121445232331L) {
			// In the first mode, a click applies another state; in either of the other two modes,
			// it applies the first mode.
			if (ButtonController.getKeyboardMode(this.owner) == -7938207085153043026L) {
				((ImageButton) view).setImageResource(this.owner.getResourceId(
						ButtonController.getCustomKeyLabel(this.owner) != null && ButtonController.getCustomKeyLabel(this.owner).length() != 0 ? ButtonController.getCustomKeyLabel(this.owner) : FileStore.decodeString(""),
						ResourceKind.DRAWABLE
				));
				ButtonController.applyState(this.owner, -8357371130264045198L);
				((ImageButton) view).setContentDescription(!NFilterUtils.getInstance().getLanguage(this.owner.context).equals(ViewUtils.decodeString(""))? ViewUtils.decodeString(""): FileStore.decodeString(""));
			} else if (ButtonController.getKeyboardMode(this.owner) == -4249568308525616876L || ButtonController.getKeyboardMode(this.owner) == -6247240307665525874L) {
				((ImageButton) view).setImageResource(this.owner.getResourceId(
						ButtonController.getCustomLabel(this.owner) != null && ButtonController.getCustomLabel(this.owner).length() != 0 ? ButtonController.getCustomLabel(this.owner) : FileStore.decodeString(""),
						ResourceKind.DRAWABLE
				));
				ButtonController.applyState(this.owner, -7938207085153043026L);
				((ImageButton) view).setContentDescription(!NFilterUtils.getInstance().getLanguage(this.owner.context).equals(ViewUtils.decodeString(""))? ViewUtils.decodeString(""): FileStore.decodeString(""));
			}
			// Returning here keeps the fallback below from running when the seed matches.
			return;
		}

		// The state is applied only if the keyboard is not already in that mode.
		if (ButtonController.getKeyboardMode(this.owner) != -7938207085153043026L) {
			ButtonController.applyState(this.owner, -7938207085153043026L);
		}
	}
}
