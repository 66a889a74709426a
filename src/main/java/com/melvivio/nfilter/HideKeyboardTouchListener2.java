/*
 * On any touch, posts a HideViewKeyboardTask for the touched view to the front of the MessageText
 * handler's queue.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class HideKeyboardTouchListener2 implements View.OnTouchListener {

	public final MessageText owner;

	public HideKeyboardTouchListener2(MessageText owner) {
		super();

		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		MessageText.getHandler(this.owner).postAtFrontOfQueue(new HideViewKeyboardTask(this, view));
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
