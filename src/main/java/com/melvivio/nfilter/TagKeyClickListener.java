package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterUtils;

public class TagKeyClickListener implements View.OnClickListener {
    public final DismissTarget target;

    public TagKeyClickListener(DismissTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (!DismissTarget.hasPendingInput(this.target)) {
            return;
        }
        DismissTarget.nextInputIndex(this.target);
        DismissTarget.getInputBuffer(this.target)[DismissTarget.getInputCount(this.target)] = NFilterUtils.getInstance().encode(((String)view.getTag()).getBytes())[0];
        DismissTarget.notifyListeners(this.target, 0L);
    }
}
