package com.dalridex.ngOTP.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lormerex.hana.auth.R;

public class ActIntroBinding extends ActIntroBaseBinding  {

    /**
     * No included layouts, so there is no include table.
     */
    private static final ViewDataBinding.d_2 includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The version view sits in binding slot 1; slot 0 is the root.
        viewIds.put(R.id.version, 1);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActIntroBinding(androidx.databinding.d_2 bindingComponent, View root) {
        // Collects 2 slots, the root plus one view, from the view tree.
        this(bindingComponent, root, s(bindingComponent, root, 2, includes, viewIds));
    }
    private ActIntroBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once it is bound.
        this.rootLayout.setTag(null);
        x(root);
        // Marks everything dirty and schedules the first binding pass.
        p();
    }

    @Override
    public void p() {
        synchronized(this) {
            // Only bit 0 exists because the layout has no variables.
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
