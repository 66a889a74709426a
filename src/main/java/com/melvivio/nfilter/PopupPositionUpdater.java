/*
 * Places the MessageText container so that its bottom edge sits at a given vertical offset, then
 * makes the container and the tagged layout visible.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterUtils;

public class PopupPositionUpdater implements Runnable {

	public final MessageText owner;

	/**
	 * Target y for the container's bottom, before the status bar height is taken off.
	 */
	public final int topOffset;

	public PopupPositionUpdater(MessageText owner, int topOffset) {
		super();

		this.owner = owner;

		this.topOffset = topOffset;
	}

	@Override
	public void run() {
		MessageText.getContainerLayout(this.owner).postInvalidate();
		MessageText.getRootLayout(this.owner).postInvalidate();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Example: offset 1200, status bar 60 and container height 200 give a top margin of 940.
		layoutParams.topMargin = this.topOffset - NFilterUtils.getStatusBarHeight(MessageText.getActivity(this.owner)) - MessageText.getContainerLayout(this.owner).getHeight();
		MessageText.getContainerLayout(this.owner).setLayoutParams(layoutParams);
		// The container and the tagged layout are shown only after the new margin is set.
		MessageText.getContainerLayout(this.owner).setVisibility(View.VISIBLE);
		MessageText.getTaggedLayout(this.owner).setVisibility(View.VISIBLE);
	}

}
