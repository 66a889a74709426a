/*
 * Binds the home screen layout. mapBindings finds the OTP and QR LinearLayouts and their two text
 * views by id, and the private constructor hands them to the base's fields, passing null for the
 * nav and setting slots. The layout has no variables or expressions, so the dirty flag only tracks
 * whether the first rebind has run: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.dalridex.ngOTP.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.R;

public class FragHomeBinding extends FragmentHomeBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.home_lyt_otp, 1);
        viewIds.put(R.id.home_lyt_qr, 2);
        viewIds.put(R.id.home_txt_otp, 3);
        viewIds.put(R.id.home_txt_qr, 4);
    }

    public FragHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has five slots; index 0 is not read here, and indices 1 to 4 receive the views
        // listed in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private FragHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            // The layout has no nav and setting views; the base does not keep them.
            , null
            , null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        root.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
