/*
 * Binds the screen header layout. mapBindings finds the back and menu buttons by id and hands them
 * to HeaderMainBinding's fields, which BaseActivity.setupHeader uses: the back button goes back,
 * and the menu button shows only when a drawer exists. The layout has no expressions, so a rebind
 * sets no view values and only clears one dirty flag.
 */
package com.dalridex.ngOTP.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.R;

public class LayoutHeaderMainBinding extends HeaderMainBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.header_btn_back, 1);
        viewIds.put(R.id.header_btn_menu, 2);
    }

    public LayoutHeaderMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has three slots, and the buttons land at indices 1 and 2 as set in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private LayoutHeaderMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag to 0 makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
