/*
 * Binds the settings screen's deregister and PIN entries, typed only as View, and its version
 * text, all found by id and stored in the base's fields. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty flag under the object's lock, and no view values are ever set
 * from it.
 */
package com.dalridex.ngOTP.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.R;

public class FragSettingBinding extends FragmentSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.setting_lyt_dereg, 1);
        viewIds.put(R.id.setting_lyt_pin, 2);
        viewIds.put(R.id.setting_txt_version, 3);
    }

    public FragSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Indices 1 to 3 match viewIds, and the casts below depend on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private FragSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A flag value of 1 means a rebind is pending; requestRebind then schedules
            // executeBindings, which resets the flag to 0.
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
