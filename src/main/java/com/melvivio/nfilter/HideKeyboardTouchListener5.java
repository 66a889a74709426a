/*
 * On any touch, posts a HideKeyboardRunnable3 for the touched view to the front of the EditHost
 * handler's queue.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class HideKeyboardTouchListener5 implements View.OnTouchListener {

	public final EditHost owner;

	public HideKeyboardTouchListener5(EditHost owner) {
		super();

		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		EditHost.getHandler(owner).postAtFrontOfQueue(new HideKeyboardRunnable3(this, view));
		// Returning false lets the view's own touch handling still run.
		return false;
	}

}
