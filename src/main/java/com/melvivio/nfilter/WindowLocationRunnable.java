/*
 * Moves the keypad layout using the keypad root's y-coordinate within its window, not on the
 * screen, and the display layout's height.
 */
package com.melvivio.nfilter;

public class WindowLocationRunnable implements Runnable {

	public final NFilterChar owner;

	public WindowLocationRunnable(NFilterChar owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void run() {
		int[] location = new int[2];
		// location[1] holds the y value; location[0] holds x and is not used.
		NFilterChar.getKeypadRoot(this.owner).getLocationInWindow(location);
		NFilterChar.getKeypadLayout(this.owner).updatePosition(ViewUtils.decodeString(""), NFilterChar.getDisplayLayout(this.owner).getHeight(), location[1]);
	}

}
