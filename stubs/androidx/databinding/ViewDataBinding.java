// Stand-in for the data-binding runtime (not served by the registries): the base of every binding
// class, with the members the app's bindings call under the names they call them. It maps the
// tagged and id'd views of an inflated layout into the binding's slots (mapBindings), binds
// included layouts through the mapper, and runs pending bindings on the next pass of the root
// view's message queue.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    /** The tag key under which a root view holds its binding. */
    private static final int BINDING_TAG = androidx.databinding.library.R.id.dataBinding;

    private final View mRoot;
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;

    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executeBindingsInternal();
    };

    /**
     * Ignores bindingComponent and localFieldCount; the library keeps both and makes that many
     * observable-field listeners.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Marks everything dirty and asks for a binding pass. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Lets the root view lead back to this binding. */
    protected void setRootTag(View root) {
        root.setTag(BINDING_TAG, this);
    }

    /** An included layout's binding runs its passes through this one. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The library also waits for a started lifecycle owner and, on newer APIs, posts a
        // Choreographer frame callback instead.
        mRoot.post(mRebindRunnable);
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    static ViewDataBinding getBinding(View root) {
        Object binding = root == null ? null : root.getTag(BINDING_TAG);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /**
     * Slot 0 is the root, "binding_N" tags and the ids in viewsWithIds give the other and an included layout under a slotted view gets its own binding in its include slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int includeIndex = index >= 0 && includes != null ? includes.find(index, child.getTag()) : -1;
            if (includeIndex >= 0) {
                if (bindings[includes.indexes[index][includeIndex]] == null) {
                    bindings[includes.indexes[index][includeIndex]] = DataBindingUtil.bind(bindingComponent,
                            child, includes.layoutIds[index][includeIndex]);
                }
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Per slotted parent view, the layouts included directly under it. */
    protected static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /** Which of the parent's includes a child root tagged "layout/<name>_0" is, or -1. */
        int find(int parentIndex, Object childTag) {
            if (layouts[parentIndex] == null || !(childTag instanceof String)) {
                return -1;
            }
            String tag = (String) childTag;
            int slash = tag.indexOf('/');
            // Takes any suffix after the last underscore; the library accepts only "_0" and binds
            // a merge include's roots together.
            int end = tag.lastIndexOf('_');
            if (!tag.startsWith("layout") || slash < 0 || end <= slash) {
                return -1;
            }
            String name = tag.substring(slash + 1, end);
            for (int j = 0; j < layouts[parentIndex].length; j++) {
                if (layouts[parentIndex][j].equals(name)) {
                    return j;
                }
            }
            return -1;
        }
    }
}
