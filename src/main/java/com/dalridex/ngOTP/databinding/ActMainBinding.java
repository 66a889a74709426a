/*
 * Binds the main layout, which includes both the header and the menu layouts. mapBindings fills
 * six slots: 0 is the root LinearLayout, 1 the drawer menu container, 2 the header binding, 3 the
 * menu binding, 4 the drawer and 5 the fragment holder. Every invalidation, pending check and
 * binding pass goes to both children, header first, so the three behave as one unit.
 */
package com.dalridex.ngOTP.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.R;

public class ActMainBinding extends ActMainBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // The slot count of 6 must equal the count given to mapBindings below.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0
            , new String[] {"layout_header_main"}
            , new int[] {2}
            , new int[] {R.layout.layout_header_main});
        // Index 1 places the menu include inside slot 1, the drawer menu container, while the
        // header include sits under slot 0, the root.
        includes.setIncludes(1
            , new String[] {"layout_menu"}
            , new int[] {3}
            , new int[] {R.layout.layout_menu});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.dl_main_drawer, 4);
        viewIds.put(R.id.main_lyt_holder, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private ActMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[4]
            , (MenuBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (HeaderMainBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            );
        setContainedBinding(menuBinding);
        // Slot 1 has no entry in viewIds and is found by its tag, so that tag is cleared here just
        // as the root's is.
        this.drawerMenu.setTag(null);
        setContainedBinding(headerBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value only needs to be non-zero to mark a rebind as pending.
            mDirtyFlags = 0x4L;
        }
        this.headerBinding.invalidateAll();
        this.menuBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        // Checked after the header; either child with pending work makes this binding pending too.
        if (menuBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.headerBinding);
        // The menu's bindings run in the same pass, after the header's.
        ViewDataBinding.executeBindingsOn(this.menuBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
