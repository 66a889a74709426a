/*
 * Binds the PIN layout, which includes the header layout. mapBindings fills eleven slots: 0 is the
 * root, 1–3 are marker views, 4 is the header binding, 5–6 are the inputs, 7–9 the labels and 10
 * the button. The header is registered as contained, and each invalidation, pending check and
 * binding pass also goes to it.
 */
package com.dalridex.ngOTP.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.R;

public class ActPinBinding extends ActPinBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // Sized to the same eleven slots as mapBindings. The header include under the root fills
        // slot 4.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0
            , new String[] {"layout_header_main"}
            , new int[] {4}
            , new int[] {R.layout.layout_header_main});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.nf_char_view, 1);
        viewIds.put(R.id.nf_num_view, 2);
        viewIds.put(R.id.nf_num_serial_view, 3);
        viewIds.put(R.id.editText1, 5);
        viewIds.put(R.id.editText2, 6);
        viewIds.put(R.id.textView1, 7);
        viewIds.put(R.id.textView2, 8);
        viewIds.put(R.id.textView3, 9);
        viewIds.put(R.id.button, 10);
    }

    public ActPinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIds));
    }
    private ActPinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, the button from slot 10 comes first.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (HeaderMainBinding) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        setContainedBinding(headerBinding);
        // pinRoot is slot 0, the root view itself, so this clears the layout tag before setRootTag
        // stores the binding there.
        this.pinRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value marks a rebind as pending.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the header as well, so its bindings also run again.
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
        // Checked outside this binding's lock, because the header guards its own flags.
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
        // Brings the header up to date within this binding's pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
