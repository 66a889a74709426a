package com.melvivio.nfilter;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

public class PopupPositionUpdater implements Runnable {

	public final MessageText owner;

	public final int topOffset;

	public PopupPositionUpdater(MessageText owner, int topOffset) {
		super();

		this.owner = owner;

		this.topOffset = topOffset;
	}

	@Override
	public void run() {
		MessageText.getPopupView(this.owner).postInvalidate();
		MessageText.getKeyboardView(this.owner).postInvalidate();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = this.topOffset - NFilterUtils.getStatusBarHeight(MessageText.getContext(this.owner)) - MessageText.getPopupView(this.owner).getHeight();
		MessageText.getPopupView(this.owner).setLayoutParams(layoutParams);
		MessageText.getPopupView(this.owner).setVisibility(View.VISIBLE);
		MessageText.getPreviewView(this.owner).setVisibility(View.VISIBLE);
	}

}
