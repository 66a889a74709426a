package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class KeyTouchListener3 implements View.OnTouchListener {
    public final int[] keyIds;
    public final DigitKeypad holder;

    public KeyTouchListener3(DigitKeypad holder, int[] ids) {
        this.holder = holder;
        this.keyIds = ids;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int keyCode = holder.randomIndexExcluding(10,
                    (Integer) view.getTag());
            DigitKeypad.setSelectedIndex(holder, keyCode);
            holder.buttons[DigitKeypad.getSelectedIndex(holder)].setPressed(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.buttons[DigitKeypad.getSelectedIndex(holder)].setPressed(false);
            DigitKeypad.onDigitSelectedOf(this.holder, view, keyIds);
        }
        return false;
    }
}
