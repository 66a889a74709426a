package com.melvivio.nfilter;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

public class PopupPositionUpdater implements Runnable {

	public final KeypadController2 owner;

	public final int topOffset;

	public PopupPositionUpdater(KeypadController2 owner, int topOffset) {
		super();

		this.owner = owner;

		this.topOffset = topOffset;
	}

	@Override
	public void run() {
		KeypadController2.getPopupView(this.owner).postInvalidate();
		KeypadController2.getKeyboardView(this.owner).postInvalidate();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
		layoutParams.topMargin = this.topOffset - NFilterUtils.getStatusBarHeight(KeypadController2.getContext(this.owner)) - KeypadController2.getPopupView(this.owner).getHeight();
		KeypadController2.getPopupView(this.owner).setLayoutParams(layoutParams);
		KeypadController2.getPopupView(this.owner).setVisibility(View.VISIBLE);
		KeypadController2.getPreviewView(this.owner).setVisibility(View.VISIBLE);
	}

}
