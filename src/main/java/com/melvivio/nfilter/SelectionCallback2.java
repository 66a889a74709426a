package com.melvivio.nfilter;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

// Selection menu callback of the secure input field: no copy, cut or paste menu is ever shown.
public class SelectionCallback2 implements ActionMode.Callback {
    public final MessageText owner;

    public SelectionCallback2(MessageText owner) {
        this.owner = owner;
    }

    /**
     * Returning false aborts the action mode, so the other callbacks are never reached for it.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
