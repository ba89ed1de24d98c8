// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served here):
// the component that generated bindings receive; this project's binding adapters are static, so it
// holds nothing.
package androidx.databinding;

public interface DataBindingComponent {
}
