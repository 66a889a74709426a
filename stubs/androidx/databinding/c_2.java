// Stand-in for the data-binding runtime (not served by the registries): the layout-to-binding
// mapper (DataBinderMapper) under the name the app's DataBinderMapperImpl extends.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class c_2 {

    /** The mappers this one depends on (collectDependencies). */
    public List<c_2> a() {
        return Collections.emptyList();
    }

    /** The binding for a layout's root view (getDataBinder), or null when the layout is not known here. */
    public abstract ViewDataBinding b(d_2 bindingComponent, View view, int layoutId);

    /** The binding for a layout with several roots (getDataBinder), or null. */
    public abstract ViewDataBinding c(d_2 bindingComponent, View[] views, int layoutId);

    /** The layout id for a root tag "layout/<name>_0" (getLayoutId), or 0. */
    public abstract int d(String tag);
}
