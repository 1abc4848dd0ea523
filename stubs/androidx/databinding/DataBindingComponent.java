// Stand-in for the androidx.databinding runtime (not served here): the generated component
// interface, empty because the program declares no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
