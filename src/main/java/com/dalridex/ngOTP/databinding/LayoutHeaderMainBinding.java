package com.dalridex.ngOTP.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.R;

public class LayoutHeaderMainBinding extends HeaderMainBinding  {

    private static final ViewDataBinding.d_2 includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.header_btn_back, 1);
        viewIds.put(R.id.header_btn_menu, 2);
    }

    public LayoutHeaderMainBinding(androidx.databinding.d_2 bindingComponent, View root) {
        this(bindingComponent, root, s(bindingComponent, root, 3, includes, viewIds));
    }
    private LayoutHeaderMainBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        root.setTag(null);
        x(root);
        p();
    }

    @Override
    public void p() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        v();
    }

    @Override
    public boolean o() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
