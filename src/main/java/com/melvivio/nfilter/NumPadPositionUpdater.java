/*
 * Runnable that reads the cancel view's position in its window and passes that y coordinate, with
 * the display layout height, to the keypad view's updatePosition.
 */
package com.melvivio.nfilter;

public class NumPadPositionUpdater implements Runnable {
	public final NFilterNum keypad;

	public NumPadPositionUpdater(NFilterNum keypad) {
		this.keypad = keypad;
	}

	@Override
	public void run() {
		int[] loc = new int[2];
		NFilterNum.getCancelView(keypad).getLocationInWindow(loc);
		NFilterNum.getKeypadView(keypad).updatePosition(NSaferCrypto.xorDecodeString(""), NFilterNum.getDisplayLayout(keypad).getHeight(), loc[1]);
	}
}
