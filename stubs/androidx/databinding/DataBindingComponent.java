// Stand-in for androidx.databinding.DataBindingComponent (the registry does not serve it): the type
// that carries binding adapters; the one data-binding layout declares none.
package androidx.databinding;

public interface DataBindingComponent {
}
