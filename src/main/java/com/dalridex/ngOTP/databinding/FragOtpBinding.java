/*
 * Binds the OTP screen's remaining-time text, progress bar and code text, found by id through
 * mapBindings, to the base's final fields. No bindable variables exist, so executeBindings sets no
 * view values. It only clears the dirty flag that invalidateAll raised, and that flag is all
 * hasPendingBindings reports.
 */
package com.dalridex.ngOTP.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.R;

public class FragOtpBinding extends FragmentOtpBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.otp_txt_remain, 1);
        viewIds.put(R.id.otp_progress, 2);
        viewIds.put(R.id.otp_txt_code, 3);
    }

    public FragOtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has four slots, and the casts in the private constructor must follow the
        // indices 1 to 3 given in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private FragOtpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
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
            // There is nothing to bind, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
