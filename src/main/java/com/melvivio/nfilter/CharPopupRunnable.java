/*
 * Moves the keypad layout using the keypad root's y-coordinate on the screen and the display
 * layout's height, as a task run after it is posted.
 */
package com.melvivio.nfilter;

public class CharPopupRunnable implements Runnable {

	public final NFilterChar owner;

	public CharPopupRunnable(NFilterChar owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void run() {
		int[] location = new int[2];
		// location[0] gets x and location[1] gets y; only y is passed on.
		NFilterChar.getKeypadRoot(this.owner).getLocationOnScreen(location);
		NFilterChar.getKeypadLayout(this.owner).updatePosition(FileStore.decodeString(""), NFilterChar.getDisplayLayout(this.owner).getHeight(), location[1]);
	}
}
