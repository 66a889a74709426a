/*
 * Binds the login layout, which includes the header layout. mapBindings fills ten slots: 0 is the
 * root, 4 is the header include's binding, and 1–3 and 5–9 come from the viewIds table. The
 * constructor casts each slot to its field type, registers the header as contained and schedules a
 * rebind. invalidateAll, hasPendingBindings and executeBindings each pass on to the header, so the
 * two act as one binding.
 */
package com.dalridex.ngOTP.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.R;

public class ActLoginBinding extends ActLoginBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // Sized to the same ten slots as mapBindings. The include sits under slot 0, the root, and
        // its binding goes into slot 4.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(0
            , new String[] {"layout_header_main"}
            , new int[] {4}
            , new int[] {R.layout.layout_header_main});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.nf_char_view, 1);
        viewIds.put(R.id.nf_num_view, 2);
        viewIds.put(R.id.nf_num_serial_view, 3);
        viewIds.put(R.id.login_et_id, 5);
        viewIds.put(R.id.login_et_pw, 6);
        viewIds.put(R.id.login_txt_pwx, 7);
        viewIds.put(R.id.login_btn_login, 8);
        viewIds.put(R.id.lay_help, 9);
    }

    public ActLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }
    private ActLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (HeaderMainBinding) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Registers this binding as the header's container, so header changes lead to a rebind
        // here.
        setContainedBinding(headerBinding);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the non-zero value matters, because hasPendingBindings tests against zero.
            mDirtyFlags = 0x2L;
        }
        // Without this, the header's own bindings would not run again on a full invalidation.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, since the header guards its own flags; work in either binding
        // counts as pending.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings as part of this pass, after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
