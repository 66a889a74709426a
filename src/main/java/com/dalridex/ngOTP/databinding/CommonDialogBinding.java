/*
 * Binds the dialog layout, which has no includes and no expressions. mapBindings fills eight
 * slots: 0 is the root LinearLayout and 1–7 are the ids in viewIds. The constructor casts them in
 * the base constructor's order, clears the root's tag and requests a first rebind. The dirty flag
 * only signals that a rebind is pending; executeBindings has no views to update and just clears
 * it.
 */
package com.dalridex.ngOTP.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.R;

public class CommonDialogBinding extends CommonDialogBaseBinding  {

    /**
     * There are no included layouts, so mapBindings resolves views only by id and by the root.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.common_dlg_title, 1);
        viewIds.put(R.id.common_dlg_content, 2);
        viewIds.put(R.id.common_dlg_content_holder, 3);
        viewIds.put(R.id.common_dlg_btn_lay, 4);
        viewIds.put(R.id.popup_btn_cancel, 5);
        viewIds.put(R.id.popup_btn_confirm, 6);
        viewIds.put(R.id.popup_btn_confirm_one, 7);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public CommonDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the root plus the seven ids above. A smaller count would leave no room for the
        // highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private CommonDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A non-zero value is enough for hasPendingBindings to report pending work.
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
        // Clearing the flag is the whole pass, because no view has an expression bound to it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
