package com.melvivio.nfilter;

import android.view.View;
import android.widget.ImageButton;

import com.melvivio.nfilter.util.NFilterUtils;

public class ToggleClickListener implements View.OnClickListener {
	public final SecureKeypad2 owner;

	public ToggleClickListener(SecureKeypad2 owner) { this.owner = owner; }

	@Override
	public void onClick(View view) {
		SecureKeypad2.hidePopups(this.owner);

		if (SecureKeypad2.getSeed(this.owner) == 4634733121445232331L) {
			if (SecureKeypad2.getKeyboardMode(this.owner) == -7938207085153043026L) {
				((ImageButton) view).setImageResource(this.owner.getResourceId(
						SecureKeypad2.getCustomKeyLabel(this.owner) != null && SecureKeypad2.getCustomKeyLabel(this.owner).length() != 0 ? SecureKeypad2.getCustomKeyLabel(this.owner) : FileStore.decodeString(""),
						ResourceKind.DRAWABLE
				));
				SecureKeypad2.applyStateStatic(this.owner, -8357371130264045198L);
				((ImageButton) view).setContentDescription(!NFilterUtils.getInstance().getSetting(this.owner.settingValue).equals(ViewUtils.decodeString(""))? ViewUtils.decodeString(""): FileStore.decodeString(""));
			} else if (SecureKeypad2.getKeyboardMode(this.owner) == -4249568308525616876L || SecureKeypad2.getKeyboardMode(this.owner) == -6247240307665525874L) {
				((ImageButton) view).setImageResource(this.owner.getResourceId(
						SecureKeypad2.getCustomLabel(this.owner) != null && SecureKeypad2.getCustomLabel(this.owner).length() != 0 ? SecureKeypad2.getCustomLabel(this.owner) : FileStore.decodeString(""),
						ResourceKind.DRAWABLE
				));
				SecureKeypad2.applyStateStatic(this.owner, -7938207085153043026L);
				((ImageButton) view).setContentDescription(!NFilterUtils.getInstance().getSetting(this.owner.settingValue).equals(ViewUtils.decodeString(""))? ViewUtils.decodeString(""): FileStore.decodeString(""));
			}
			return;
		}

		if (SecureKeypad2.getKeyboardMode(this.owner) != -7938207085153043026L) {
			SecureKeypad2.applyStateStatic(this.owner, -7938207085153043026L);
		}
	}
}
