package com.melvivio.nfilter;

public class LocationRunnable implements Runnable {
    public final NFilterNum view;

    public LocationRunnable(NFilterNum view) {
        this.view = view;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        NFilterNum.getCancelView(view).getLocationInWindow(location);
        NFilterNum.getKeypadView(view).updatePosition(
                StringDecoderA.xorDecodeString(""),
                NFilterNum.getDisplayLayout(view).getHeight(),
                location[1]);
    }
}
