// Stand-in for the data-binding runtime (not served by the registries): the binding component
// that the app's bindings and mapper pass around. The app defines none.
package androidx.databinding;

public interface DataBindingComponent {
}
