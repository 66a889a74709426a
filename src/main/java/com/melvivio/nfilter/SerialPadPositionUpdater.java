/*
 * Runnable that reads the keypad view's position in its window and passes that y coordinate,
 * together with the display layout height, to the page view's updatePosition.
 */
package com.melvivio.nfilter;

import com.melvivio.nfilter.command.view.NFilterTO;

public class SerialPadPositionUpdater implements Runnable {
	public final NFilterSerialNum owner;

	public SerialPadPositionUpdater(NFilterSerialNum owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		int[] loc = new int[2];
		NFilterSerialNum.getKeypadView(owner).getLocationInWindow(loc);
		NFilterSerialNum.getPageView(owner).updatePosition(NFilterTO.decode(""), NFilterSerialNum.getDisplayLayout(owner).getHeight(), loc[1]);
	}
}
