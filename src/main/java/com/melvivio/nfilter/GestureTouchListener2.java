/*
 * Touch listener that feeds each event to a GestureDetector driven by SwipeGestureListener and
 * returns whether the detector consumed it; both flag methods always return false.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener2 implements View.OnTouchListener {
	private final GestureDetector detector = new GestureDetector(new SwipeGestureListener(this,null));

	public boolean shouldIntercept() {
		return false;
	}

	public boolean isScrollEnabled()
	{
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		return detector.onTouchEvent(e);
	}
}
