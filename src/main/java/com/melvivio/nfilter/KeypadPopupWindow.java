/*
 * PopupWindow subclass whose sized constructor always creates the popup non-focusable, so it does
 * not take input focus.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.PopupWindow;

public class KeypadPopupWindow extends PopupWindow {
	public KeypadPopupWindow() {
	}

	public KeypadPopupWindow(View view, int width, int height) {
		super(view, width, height, false);
	}
}
