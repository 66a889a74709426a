package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class FocusTouchListener implements View.OnTouchListener {

	public final KeypadController2 owner;

	public FocusTouchListener(KeypadController2 owner) {
		super();

		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent paramMotionEvent) {
		KeypadController2.getHandler(this.owner).postAtFrontOfQueue(new HideViewKeyboardTask(this, view));
		return false;
	}
}
