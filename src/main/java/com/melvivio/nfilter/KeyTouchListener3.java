package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class KeyTouchListener3 implements View.OnTouchListener {
    public final int[] keyIds;
    public final ViewHolder holder;

    public KeyTouchListener3(ViewHolder holder, int[] ids) {
        this.holder = holder;
        this.keyIds = ids;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int keyCode = holder.randomIndexExcluding(10,
                    (Integer) view.getTag());
            ViewHolder.setSelectedIndex(holder, keyCode);
            holder.buttons[ViewHolder.getSelectedIndex(holder)].setPressed(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.buttons[ViewHolder.getSelectedIndex(holder)].setPressed(false);
            ViewHolder.onDigitSelectedOf(this.holder, view, keyIds);
        }
        return false;
    }
}
