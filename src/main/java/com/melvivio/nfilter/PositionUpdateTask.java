/*
 * Reads the keypad view's window position and passes its y coordinate, with the display layout
 * height, to the page view's updatePosition.
 */
package com.melvivio.nfilter;

public class PositionUpdateTask implements Runnable {
    public final NFilterSerialNum owner;
    public PositionUpdateTask(NFilterSerialNum outer) { owner = outer; }

    @Override
    public void run() {
        int[] location = new int[2];
        NFilterSerialNum.getKeypadView(owner).getLocationInWindow(location);
        NFilterSerialNum.getPageView(owner).updatePosition(MessageText.decode(""), NFilterSerialNum.getDisplayLayout(owner).getHeight(), location[1]);
    }
}
