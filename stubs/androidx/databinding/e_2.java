// Stand-in for the data-binding runtime (not served by the registries): DataBindingUtil under the
// name BaseFragment calls; a(View) is bind(View).
package androidx.databinding;

import android.view.View;

public class e_2 {

    public static <T extends ViewDataBinding> T a(View root) {
        return DataBindingUtil.bind(root);
    }
}
